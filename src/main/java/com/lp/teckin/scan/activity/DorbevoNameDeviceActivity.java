/*
 * Lets the user name a newly added camera, either by typing or by tapping one of six room labels,
 * then submits that name and routes onward. The chosen name lives in mName. The text watcher, the
 * label releases and onActivityResult all overwrite it, and the Done button reads it. Done passes
 * the device id from the launching intent and mName to the presenter, and the result arrives
 * through notifyUpdateDeviceNameState. On success the device list is told to refresh, and an
 * online device is connected and opened in the player; otherwise the home screen opens, and the
 * activity finishes either way.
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

import com.lp.network.base.bean.entity.BindDevice;
import com.lp.teckin.R;
import com.lp.teckin.base.BaseActivity;
import com.lp.teckin.base.TeckinApplication;
import com.lp.teckin.common.bean.DeviceInfo;
import com.lp.teckin.common.bean.message.IpcType;
import com.lp.teckin.device.activity.HomeActivity;
import com.lp.teckin.device.helper.DorbevoDeviceHelper;
import com.lp.teckin.push.firebase.datareport.FirebaseAnalyticsUtils;
import com.lp.teckin.scan.presenter.IDorbevoNameDevicePresenter;
import com.lp.teckin.scan.presenter.DorbevoNameDevicePresenter;
import com.lp.teckin.scan.view.IDorbevoNameDeviceView;
import com.lp.teckin.smart.cache.DeviceConnectionCache;
import com.lp.teckin.smart.player.activity.DorbevoPlayActivity;
import com.lp.teckin.utils.NotificationUtil;
import com.lp.teckin.widget.FButton;
import com.mivizo.base.utils.CollectionUtil;
import com.dorbevo.sdk.device.DeviceCmdService;
import com.dorbevo.sdk.device.bean.DeviceConnInfo;

import java.util.ArrayList;
import java.util.List;

public class DorbevoNameDeviceActivity extends BaseActivity implements IDorbevoNameDeviceView {

    /**
     * These view fields are filled by ButterKnife.bind in onCreate; before that call, and after
     * releaseRes or an unbind, they are null.
     */
    @BindView(R.id.ivLeft)
    ImageView ivLeft;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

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

    /**
     * Created in initData with this activity as its view, and destroyed and dropped in onDestroy.
     */
    private IDorbevoNameDevicePresenter mNameDevicePresenter;
    /**
     * The name Done submits; whichever of typing, a label release or a returned nickname wrote
     * last wins. It stays null until one of them runs, so Done does nothing before then.
     */
    private String mName;
    /**
     * Read from the IPC_MODEL extra and used only to pick the header icon.
     */
    private String mDeviceModel;

    /**
     * Both extras are needed later: the uuid is read back as the device id when Done is pressed
     * and again after a successful rename, and the model picks the icon.
     */
    public static void toDorbevoNameDeviceActivity(Activity activity, String uuid, String deviceModel) {
        Intent intent = new Intent(activity, DorbevoNameDeviceActivity.class);
        intent.putExtra("INTENT_KEY_DEVICE_ID", uuid);
        intent.putExtra("IPC_MODEL", deviceModel);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPreMVersionStatusBar();
        setContentView(R.layout.activity_name_cam_device);
        // Binding must come before initView, which touches ivDeviceIcon, tvTitle, ipvDeviceName
        // and btnDone.
        ButterKnife.bind(this);

        initData();
        initView();
    }

    private void initData() {
        if (getCurrentIntent() == null) {
            finish();
        }
        mDeviceModel = getCurrentIntent().getStringExtra("IPC_MODEL");
        mNameDevicePresenter = new DorbevoNameDevicePresenter(this);
    }

    private void initView() {
        // The model string is mapped to an IpcType, merged by the helper, and compared against
        // three types; any other result, including an unknown model, gets the generic camera icon.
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
        //设置EditText的最大输入字数
        InputFilter[] filters = {new InputFilter.LengthFilter(50)};
        // The filter also applies to setText, so a label name or returned nickname longer than 50
        // characters is cut to 50.
        ipvDeviceName.setFilters(filters);
        //设置EditText的键盘动作监听
        ipvDeviceName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Any editor action, not only the Done key, hides the keyboard and takes the same
                // path as tapping Done, including its empty-name guard.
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
                // Keeps mName in step with the field, so text set by a label release or by
                // onActivityResult also passes through here and re-checks the button.
                mName = ipvDeviceName.getText().toString();
                checkBtnEnable();
            }
        });
        // Runs once at setup so that Done starts disabled while the field is empty.
        checkBtnEnable();
    }

    // 检测按钮是否能够维持高亮
    public void checkBtnEnable() {
        // Only an empty field disables Done; text made of spaces still enables it.
        if (!TextUtils.isEmpty(ipvDeviceName.getText().toString())) {
            btnDone.setEnabled(true);
        } else {
            btnDone.setEnabled(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is destroyed and its reference dropped before the view references are
        // cleared in releaseRes.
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
     * Returning true consumes every touch on the six labels. ACTION_DOWN counts as a press and
     * ACTION_UP as a release, and any other action, such as a cancel, is ignored.
     */
    @OnTouch({R.id.tvFrontDoor, R.id.tvOffice, R.id.tvLivingRoom, R.id.tvGarage, R.id.tvBabyRoom, R.id.tvKitchen})
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownView(view);
                break;
            case MotionEvent.ACTION_UP:
                touchUpView(view);
                break;
        }
        return true;
    }

    /**
     * Maps each label id to its pressed-state drawable.
     */
    private void touchDownView(View view) {
        switch (view.getId()) {
            case R.id.tvFrontDoor:
                setDrawableTop(tvFrontDoor, R.drawable.front_door_blue);
                break;
            case R.id.tvOffice:
                setDrawableTop(tvOffice, R.drawable.offic_blue);
                break;
            case R.id.tvLivingRoom:
                setDrawableTop(tvLivingRoom, R.drawable.living_room_blue);
                break;
            case R.id.tvGarage:
                setDrawableTop(tvGarage, R.drawable.garage_blue);
                break;
            case R.id.tvBabyRoom:
                setDrawableTop(tvBabyRoom, R.drawable.baby_room_blue);
                break;
            case R.id.tvKitchen:
                setDrawableTop(tvKitchen, R.drawable.kitchen_blue);
                break;
            default:
                break;
        }
    }

    /**
     * On release the label's string becomes mName and is written into the field, whose watcher
     * then re-checks Done. Nothing is submitted until Done is pressed.
     */
    private void touchUpView(View view) {
        switch (view.getId()) {
            case R.id.tvFrontDoor:
                setDrawableTop(tvFrontDoor, R.drawable.front_door_white);
                mName = getString(R.string.add_camera_front_door);
                updateDeviceName();
                break;
            case R.id.tvOffice:
                setDrawableTop(tvOffice, R.drawable.offic_white);
                mName = getString(R.string.add_camera_office);
                updateDeviceName();
                break;
            case R.id.tvLivingRoom:
                setDrawableTop(tvLivingRoom, R.drawable.living_room_white);
                mName = getString(R.string.add_camera_living_room);
                updateDeviceName();
                break;
            case R.id.tvGarage:
                setDrawableTop(tvGarage, R.drawable.garage_white);
                mName = getString(R.string.add_camera_garage);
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
            default:
                break;
        }
        // Sent after the switch, so the report carries whatever mName holds at that point.
        labelNameReport(mName);
    }

    private void setDrawableTop(TextView target, int iconId) {
    }

    /**
     * The null check covers calls that arrive after releaseRes has cleared the field.
     */
    public void updateDeviceName() {
        if (ipvDeviceName != null) {
            ipvDeviceName.setText(mName);
        }
    }

    @OnClick({R.id.ivLeft, R.id.btnDone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.btnDone:
                // The device id is re-read from the launch intent on each press. With an empty
                // name or id nothing happens, and no loading dialog is shown.
                String deviceId = getCurrentIntent().getStringExtra("INTENT_KEY_DEVICE_ID");
                if (!TextUtils.isEmpty(mName) && !TextUtils.isEmpty(deviceId)) {
                    deviceNameReport(mName);
                    // The dialog stays up until notifyUpdateDeviceNameState hides it.
                    showLoadingDialog();
                    mNameDevicePresenter.updateDeviceName(deviceId, mName);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request code 5 with RESULT_OK carries a nickname. An empty nickname keeps the
                // current mName, but the field is still rewritten from it.
                case 5:
                    String newName = data.getStringExtra("INTENT_KEY_NICK_NAME");
                    if (!TextUtils.isEmpty(newName)) {
                        mName = newName;
                    }
                    updateDeviceName();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void notifyUpdateDeviceNameState(String state) {
        // The dialog is hidden first, whatever the outcome.
        hideLoadingDialog();
        // The state is matched case-insensitively against SUCCESS; any other value, null included,
        // goes to the home screen.
        if ("SUCCESS".equalsIgnoreCase(state)){
            String deviceId = getCurrentIntent().getStringExtra("INTENT_KEY_DEVICE_ID");
            DeviceInfo deviceInfo = DorbevoDeviceHelper.getDeviceInfoById(deviceId);
            // notify device list update
            Intent broadCastIntent = new Intent("BROADCAST.KEY.UPDATE.CAMERA");
            NotificationUtil.sendBroadcast(TeckinApplication.mCtx, broadCastIntent);

            // An online value of 1 means the device is opened in the player; missing device info
            // or a missing device falls back to home, as an offline device does.
            if(deviceInfo != null && deviceInfo.getDorbevoDevice() != null && deviceInfo.getDorbevoDevice().getOnline() == 1) {
                List<BindDevice> allDeviceParams = new ArrayList<>();
                allDeviceParams.add(deviceInfo.getDorbevoDevice());
                // Wraps the single device in a list, because the helper, the connect call and the
                // cache all take lists; mUid is inherited.
                List<DeviceConnInfo> deviceConnInfos = DorbevoDeviceHelper.convertDeviceConnInfos(allDeviceParams, mUid);
                // When the conversion yields nothing, the connect call and the cache are skipped,
                // but the player still opens.
                if(CollectionUtil.isNotEmpty(deviceConnInfos)) {
                    // connect device
                    DeviceCmdService.getInstance(TeckinApplication.mCtx).connecDorbevoDevice(deviceConnInfos);
                    // cache connected devices
                    DeviceConnectionCache.getInstance().addConnections(deviceConnInfos);
                }
                // skip to player view
                DorbevoPlayActivity.startPlayActivity(this, deviceId, deviceInfo.getDorbevoDevice().getType(), 0, 0, 0L, 1, 2);
            } else {
                // goto main page
                HomeActivity.toHomeActivity(this, null);
            }
            // Finishes after either navigation, so Back does not return to this screen.
            finish();

        } else {
            // goto main page
            HomeActivity.toHomeActivity(this, null);
            finish();
        }
    }

    /**
     * Reports a label release to analytics, with the label name as the only parameter.
     */
    private void labelNameReport(String labelName) {
        Bundle bundle = new Bundle();
        bundle.putString("标签名字", labelName);
        FirebaseAnalyticsUtils.getInstance().reportWithParas("IPC_设备命名页_标签点选",bundle);
    }

    /**
     * Reports a submitted name under a different event, using the same parameter key as the label
     * report.
     */
    private void deviceNameReport(String labelName){
        Bundle bundle = new Bundle();
        bundle.putString("标签名字", labelName);
        FirebaseAnalyticsUtils.getInstance().reportWithParas("IPC_设备命名页_提交命名",bundle);
    }
}
