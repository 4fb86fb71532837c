/*
 * onCreate reads the Wi-Fi name and password, the connection mode (EZ unless one is given) and the
 * add type. It adds a ScanAnimView for that type and starts a search through ScanDevicePresenter.
 * Each search hides retry, shows a tip for AP or EZ mode, starts the animation loop and keeps the
 * screen on. Results arrive through onDeviceSearchSuccess, which stops the animation and routes by
 * AddDeviceKinds.isExpectedKind before finishing, or through onDeviceSearchFailed, which shows the
 * failure tip and the retry button. Retry repeats the search with the stored details, and
 * onDestroy releases the presenter and the animation.
 */
package com.lp.teckin.scan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lp.teckin.R;
import com.lp.teckin.base.BaseActivity;
import com.lp.teckin.scan.presenter.IScanDevicePresenter;
import com.lp.teckin.scan.presenter.ScanDevicePresenter;
import com.lp.teckin.scan.view.IScanDeviceView;
import com.lp.teckin.widget.FButton;
import com.lp.teckin.widget.ScanAnimView;
import com.tuya.smart.sdk.bean.DeviceBean;

/**
 * Pairing of a plug, lamp or strip with the network from the Wi-Fi step. A device of the kind the
 * user set out to add goes on to be named; a device of another kind to the wrong-device screen.
 * A failed pairing can be tried again.
 */
public class ScanDeviceActivity extends BaseActivity implements IScanDeviceView {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.flScanAnim)
    FrameLayout flScanAnim;
    @BindView(R.id.tvScanTip)
    TextView tvScanTip;
    @BindView(R.id.btnRetry)
    FButton btnRetry;

    /**
     * Wi-Fi details and mode from the intent, kept so that a retry sends the presenter the same
     * values.
     */
    private String mSsid;
    private String mPsd;
    private int mMode;
    private String mAddType;
    private ScanAnimView mScanAnimView;
    private IScanDevicePresenter mPresenter;

    public static void toScanDeviceActivity(Context context, String ssid, String psd, int mode, String addType) {
        Intent intent = new Intent(context, ScanDeviceActivity.class);
        intent.putExtra("INTENT_KEY_SSID", ssid);
        intent.putExtra("INTENT_KEY_PSD", psd);
        intent.putExtra("INTENT_KEY_CONNECTION_MODE", mode);
        intent.putExtra("INTENT_KEY_DEVICE_ADD_TYPE", addType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPreMVersionStatusBar();
        setContentView(R.layout.activity_scan_plug_device);
        ButterKnife.bind(this);
        if (getCurrentIntent() == null) {
            finish();
            return;
        }
        mSsid = getCurrentIntent().getStringExtra("INTENT_KEY_SSID");
        mPsd = getCurrentIntent().getStringExtra("INTENT_KEY_PSD");
        // A missing mode falls back to EZ, so only an explicit AP mode changes the search tip.
        mMode = getCurrentIntent().getIntExtra("INTENT_KEY_CONNECTION_MODE", ScanDevicePresenter.MODE_EZ);
        mAddType = getCurrentIntent().getStringExtra("INTENT_KEY_DEVICE_ADD_TYPE");
        tvTitle.setText(R.string.pairing_please_wait);
        // With no add type, the animation is built for the generic "add_device" kind.
        mScanAnimView = new ScanAnimView(this, mAddType == null ? "add_device" : mAddType);
        flScanAnim.addView(mScanAnimView);
        mPresenter = new ScanDevicePresenter(this, this);
        startSearch();
    }

    private void startSearch() {
        // Retry is hidden while a search runs, so it cannot be tapped again until a failure shows
        // it.
        btnRetry.setVisibility(View.GONE);
        tvScanTip.setText(mMode == ScanDevicePresenter.MODE_AP ? R.string.scan_device_ap_searching : R.string.scan_device_searching);
        mScanAnimView.startScanLoop();
        // The screen stays on for the whole search; both result callbacks turn this off again.
        keepScreenLongLight();
        mPresenter.startSearch(mSsid, mPsd, mMode);
    }

    @OnClick({R.id.ivLeft, R.id.btnRetry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.btnRetry:
                startSearch();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDeviceSearchSuccess(DeviceBean deviceBean) {
        clearKeepScreenLongLight();
        mScanAnimView.stopScan(true);
        // A device of the expected kind goes on to naming with the same add type; any other device
        // goes to the wrong-device screen by its id alone. Either way this screen finishes, so
        // back from the next screen does not return to the finished search.
        if (AddDeviceKinds.isExpectedKind(mAddType, deviceBean)) {
            NameDeviceActivity.toNameDeviceActivity(this, deviceBean.getDevId(), mAddType);
        } else {
            WrongDeviceActivity.toWrongDeviceActivity(this, deviceBean.getDevId());
        }
        finish();
    }

    @Override
    public void onDeviceSearchFailed() {
        clearKeepScreenLongLight();
        // false stops the animation in its failed state, unlike the true passed on success.
        mScanAnimView.stopScan(false);
        tvScanTip.setText(R.string.scan_device_failed);
        btnRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both null checks cover onCreate returning early on a missing intent, when neither the
        // presenter nor the animation view was created.
        if (mPresenter != null) {
            mPresenter.destroy();
        }
        if (mScanAnimView != null) {
            mScanAnimView.closeScan();
        }
    }
}
