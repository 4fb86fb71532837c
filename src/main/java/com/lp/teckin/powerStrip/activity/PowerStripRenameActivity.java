package com.lp.teckin.powerStrip.activity;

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
import com.lp.teckin.device.view.IRenameDeviceView;
import com.lp.teckin.powerStrip.presenter.IPowerStripRenamePresenter;
import com.lp.teckin.powerStrip.presenter.PowerStripRenamePresenter;
import com.lp.teckin.utils.ErrorHandleUtil;
import com.lp.teckin.utils.ToastUtil;
import com.lp.teckin.widget.FButton;
import com.lp.teckin.widget.InputFrameView;

/**
 * Renames a strip (type 0, no dp id) or one of its outlets (type 1 with the outlet's dp id). An
 * empty name is refused here; a rename that succeeds closes the screen and the strip's screens
 * reload the names.
 */
public class PowerStripRenameActivity extends BaseActivity implements IRenameDeviceView {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.ipvDeviceName)
    InputFrameView ipvDeviceName;
    @BindView(R.id.btnRename)
    FButton btnRename;

    /** The strip itself is renamed. */
    public static final int RENAME_STRIP = 0;
    /** One outlet (a dp of the strip) is renamed. */
    public static final int RENAME_OUTLET = 1;

    private static final int NAME_MAX_LENGTH = 50;

    private String mDeviceId;
    private String mName;
    private String mDpId;
    private int mRenameType;
    private IPowerStripRenamePresenter mPresenter;

    public static void toPowerStripRenameActivity(Activity activity, String devId, String name, String dpId, int renameType) {
        Intent intent = new Intent(activity, PowerStripRenameActivity.class);
        intent.putExtra("INTENT_KEY_DEVICE_ID", devId);
        intent.putExtra("INTENT_KEY_DEVICE_NAME", name);
        intent.putExtra("INTENT_KEY_DEVICE_DP_ID", dpId);
        intent.putExtra("INTENT_KEY_RENAME_TYPE", renameType);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPreMVersionStatusBar();
        setContentView(R.layout.activity_power_strip_rename);
        ButterKnife.bind(this);
        if (getCurrentIntent() == null) {
            finish();
            return;
        }
        mDeviceId = getCurrentIntent().getStringExtra("INTENT_KEY_DEVICE_ID");
        mName = getCurrentIntent().getStringExtra("INTENT_KEY_DEVICE_NAME");
        mDpId = getCurrentIntent().getStringExtra("INTENT_KEY_DEVICE_DP_ID");
        mRenameType = getCurrentIntent().getIntExtra("INTENT_KEY_RENAME_TYPE", RENAME_STRIP);
        mPresenter = new PowerStripRenamePresenter(this);
        initView();
    }

    private void initView() {
        boolean isOutlet = isOutlet();
        tvTitle.setText(isOutlet ? R.string.strip_rename_outlet_title : R.string.strip_rename_title);
        ivIcon.setImageResource(isOutlet ? R.drawable.device_setting_plug_icon : R.drawable.add_strip);
        tvName.setText(mName);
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
            ipvDeviceName.setEtSelection(Math.min(mName.length(), NAME_MAX_LENGTH));
        }
    }

    /** An outlet is renamed when the caller says so and names its dp. */
    private boolean isOutlet() {
        return mRenameType == RENAME_OUTLET && !TextUtils.isEmpty(mDpId);
    }

    @OnClick({R.id.ivLeft, R.id.btnRename})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.btnRename:
                String name = ipvDeviceName.getInputText().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showToast(this, R.string.rename_device_name_empty);
                    return;
                }
                hideInputMethod();
                showLoadingDialog(false);
                if (isOutlet()) {
                    mPresenter.renameDevice(name, mDeviceId, mDpId);
                } else {
                    mPresenter.renamePowerStrip(name, mDeviceId);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void notifyRenameDeviceState(String msg) {
        hideLoadingDialog();
        if ("SUCCESS".equalsIgnoreCase(msg)) {
            finish();
        } else {
            ErrorHandleUtil.toastTuyaError(this, msg);
        }
    }
}
