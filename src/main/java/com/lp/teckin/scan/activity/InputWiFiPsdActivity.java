/*
 * Collects a network name and password and passes them to the next step of adding a device. The
 * intent decides between the camera path and the plug, lamp or strip path, along with its pairing
 * mode. On each resume the presenter checks the phone's Wi-Fi and answers through
 * onIsWifiConnected and onGetSSID. Those fill the status row and, when it is empty, the name
 * field. Done sends the trimmed name and the untouched password to either the QR code screen or
 * the scan screen.
 */
package com.lp.teckin.scan.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lp.teckin.R;
import com.lp.teckin.base.BaseActivity;
import com.lp.teckin.scan.presenter.IInputWiFiPsdPresenter;
import com.lp.teckin.scan.presenter.InputWiFiPsdPresenter;
import com.lp.teckin.scan.view.IInputWiFiPsdView;
import com.lp.teckin.utils.ToastUtil;

/**
 * The Wi-Fi step of adding a device: the network (the phone's own, or typed) and its password.
 * For a plug, lamp or strip it goes on to pairing in the mode chosen before (1 EZ, 0 AP); for a
 * camera to the QR code that hands the network to the camera.
 * A network needs a name; an open network has no password, so an empty one is sent as it is.
 */
public class InputWiFiPsdActivity extends BaseActivity implements IInputWiFiPsdView {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.tvInputWifiPsdTip)
    TextView tvInputWifiPsdTip;
    @BindView(R.id.etSsid)
    AutoCompleteTextView etSsid;
    @BindView(R.id.ssid_divider)
    View vSSidLine;
    @BindView(R.id.tvInputTitle)
    TextView tvPwdTitle;
    @BindView(R.id.etInput)
    AutoCompleteTextView etPwd;
    @BindView(R.id.btnInput)
    ImageView ivShowPwd;
    @BindView(R.id.btnDone)
    Button btnDone;
    @BindView(R.id.ivWifi)
    ImageView ivWifi;
    @BindView(R.id.tvWifi)
    TextView tvWifi;
    @BindView(R.id.ivWifiList)
    ImageView ivWifiList;
    @BindView(R.id.clInputWifiPsdContainer)
    ConstraintLayout clInputWifiPsdContainer;

    /**
     * False when the extra is absent, which sends Done down the plug, lamp or strip path.
     */
    private boolean isCamera;
    /** 1 EZ, 0 AP: how the plug, lamp or strip waits. */
    private int mMode;
    /**
     * Passed on as received, possibly null, and used only on the non-camera path.
     */
    private String mAddType;
    /**
     * Used only on the camera path.
     */
    private String mIpcType;
    /**
     * True while the password is shown as plain text; the eye button flips it.
     */
    private boolean isPsdShown;
    private IInputWiFiPsdPresenter mPresenter;

    /** For a plug, lamp or strip of this add type, waiting in EZ (1) or AP (0) mode. */
    public static void toInputWiFiPsdActivity(Context context, int mode, String addType) {
        Intent intent = new Intent(context, InputWiFiPsdActivity.class);
        // No camera extra is set here, so isCamera reads false in onCreate.
        intent.putExtra("INTENT_KEY_CONNECTION_MODE", mode);
        intent.putExtra("INTENT_KEY_DEVICE_ADD_TYPE", addType);
        context.startActivity(intent);
    }

    /** For a camera of this model; both callers hand true. */
    public static void toInputWiFiPsdActivity(Context context, boolean isCamera, String ipcType) {
        Intent intent = new Intent(context, InputWiFiPsdActivity.class);
        // No mode is set here; mMode then defaults to 1, but the camera path never reads it.
        intent.putExtra("INTENT_KEY_IS_CAMERA", isCamera);
        intent.putExtra("IPC_MODEL", ipcType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPreMVersionStatusBar();
        setContentView(R.layout.activity_input_wifi_psd);
        ButterKnife.bind(this);
        // Without an intent nothing can be read, so the screen closes and mPresenter stays null,
        // which onResume checks for.
        if (getCurrentIntent() == null) {
            finish();
            return;
        }
        isCamera = getCurrentIntent().getBooleanExtra("INTENT_KEY_IS_CAMERA", false);
        // A missing mode defaults to 1, which is EZ.
        mMode = getCurrentIntent().getIntExtra("INTENT_KEY_CONNECTION_MODE", 1);
        mAddType = getCurrentIntent().getStringExtra("INTENT_KEY_DEVICE_ADD_TYPE");
        mIpcType = getCurrentIntent().getStringExtra("IPC_MODEL");
        mPresenter = new InputWiFiPsdPresenter(this, this);
        initView();
    }

    private void initView() {
        tvTitle.setText(R.string.input_wifi_title);
        ivRight.setVisibility(View.INVISIBLE);
        tvInputWifiPsdTip.setText(R.string.input_wifi_tip);
        tvPwdTitle.setText(R.string.password);
        // Starting hidden also brings isPsdShown and the eye icon into line with the field.
        showPassword(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The check runs on every resume, so coming back from the system Wi-Fi settings refreshes
        // the network shown.
        if (mPresenter != null) {
            mPresenter.checkWifi();
        }
    }

    @OnClick({R.id.ivLeft, R.id.btnInput, R.id.btnDone, R.id.tvSsidChange})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.btnInput:
                showPassword(!isPsdShown);
                break;
            case R.id.tvSsidChange:
                // When no activity handles the Wi-Fi settings action, startActivity throws, and a
                // toast is shown instead.
                try {
                    startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                } catch (ActivityNotFoundException e) {
                    ToastUtil.showToast(this, R.string.input_wifi_no_settings);
                }
                break;
            case R.id.btnDone:
                goOn();
                break;
            default:
                break;
        }
    }

    private void goOn() {
        // The name is trimmed but the password is not, e.g. " Home " becomes "Home", while spaces
        // in a password are kept.
        String ssid = etSsid.getText().toString().trim();
        String psd = etPwd.getText().toString();
        // A blank name, e.g. three spaces trimmed to empty, stops here with a toast; nothing else
        // is checked.
        if (TextUtils.isEmpty(ssid)) {
            ToastUtil.showToast(this, R.string.input_wifi_name_empty);
            return;
        }
        hideInputMethod();
        // This screen is not finished, so Back from the next screen returns here.
        if (isCamera) {
            WiFiQRCodeActivity.toWiFiQRCodeActivity(this, ssid, psd, mIpcType);
        } else {
            ScanDeviceActivity.toScanDeviceActivity(this, ssid, psd, mMode, mAddType);
        }
    }

    private void showPassword(boolean shown) {
        isPsdShown = shown;
        // HideReturnsTransformationMethod shows the text plainly, while
        // PasswordTransformationMethod masks it.
        etPwd.setTransformationMethod(shown ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        // Keeps the cursor at the end of the password after the display changes.
        etPwd.setSelection(etPwd.getText().length());
        ivShowPwd.setImageResource(shown ? R.drawable.eye_open_icon_state_list : R.drawable.eye_close_icon_state_list);
    }

    @Override
    public void onIsWifiConnected(boolean isConnected) {
        // The Wi-Fi icon's selected state follows the connection.
        ivWifi.setSelected(isConnected);
        // When connected, the text is left for onGetSSID to set.
        if (!isConnected) {
            tvWifi.setText(R.string.input_wifi_not_connected);
        }
    }

    /** The phone's network fills the name field unless the user has typed one. */
    @Override
    public void onGetSSID(String ssid, String bssid) {
        // An empty network name still shows as connected rather than as a blank row.
        tvWifi.setText(TextUtils.isEmpty(ssid) ? getString(R.string.input_wifi_connected) : ssid);
        // E.g. with the phone on "Home" and an empty field, the field becomes "Home" with the
        // cursor after it, while a name the user typed is kept.
        if (!TextUtils.isEmpty(ssid) && TextUtils.isEmpty(etSsid.getText().toString().trim())) {
            etSsid.setText(ssid);
            etSsid.setSelection(ssid.length());
        }
    }
}
