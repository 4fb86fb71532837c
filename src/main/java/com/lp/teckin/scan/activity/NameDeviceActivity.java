/*
 * Reads the device id and add type from the launching intent, builds a NameDevicePresenter with
 * this screen as its view, and prefills the name field from the Tuya home data cache. Rename, or
 * the keyboard's action, trims the input and rejects an empty name with a toast. Otherwise it
 * shows a loading dialog and hands the id and name to the presenter. The request ends in
 * onAddDevSuccess or onAddDevFailed. Success, the back arrow and the system back key all reach
 * onAddDevSuccess, which closes the dialog, opens home flagged as an add, and finishes.
 */
package com.lp.teckin.scan.activity;

import android.content.Context;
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
import com.lp.teckin.device.activity.HomeActivity;
import com.lp.teckin.scan.presenter.INameDevicePresenter;
import com.lp.teckin.scan.presenter.NameDevicePresenter;
import com.lp.teckin.scan.view.INameDeviceView;
import com.lp.teckin.utils.ErrorHandleUtil;
import com.lp.teckin.utils.ToastUtil;
import com.lp.teckin.widget.FButton;
import com.lp.teckin.widget.InputFrameView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

/**
 * The last step of adding a plug, lamp or strip: the paired device is in the home and gets the
 * name the user gives it (its own name to start with). Back keeps that name. Either way the home
 * screen opens with the new device.
 */
public class NameDeviceActivity extends BaseActivity implements INameDeviceView {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.editNameContainer)
    View editNameContainer;
    @BindView(R.id.ivDeviceIcon)
    ImageView ivDeviceIcon;
    @BindView(R.id.ipvDeviceName)
    InputFrameView ipvDeviceName;
    @BindView(R.id.btnRename)
    FButton btnRename;

    /**
     * Limits both the input field and the starting cursor position, so the selection never goes
     * past the cap: a cached 60-character name puts the cursor at 50.
     */
    private static final int NAME_MAX_LENGTH = 50;

    private String mDeviceId;
    private String mAddType;
    private INameDevicePresenter mPresenter;

    /**
     * Starts the screen with the paired device's Tuya id and the add type that picks the icon;
     * onCreate reads both back under the same keys.
     */
    public static void toNameDeviceActivity(Context context, String devId, String addType) {
        Intent intent = new Intent(context, NameDeviceActivity.class);
        intent.putExtra("INTENT_KEY_DEVICE_ID", devId);
        intent.putExtra("INTENT_KEY_DEVICE_ADD_TYPE", addType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPreMVersionStatusBar();
        setContentView(R.layout.activity_name_device);
        ButterKnife.bind(this);
        // Without an intent there is no device to name, so the screen closes before any field or
        // the presenter is set up.
        if (getCurrentIntent() == null) {
            finish();
            return;
        }
        mDeviceId = getCurrentIntent().getStringExtra("INTENT_KEY_DEVICE_ID");
        mAddType = getCurrentIntent().getStringExtra("INTENT_KEY_DEVICE_ADD_TYPE");
        // The presenter gets this screen as its view, and the naming result comes back through it.
        mPresenter = new NameDevicePresenter(this);
        initView();
    }

    private void initView() {
        tvTitle.setText(R.string.name_device_title);
        ivRight.setVisibility(View.INVISIBLE);
        ivDeviceIcon.setImageResource(AddDeviceKinds.icon(mAddType));
        ipvDeviceName.setInputTitle(getString(R.string.rename_device_name))
                .setInputBtn(R.drawable.close_icon_state_list)
                .setEtInputMaxLength(NAME_MAX_LENGTH)
                .setOnClickListener(new InputFrameView.OnInputFrameClickListener() {
                    @Override
                    public void onInputBtnClick() {
                        // The clear button empties the field, and a rename tapped next is then
                        // refused as empty.
                        ipvDeviceName.setEtInputText("");
                    }

                    @Override
                    public void onEditorAction() {
                        // The keyboard's done action acts like tapping rename, with the keyboard
                        // hidden first.
                        hideInputMethod();
                        onViewClicked(btnRename);
                    }
                });
        // The current name comes from the SDK's local cache; with no bean or an empty name the
        // field stays blank and the user must type one.
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDeviceId);
        if (deviceBean != null && !TextUtils.isEmpty(deviceBean.getName())) {
            ipvDeviceName.setEtInputText(deviceBean.getName());
            // A 12-character name puts the cursor at 12, after its last character; the min keeps
            // it within the 50-character cap.
            ipvDeviceName.setEtSelection(Math.min(deviceBean.getName().length(), NAME_MAX_LENGTH));
        }
    }

    @OnClick({R.id.ivLeft, R.id.btnRename})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                // Back from the title bar does not rename: the device keeps its current name and
                // home opens as after a successful add.
                onAddDevSuccess();
                break;
            case R.id.btnRename:
                // Trimming makes a name of only spaces count as empty, and "  Lamp " is sent as
                // "Lamp".
                String name = ipvDeviceName.getInputText().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showToast(this, R.string.rename_device_name_empty);
                    return;
                }
                hideInputMethod();
                // The dialog stays until onAddDevSuccess or onAddDevFailed hides it.
                showLoadingDialog(false);
                mPresenter.nameDevice(mDeviceId, name);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key takes the same path as the title bar's back arrow.
        onAddDevSuccess();
    }

    @Override
    public void onAddDevSuccess() {
        hideLoadingDialog();
        HomeActivity.toHomeActivity(this, HomeActivity.TYPE_ADD_DEVICE);
        finish();
    }

    @Override
    public void onAddDevFailed(String message) {
        // On failure the screen stays open with the typed name, so the user can try again.
        hideLoadingDialog();
        ErrorHandleUtil.toastTuyaError(this, message);
    }
}
