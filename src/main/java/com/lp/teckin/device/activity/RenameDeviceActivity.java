/*
 * Prefills an input field with the current name, limited to 50 characters, and sets the icon from
 * the rename type. The rename button, or the keyboard's done action, trims the text, rejects an
 * empty result with a toast, and otherwise asks the presenter to rename the device while the
 * loading dialog shows. The presenter's answer ends in notifyRenameDeviceState: on success the
 * screen closes, and on failure the error is toasted and the typed name stays for another try.
 */
package com.lp.teckin.device.activity;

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
import com.lp.teckin.device.presenter.IRenameDevicePresenter;
import com.lp.teckin.device.presenter.RenameDevicePresenter;
import com.lp.teckin.device.view.IRenameDeviceView;
import com.lp.teckin.utils.ErrorHandleUtil;
import com.lp.teckin.utils.ToastUtil;
import com.lp.teckin.widget.FButton;
import com.lp.teckin.widget.InputFrameView;

/**
 * Renames a plug or a wall switch. The name is sent as typed, without its outer spaces; an empty
 * one is refused here. The settings screen hears of the new name from the device's info update.
 */
public class RenameDeviceActivity extends BaseActivity implements IRenameDeviceView {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivDeviceIcon)
    ImageView ivDeviceIcon;
    @BindView(R.id.ipvDeviceName)
    InputFrameView ipvDeviceName;
    @BindView(R.id.btnRename)
    FButton btnRename;

    /** Longest name the field takes. */
    private static final int NAME_MAX_LENGTH = 50;

    private String mDeviceId;
    /** "RENAME_SWITCH" for a wall switch, "RENAME_PLUG" for a plug. */
    private String mRenameType;
    private String mName;
    private IRenameDevicePresenter mPresenter;

    public static void toRenameDeviceActivity(Context context, String devId, String type, String name) {
        Intent intent = new Intent(context, RenameDeviceActivity.class);
        intent.putExtra("INTENT_KEY_DEVICE_ID", devId);
        intent.putExtra("INTENT_KEY_RENAME_TYPE", type);
        intent.putExtra("INTENT_KEY_DEVICE_NAME", name);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPreMVersionStatusBar();
        setContentView(R.layout.activity_rename_device);
        ButterKnife.bind(this);
        if (getCurrentIntent() == null) {
            finish();
            return;
        }
        mDeviceId = getCurrentIntent().getStringExtra("INTENT_KEY_DEVICE_ID");
        mRenameType = getCurrentIntent().getStringExtra("INTENT_KEY_RENAME_TYPE");
        mName = getCurrentIntent().getStringExtra("INTENT_KEY_DEVICE_NAME");
        // The presenter is made before initView, so a done action from the keyboard can never
        // reach a null mPresenter.
        mPresenter = new RenameDevicePresenter(this);
        initView();
    }

    private void initView() {
        tvTitle.setText(R.string.rename_device_title);
        // Any type other than "RENAME_SWITCH", null included, gets the plug icon.
        ivDeviceIcon.setImageResource("RENAME_SWITCH".equals(mRenameType)
                ? R.drawable.device_setting_switch_icon : R.drawable.device_setting_plug_icon);
        ipvDeviceName.setInputTitle(getString(R.string.rename_device_name))
                .setInputBtn(R.drawable.close_icon_state_list)
                .setEtInputMaxLength(NAME_MAX_LENGTH)
                .setOnClickListener(new InputFrameView.OnInputFrameClickListener() {
                    @Override
                    public void onInputBtnClick() {
                        ipvDeviceName.setEtInputText("");
                    }

                    @Override
                    public void onEditorAction() {
                        hideInputMethod();
                        onViewClick(btnRename);
                    }
                });
        if (!TextUtils.isEmpty(mName)) {
            ipvDeviceName.setEtInputText(mName);
            // The cursor index is capped at the field's limit. For example, a 60-character name
            // puts the cursor at 50 and never past the end of the text the field can hold.
            ipvDeviceName.setEtSelection(Math.min(mName.length(), NAME_MAX_LENGTH));
        }
    }

    @OnClick({R.id.ivLeft, R.id.btnRename})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.btnRename:
                // Trimming turns a name of only spaces into an empty string, so the toast below
                // refuses it too.
                String name = ipvDeviceName.getInputText().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showToast(this, R.string.rename_device_name_empty);
                    return;
                }
                hideInputMethod();
                showLoadingDialog(false);
                // The loading dialog stays up until notifyRenameDeviceState hides it.
                mPresenter.renameDevice(mDeviceId, name);
                break;
            default:
                break;
        }
    }

    @Override
    public void notifyRenameDeviceState(String msg) {
        hideLoadingDialog();
        // Any case of "SUCCESS" counts as success; every other message, null included, is treated
        // as an error.
        if ("SUCCESS".equalsIgnoreCase(msg)) {
            finish();
        } else {
            // The screen stays open with the typed name, so the user can try again.
            ErrorHandleUtil.toastTuyaError(this, msg);
        }
    }
}
