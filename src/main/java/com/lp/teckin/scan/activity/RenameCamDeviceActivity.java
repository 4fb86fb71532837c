/*
 * Lets the user choose or type a name for a camera and submits it as a rename request. The
 * launcher passes the device id, current nickname and model as extras, and these seed the text
 * field and pick the device icon. Typing, a preset room label or a returned nickname all update
 * mName and the text field together, while a watcher enables Done only for non-empty text. Done
 * passes the id and name to the presenter, which reports back through notifyUpdateDeviceNameState.
 * On success the activity returns the name as its result, broadcasts a camera update and closes.
 */
package com.lp.teckin.scan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.lp.teckin.R;
import com.lp.teckin.base.BaseActivity;
import com.lp.teckin.base.TeckinApplication;
import com.lp.teckin.common.bean.message.IpcType;
import com.lp.teckin.device.helper.DorbevoDeviceHelper;
import com.lp.teckin.scan.presenter.IDorbevoNameDevicePresenter;
import com.lp.teckin.scan.presenter.DorbevoNameDevicePresenter;
import com.lp.teckin.scan.view.IDorbevoNameDeviceView;
import com.lp.teckin.utils.DialogUtil;
import com.lp.teckin.utils.NotificationUtil;
import com.lp.teckin.utils.ToastUtil;
import com.lp.teckin.widget.FButton;

public class RenameCamDeviceActivity extends BaseActivity implements IDorbevoNameDeviceView {

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.ivDeviceIcon)
    ImageView ivDeviceIcon;
    @BindView(R.id.tvFrontDoor)
    TextView tvFrontDoor;
    @BindView(R.id.tvOffice)
    TextView tvOffice;

    @BindView(R.id.tvLivingRoom)
    TextView tvLivingRoom;
    @BindView(R.id.tvGarage)
    TextView tvGarage;

    @BindView(R.id.tvBabyRoom)
    TextView tvBabyRoom;
    @BindView(R.id.ipvDeviceName)
    AutoCompleteTextView ipvDeviceName;
    @BindView(R.id.tvKitchen)
    TextView tvKitchen;
    @BindView(R.id.btnDone)
    FButton btnDone;

    private IDorbevoNameDevicePresenter mNameDevicePresenter;

    /**
     * Candidate name that Done submits. It starts as the passed nickname, then follows the text
     * field through the watcher, and preset taps or a returned nickname can also overwrite it.
     */
    private String mName;

    /**
     * Model string read from the launch intent; it is only used to choose the header icon.
     */
    private String mDeviceModel;

    private DialogUtil.OnClickInputDialogListener inputDialogListener = new DialogUtil.OnClickInputDialogListener() {
        @Override
        public void onClickSave(String inputText) {
            mName = inputText;
            finish();
        }

        @Override
        public void onClickCancel() {
        }
    };

    /**
     * Starts the screen for a result under the caller's request code. The caller receives
     * RESULT_OK with the new name under "INTENT_KEY_DEVICE_NAME" only after a successful rename.
     */
    public static void toRenameCamDeviceActivity(Activity activity, String deviceId, String nickName, String model, int requestCode) {
        Intent itt = new Intent(activity, RenameCamDeviceActivity.class);
        itt.putExtra("INTENT_KEY_DEVICE_ID", deviceId);
        itt.putExtra("INTENT_KEY_DEVICE_NAME", nickName);
        itt.putExtra("IPC_MODEL", model);
        activity.startActivityForResult(itt, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPreMVersionStatusBar();
        setContentView(R.layout.activity_name_cam_device);
        // Views must be bound before initView and setupInputFrameView touch them.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    /**
     * If there is no launch intent, mName and mDeviceModel stay null, and the presenter is still
     * created so Done can call it.
     */
    private void initData() {
        if (getCurrentIntent() != null) {
            mName = getCurrentIntent().getStringExtra("INTENT_KEY_DEVICE_NAME");
            mDeviceModel = getCurrentIntent().getStringExtra("IPC_MODEL");
        }
        mNameDevicePresenter = new DorbevoNameDevicePresenter(this);
    }

    private void initView() {
        // The raw model is mapped to an IPC type and merged before the comparison, so several
        // models can share one icon. Any type other than the three checked gets the generic camera
        // icon.
        if (DorbevoDeviceHelper.mergeIpcType(IpcType.getIpcType(mDeviceModel)) == IpcType.TR100) {
            ivDeviceIcon.setImageResource(R.drawable.roll);
        } else if (DorbevoDeviceHelper.mergeIpcType(IpcType.getIpcType(mDeviceModel)) == IpcType.TS100) {
            ivDeviceIcon.setImageResource(R.drawable.shooter);
        } else if (DorbevoDeviceHelper.mergeIpcType(IpcType.getIpcType(mDeviceModel)) == IpcType.TS200) {
            ivDeviceIcon.setImageResource(R.drawable.ball);
        } else {
            ivDeviceIcon.setImageResource(R.drawable.camera_icon);
        }
        tvTitle.setText(R.string.add_camera_name_your_camera);
        setupInputFrameView();
    }

    private void setupInputFrameView() {
        ipvDeviceName.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        // Caps the name at 50 characters; longer pasted text is cut to 50.
        ipvDeviceName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        // Setting the text fires the watcher below only if it is already attached, so
        // checkBtnEnable is called explicitly at the end of this method.
        ipvDeviceName.setText(mName);
        // Any editor action, such as the keyboard's done key, runs the same path as tapping Done.
        // The direct call ignores the button's enabled state, but the empty check in onViewClicked
        // still blocks an empty name.
        ipvDeviceName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                hideInputMethod();
                onViewClicked(btnDone);
                return true;
            }
        });
        ipvDeviceName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Keeps mName in step with the field after every edit, including edits made by
                // updateDeviceName.
                mName = ipvDeviceName.getText().toString();
                checkBtnEnable();
            }
        });
        checkBtnEnable();
    }

    /**
     * Only an empty string disables Done; a name of only spaces has length above zero and enables
     * it.
     */
    public void checkBtnEnable() {
        if (!TextUtils.isEmpty(ipvDeviceName.getText().toString())) {
            btnDone.setEnabled(true);
        } else {
            btnDone.setEnabled(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling the presenter after destroy stops later calls from reaching it.
        if (mNameDevicePresenter != null) {
            mNameDevicePresenter.destroy();
            mNameDevicePresenter = null;
        }
        releaseRes();
    }

    @Override
    public void releaseRes() {
        super.releaseRes();
        ivDeviceIcon = null;
        tvFrontDoor = null;
        tvOffice = null;
        tvLivingRoom = null;
        tvGarage = null;
        tvBabyRoom = null;
        if (ipvDeviceName != null) {
            ipvDeviceName = null;
        }
        tvKitchen = null;
        btnDone = null;
    }

    /**
     * Returns true for every event so the preset labels consume the whole gesture. Only
     * ACTION_DOWN and ACTION_UP are handled, so a gesture that ends in ACTION_CANCEL leaves the
     * name unchanged.
     */
    @OnTouch({R.id.tvFrontDoor, R.id.tvBabyRoom, R.id.tvKitchen, R.id.tvGarage, R.id.tvLivingRoom, R.id.tvOffice})
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownView(view);
                break;
            case MotionEvent.ACTION_UP:
                touchUpView(view);
                break;
        }
        return true;
    }

    private void touchDownView(View view) {
        switch (view.getId()) {
            case R.id.tvFrontDoor:
                setDrawableTop(tvFrontDoor, R.drawable.front_door_blue);
                break;
            case R.id.tvBabyRoom:
                setDrawableTop(tvBabyRoom, R.drawable.baby_room_blue);
                break;
            case R.id.tvKitchen:
                setDrawableTop(tvKitchen, R.drawable.kitchen_blue);
                break;
            case R.id.tvGarage:
                setDrawableTop(tvGarage, R.drawable.garage_blue);
                break;
            case R.id.tvLivingRoom:
                setDrawableTop(tvLivingRoom, R.drawable.living_room_blue);
                break;
            case R.id.tvOffice:
                setDrawableTop(tvOffice, R.drawable.offic_blue);
                break;
        }
    }

    /**
     * On release, the touched preset's localized label becomes the name and is copied into the
     * field. That change goes through the watcher, which rereads mName and rechecks Done.
     */
    private void touchUpView(View view) {
        switch (view.getId()) {
            case R.id.tvFrontDoor:
                setDrawableTop(tvFrontDoor, R.drawable.front_door_white);
                mName = getString(R.string.add_camera_front_door);
                updateDeviceName();
                break;
            case R.id.tvBabyRoom:
                setDrawableTop(tvBabyRoom, R.drawable.baby_room_white);
                mName = getString(R.string.add_camera_baby_room);
                updateDeviceName();
                break;
            case R.id.tvKitchen:
                setDrawableTop(tvKitchen, R.drawable.kitchen_white);
                mName = getString(R.string.add_camera_kitchen);
                updateDeviceName();
                break;
            case R.id.tvGarage:
                setDrawableTop(tvGarage, R.drawable.garage_white);
                mName = getString(R.string.add_camera_garage);
                updateDeviceName();
                break;
            case R.id.tvLivingRoom:
                setDrawableTop(tvLivingRoom, R.drawable.living_room_white);
                mName = getString(R.string.add_camera_living_room);
                updateDeviceName();
                break;
            case R.id.tvOffice:
                setDrawableTop(tvOffice, R.drawable.offic_white);
                mName = getString(R.string.add_camera_office);
                updateDeviceName();
                break;
        }
    }

    private void setDrawableTop(TextView textView, int drawableResId) {
    }

    /**
     * The null check covers calls that arrive after releaseRes has cleared the field.
     */
    public void updateDeviceName() {
        if (ipvDeviceName != null)
            ipvDeviceName.setText(mName);
    }

    @OnClick({R.id.ivLeft, R.id.btnDone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.btnDone:
                String deviceId = getCurrentIntent().getStringExtra("INTENT_KEY_DEVICE_ID");
                if (!TextUtils.isEmpty(mName) && !TextUtils.isEmpty(deviceId)) {
                    mNameDevicePresenter.renameDevice(deviceId, mName);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with RESULT_OK, data and request code 5 is handled. An empty returned
        // nickname keeps the current mName, but the field is still refreshed from it.
        if (data != null && resultCode == RESULT_OK) {
            if (requestCode == 5) {
                String descriptionText = data.getStringExtra("INTENT_KEY_NICK_NAME");
                if (!TextUtils.isEmpty(descriptionText)) {
                    mName = descriptionText;
                }
                updateDeviceName();
            }
        }
    }

    @Override
    public void notifyUpdateDeviceNameState(String state) {
        if ("SUCCESS".equalsIgnoreCase(state)) {
            Intent data = new Intent();
            data.putExtra("INTENT_KEY_DEVICE_NAME", mName);
            setResult(RESULT_OK, data);
            // Broadcasts through the application context so other screens can refresh camera data
            // before this activity finishes.
            Intent intent = new Intent("BROADCAST.KEY.UPDATE.CAMERA");
            NotificationUtil.sendBroadcast(TeckinApplication.mCtx, intent);
            finish();
        } else if (!TextUtils.isEmpty(state)) {
            ToastUtil.showToast(this, state);
        }
    }

    @Override
    public void finish() {
        super.finish();
    }
}
