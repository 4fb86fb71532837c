/*
 * Renames one lamp chosen by device id. toLampRenameActivity passes the id and the current name in
 * the Intent. initData fills the name field and picks the icon from the device's kind as
 * PowerStripHelper sees it. The rename button trims the input, shows a loading dialog and hands
 * the id and name to LampRenamePresenter. notifyRenameDeviceState hides the dialog, then closes
 * the screen on "SUCCESS" or shows the error.
 */
package com.lp.teckin.lamp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lp.teckin.R;
import com.lp.teckin.base.BaseActivity;
import com.lp.teckin.lamp.presenter.ILampRenamePresenter;
import com.lp.teckin.lamp.presenter.LampRenamePresenter;
import com.lp.teckin.lamp.view.ILampRenameView;
import com.lp.teckin.tuya.device.PowerStripHelper;
import com.lp.teckin.utils.ErrorHandleUtil;
import com.lp.teckin.utils.ToastUtil;
import com.lp.teckin.widget.FButton;
import com.lp.teckin.widget.InputFrameView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

/**
 * Renames one lamp. An empty name is refused before anything is sent; the screen closes once the
 * new name is taken.
 */
public class LampRenameActivity extends BaseActivity implements ILampRenameView {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.ipvDeviceName)
    InputFrameView ipvDeviceName;
    @BindView(R.id.btnRename)
    FButton btnRename;

    /**
     * Intent keys, written by toLampRenameActivity and read in initData.
     */
    private static final String INTENT_KEY_DEVICE_ID = "INTENT_KEY_DEVICE_ID";
    private static final String INTENT_KEY_DEVICE_NAME = "INTENT_KEY_DEVICE_NAME";

    private ILampRenamePresenter mPresenter;
    /**
     * Read from the Intent in initData and sent with every rename.
     */
    private String mDeviceId;

    public static void toLampRenameActivity(Activity activity, String devId, String name) {
        Intent intent = new Intent(activity, LampRenameActivity.class);
        intent.putExtra(INTENT_KEY_DEVICE_ID, devId);
        intent.putExtra(INTENT_KEY_DEVICE_NAME, name);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPreMVersionStatusBar();
        setContentView(R.layout.activity_lamp_rename);
        // Binding must come before initData, which writes to the bound views.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // Without an Intent there is no device to rename, so the screen closes at once.
        if (getCurrentIntent() == null) {
            finish();
            return;
        }
        mDeviceId = getCurrentIntent().getStringExtra(INTENT_KEY_DEVICE_ID);
        String name = getCurrentIntent().getStringExtra(INTENT_KEY_DEVICE_NAME);
        mPresenter = new LampRenamePresenter(this);
        tvTitle.setText(R.string.lamp_rename);
        ipvDeviceName.setInputTitle(getString(R.string.name));
        // The name field accepts at most 50 characters.
        ipvDeviceName.setEtInputMaxLength(50);
        if (!TextUtils.isEmpty(name)) {
            ipvDeviceName.setEtInputText(name);
            // The cursor goes to the end of the current name, ready for editing.
            ipvDeviceName.setEtSelection(name.length());
        }
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDeviceId);
        // The checks run in this order and the first match wins. A device that is none of the
        // three keeps the icon from the layout.
        if (PowerStripHelper.getInstance().isFloorLamp(deviceBean)) {
            ivIcon.setImageResource(R.drawable.add_floorlamp);
        } else if (PowerStripHelper.getInstance().isLampStrip(deviceBean)) {
            ivIcon.setImageResource(R.drawable.add_light_strip);
        } else if (PowerStripHelper.getInstance().isLightModulator(deviceBean)) {
            ivIcon.setImageResource(R.drawable.add_modulator);
        }
    }

    @OnClick({R.id.btnRename, R.id.ivLeft})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.btnRename:
                // Trimmed before the empty check, so "  Desk " is sent as "Desk" and a name of
                // only spaces is refused.
                String name = ipvDeviceName.getInputText().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showToast(this, R.string.lamp_group_name_empty);
                    return;
                }
                // The dialog is hidden in notifyRenameDeviceState, on success and on failure.
                showLoadingDialog(false);
                mPresenter.renameLamp(mDeviceId, name);
                break;
            default:
                break;
        }
    }

    @Override
    public void notifyRenameDeviceState(String errorCode) {
        hideLoadingDialog();
        // "SUCCESS" is the only value that counts as success; any other value is treated as an
        // error code.
        if ("SUCCESS".equals(errorCode)) {
            finish();
        } else {
            ErrorHandleUtil.toastRequestError(this, errorCode);
        }
    }
}
