/*
 * onCreate sets the texts and starts with the small code showing. readIntent then stores the Wi-Fi
 * name, password and camera model and builds the code. onNewIntent runs readIntent again, so a
 * reused screen shows a code for the new details. Each build cancels the QRCodeAsyncTask in
 * flight, starts another with qrContent's JSON text, and gives the resulting bitmap to both the
 * small and the large image. The screen stays on while resumed, and onDestroy cancels a pending
 * task. Done opens the camera scan screen with the same details.
 */
package com.lp.teckin.scan.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lp.network.base.utils.PrefsUtil;
import com.lp.teckin.R;
import com.lp.teckin.base.BaseActivity;
import com.lp.teckin.base.TeckinApplication;
import com.lp.teckin.utils.QRCodeAsyncTask;
import com.lp.teckin.widget.FButton;
import com.dorbevo.common.utils.configure.CountryUtil;
import com.dorbevo.common.utils.log.DorbevoLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the Wi-Fi details and the account as a QR code for the camera to scan, so it joins the
 * network and binds to the account. Tapping the code enlarges it; Done goes on to the pairing
 * screen, which waits for the camera.
 */
public class WiFiQRCodeActivity extends BaseActivity {

    ImageView ivLeft;
    TextView tvTitle;
    ImageView ivRight;
    ImageView ivQRCode;
    FrameLayout containerQRCode;
    ImageView ivCnr1;
    ImageView ivCnr2;
    ImageView ivCnr3;
    ImageView ivCnr4;
    ImageView ivBigQRCode;
    FButton btnDone;
    TextView tvNothing;
    LinearLayout container;
    TextView tvWifiQrTopTip;
    TextView tvWifiQrSubTip;

    /**
     * Set by readIntent for each intent; qrContent and the Done step both read them.
     */
    private String mSsid;
    private String mPsd;
    private String mDeviceType;
    /**
     * The latest code task, kept so that a newer intent or onDestroy can cancel it.
     */
    private QRCodeAsyncTask mQRCodeTask;

    public static void toWiFiQRCodeActivity(Context context, String ssid, String psd, String ipcType) {
        context.startActivity(newIntent(context, ssid, psd, ipcType));
    }

    static Intent newIntent(Context context, String ssid, String psd, String ipcType) {
        Intent intent = new Intent(context, WiFiQRCodeActivity.class);
        intent.putExtra("INTENT_KEY_SSID", ssid);
        intent.putExtra("INTENT_KEY_PSD", psd);
        intent.putExtra("IPC_MODEL", ipcType);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPreMVersionStatusBar();
        setContentView(R.layout.activity_wifi_qr_code);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.camera_qr_title);
        ivRight.setVisibility(View.INVISIBLE);
        tvWifiQrTopTip.setText(R.string.camera_qr_top_tip);
        tvWifiQrSubTip.setText(R.string.camera_qr_sub_tip);
        tvNothing.setText(R.string.camera_qr_nothing);
        showBigQRCode(false);
        readIntent(getCurrentIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        readIntent(intent);
    }

    private void readIntent(Intent intent) {
        mSsid = intent.getStringExtra("INTENT_KEY_SSID");
        mPsd = intent.getStringExtra("INTENT_KEY_PSD");
        mDeviceType = intent.getStringExtra("IPC_MODEL");
        createQRCode();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Kept on while the screen is visible, so the camera has time to read the code; onPause
        // turns it off.
        keepScreenLongLight();
    }

    @Override
    public void onPause() {
        super.onPause();
        clearKeepScreenLongLight();
    }

    @Override
    public void onDestroy() {
        // A task still running when the screen goes is cancelled before the base teardown.
        if (mQRCodeTask != null) {
            mQRCodeTask.cancel(true);
        }
        super.onDestroy();
    }

    /**
     * The code holds the network, its password, and the account the camera binds to, with the
     * account's region and the phone's time zone, as access-point pairing sends them.
     */
    private String qrContent() {
        JSONObject content = new JSONObject();
        // An unset region reads as empty and is written as ""; a set one is upper-cased, so "us"
        // becomes "US".
        String region = PrefsUtil.getString(TeckinApplication.mCtx, "global.prefs.name", PrefsUtil.KEY_REGION, "");
        try {
            // Null details become empty strings, so every key is present in the JSON.
            content.put("ssid", mSsid == null ? "" : mSsid);
            content.put("psd", mPsd == null ? "" : mPsd);
            content.put("uid", mUid == null ? "" : mUid);
            content.put("region", TextUtils.isEmpty(region) ? "" : region.toUpperCase());
            content.put("zone", CountryUtil.getCurrentTimezone() + ".00");
        } catch (JSONException e) {
            DorbevoLog.printStackTrace(e);
        }
        return content.toString();
    }

    private void createQRCode() {
        // The previous task is cancelled first, so an older code does not land after the newer
        // one.
        if (mQRCodeTask != null) {
            mQRCodeTask.cancel(true);
        }
        mQRCodeTask = new QRCodeAsyncTask(new QRCodeAsyncTask.OnLoadFinishListener() {
            @Override
            public void onLoadBitmap(Bitmap bitmap) {
                // Without the image view there is nowhere to show the bitmap, so it is dropped.
                if (ivQRCode == null) {
                    return;
                }
                ivQRCode.setImageBitmap(bitmap);
                // Both images get the same bitmap, so enlarging the code needs no second build.
                ivBigQRCode.setImageBitmap(bitmap);
            }
        });
        mQRCodeTask.execute(qrContent());
    }

    private void showBigQRCode(boolean show) {
        // The large code and the normal content swap, so only one of them is visible at a time.
        ivBigQRCode.setVisibility(show ? View.VISIBLE : View.GONE);
        container.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.containerQRCode:
                // Tapping the framed code enlarges it; tapping the enlarged code returns to the
                // normal view.
                showBigQRCode(true);
                break;
            case R.id.ivBigQRCode:
                showBigQRCode(false);
                break;
            case R.id.btnDone:
                // Connection mode 2: the camera was given the details by the code, not over its
                // access point.
                DorbevoScanActivity.toDorbevoScanActivity(this, mSsid, mPsd, mDeviceType, 2);
                break;
            default:
                break;
        }
    }
}
