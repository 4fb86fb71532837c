/*
 * onCreate keeps the Wi-Fi name, password and camera model from the intent, sets the title and
 * hides the right icon. Try again builds the QR-code intent from those three values and flags it
 * to clear the stack down to an existing QR screen. The back arrow, the home text and the system
 * back key all open home and finish.
 */
package com.lp.teckin.scan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lp.teckin.R;
import com.lp.teckin.base.BaseActivity;
import com.lp.teckin.device.activity.HomeActivity;

/**
 * The end of a pairing that timed out: what to check, then a new try with the same Wi-Fi
 * details (back to the QR code), or home.
 */
public class ScanFailedActivity extends BaseActivity {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivRight)
    ImageView ivRight;

    private String mSsid;
    private String mPsd;
    private String mDeviceType;

    /**
     * These keys match the ones WiFiQRCodeActivity.newIntent uses, so the same values pass through
     * unchanged on a retry.
     */
    public static void toScanFailedActivity(Activity activity, String ssid, String psd, String type) {
        Intent intent = new Intent(activity, ScanFailedActivity.class);
        intent.putExtra("INTENT_KEY_SSID", ssid);
        intent.putExtra("INTENT_KEY_PSD", psd);
        intent.putExtra("IPC_MODEL", type);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPreMVersionStatusBar();
        setContentView(R.layout.activity_scan_failed);
        ButterKnife.bind(this);
        mSsid = getCurrentIntent().getStringExtra("INTENT_KEY_SSID");
        mPsd = getCurrentIntent().getStringExtra("INTENT_KEY_PSD");
        mDeviceType = getCurrentIntent().getStringExtra("IPC_MODEL");
        tvTitle.setText(R.string.camera_scan_failed_title);
        ivRight.setVisibility(View.INVISIBLE);
    }

    @OnClick({R.id.ivLeft, R.id.btnTry, R.id.tvBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
            case R.id.tvBack:
                // Both the arrow and the text leave the pairing for home, with no type.
                HomeActivity.toHomeActivity(this, null);
                finish();
                break;
            case R.id.btnTry:
                // Back to the QR code screen below, which the camera scans again.
                Intent intent = WiFiQRCodeActivity.newIntent(this, mSsid, mPsd, mDeviceType);
                // CLEAR_TOP with SINGLE_TOP reuses a QR screen already in the task. The screens
                // above it close, and it receives this intent in onNewIntent, which rebuilds the
                // code. With no such screen, a new one is started.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // System back does the same as the arrow, so it never returns to the pairing screens
        // below.
        HomeActivity.toHomeActivity(this, null);
        finish();
    }
}
