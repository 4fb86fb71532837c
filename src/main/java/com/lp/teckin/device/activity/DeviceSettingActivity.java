/*
 * Settings screen for one smart device. It reads the device id, the share flag and a serialized
 * data-point map from the launching intent, then hides rows according to the share and admin
 * roles. Device actions (child lock, power-on state, removal, OTA and factory reset) go to a
 * presenter, whose results come back through the IDeviceSettingView callbacks below to update
 * labels, toast errors or return home. Live data-point changes arrive through a device listener
 * registered in initData and are merged into mDpsMap before updateUi refreshes the reset-state
 * text and the child-lock switch. onDestroy releases both the listener and the presenter.
 */
package com.lp.teckin.device.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lp.teckin.R;
import com.lp.teckin.base.BaseActivity;
import com.lp.teckin.common.bean.SerializableMap;
import com.lp.teckin.device.presenter.DeviceSettingPresenter;
import com.lp.teckin.device.presenter.IDeviceSettingPresenter;
import com.lp.teckin.device.view.IDeviceSettingView;
import com.lp.teckin.group.activity.CreateTeckinGroupActivity;
import com.lp.teckin.setting.activity.WebViewActivity;
import com.lp.teckin.tuya.device.DeviceHelper;
import com.lp.teckin.tuya.device.PowerStripHelper;
import com.lp.teckin.tuya.family.FamilyManager;
import com.lp.teckin.utils.DialogUtil;
import com.lp.teckin.utils.ErrorHandleUtil;
import com.lp.teckin.utils.ToastUtil;
import com.lp.teckin.widget.CustomResetStatePw;
import com.lp.teckin.widget.FButton;
import com.suke.widget.SwitchButton;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IOtaListener;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.OTAErrorMessageBean;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class DeviceSettingActivity extends BaseActivity implements IDeviceSettingView {

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.containerNickname)
    View containerNickname;

    @BindView(R.id.containerInformation)
    View containerInformation;

    @BindView(R.id.containerFirmware)
    View containerFirmware;

    @BindView(R.id.tvNickName)
    TextView tvNickName;

    @BindView(R.id.ivNickNameArrow)
    ImageView ivNickNameArrow;

    @BindView(R.id.tvFirmware)
    TextView tvFirmware;

    @BindView(R.id.tvCurrentFirmware)
    TextView tvCurrentFirmware;

    @BindView(R.id.containerSharing)
    View containerSharing;

    @BindView(R.id.containerThirdControl)
    View containerThirdControl;

    @BindView(R.id.btnDeviceRemove)
    FButton btnDeviceRemove;

    @BindView(R.id.btnLightStateSwitch)
    SwitchButton btnLightStateSwitch;

    @BindView(R.id.share_divider)
    View shareDivider;

    @BindView(R.id.firmware_divider)
    View firwareDivider;

    @BindView(R.id.name_divider)
    View nameDivider;

    @BindView(R.id.info_divider)
    View infoDivider;

    @BindView(R.id.containerLightState)
    View containerLightState;

    @BindView(R.id.containerChildrenLock)
    View containerChildrenLock;

    @BindView(R.id.containerResetState)
    View containerResetState;

    @BindView(R.id.btnChildLockSwitch)
    SwitchButton btnChildLockSwitch;

    @BindView(R.id.tvResetState)
    TextView tvResetState;

    @BindView(R.id.resetState_divider)
    View resetState_divider;

    @BindView(R.id.childLock_divider)
    View childLock_divider;

    @BindView(R.id.ivRight)
    ImageView ivRight;

    @BindView(R.id.tvResetFactory)
    TextView tvResetFactory;

    /**
     * Created in initData with this view and mDeviceId. Every click and callback that calls it
     * assumes initData ran past that point.
     */
    private IDeviceSettingPresenter mDeviceSettingPresenter;

    /**
     * Device id from the intent. It is used for the listener, the presenter and navigation, unlike
     * devId further down.
     */
    private String mDeviceId;
    /**
     * Latest known data-point values. It starts from the intent map or the loaded DeviceBean, and
     * device updates only overwrite keys it already holds.
     */
    private Map<String, Object> mDpsMap;

    /**
     * Null until the first successful OTA load. The firmware row click checks it before showing
     * the upgrade dialog.
     */
    private UpgradeInfoBean mUpgradeInfo;

    /**
     * Read once from the current home in initData. It is not refreshed while the screen is open.
     */
    private boolean isHomeAdmin;
    /**
     * Set by the first onFailure of an upgrade attempt so later failure callbacks of that attempt
     * do not toast or reload again. showUpgradeDialog clears it.
     */
    private boolean isUpgradeFailure;
    /**
     * Set on the first progress event and cleared each time an upgrade is started from the
     * dialog, so OTA info is reloaded once per upgrade.
     */
    private boolean isFirstUpgradeOnProcess;

    private ITuyaDevice mDevice;
    /**
     * Mirrors the child-lock value last read from the data points. updateUi uses it to decide
     * whether the switch needs flipping.
     */
    private boolean isChildLock;
    /**
     * True when opened for a device shared with the user. It selects the reduced layout in
     * initView and the shared-removal path.
     */
    private boolean isShare;

    private DeviceBean mDeviceBean;

    /**
     * Id taken from the loaded DeviceBean. Only the shared-device removal uses it, so it stays
     * null until notifyLoadDeviceInfo delivers a bean.
     */
    private String devId;

    /**
     * Current reset-state popup, or null once it has been dismissed.
     */
    private CustomResetStatePw mResetStatePw;

    /**
     * Keys are the relay status codes offered in the reset popup (0 and 2, filled in
     * initResetData), mapped to their display strings.
     */
    Map<Integer, String> resetItems = new HashMap<>();

    /**
     * The dps map is wrapped in SerializableMap so it can travel in the Bundle. initData unwraps
     * it under the same key.
     */
    public static void toDeviceSettingActivity(Context context, String devId, Boolean isShareDevice, Map<String, Object> dpsMap) {
        Intent intent = new Intent(context, DeviceSettingActivity.class);
        intent.putExtra("INTENT_KEY_DEVICE_ID", devId);
        intent.putExtra("INTENT_KEY_DEVICE_IS_SHARE", isShareDevice);
        Bundle bundle = new Bundle();
        SerializableMap serializableMap = new SerializableMap();
        serializableMap.setMap(dpsMap);
        bundle.putSerializable("INTENT_KEY_DEVICE_DPS", serializableMap);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSlideable(false);
        setPreMVersionStatusBar();
        //설정페지
        setContentView(R.layout.activity_device_setting);
        // Binding has to come before initData, because initView and updateUi touch the bound
        // views.
        ButterKnife.bind(this);
        initData();
    }

    /**
     * Order matters here. The views are configured before the presenter exists, and the OTA
     * listener is registered before the first loadOtaInfo so that later upgrade events are caught.
     * OTA setup runs only for a home admin viewing a device that is not shared.
     */
    private void initData() {
        if (getCurrentIntent() == null) {
            finish();
            return;
        }
        mDeviceId = getCurrentIntent().getStringExtra("INTENT_KEY_DEVICE_ID");
        isShare = getCurrentIntent().getBooleanExtra("INTENT_KEY_DEVICE_IS_SHARE", false);
        isHomeAdmin = FamilyManager.getInstance().getCurrentHome().isAdmin();
        initView();
        setupResetFactoryTv();
        mDeviceSettingPresenter = new DeviceSettingPresenter(this, mDeviceId);
        mDeviceSettingPresenter.loadDeviceInfo(mDeviceId);
        if (!isShare && isHomeAdmin) {
            setupUpgrade();
            mDeviceSettingPresenter.loadOtaInfo();
        }
        // When the intent carries no map the UI waits for notifyLoadDeviceInfo, which passes the
        // bean's dps to updateUi.
        SerializableMap serializableMap = (SerializableMap) getCurrentIntent().getExtras().get("INTENT_KEY_DEVICE_DPS");
        if (serializableMap != null) {
            mDpsMap = serializableMap.getMap();
            updateUi(mDpsMap);
        }
        registerDeviceListener();
        // Registered after the first updateUi. updateUi flips the child-lock switch with
        // toggleNoCallback, so that startup sync never reaches the listener.
        swithButtonListener();//스위치 버튼 전환 이벤트
        initResetData();
    }

    /**
     * Codes 0 and 2 match the relay status strings "0" and "2" handled in setupPowerOutageDes and
     * showDeviceResetStatePopWindow.
     */
    private void initResetData() {
        resetItems.put(0, getResources().getString(R.string.power_off));
        resetItems.put(2, getResources().getString(R.string.restore_to_previous_status));
    }

    private void registerDeviceListener() {
        mDevice = TuyaHomeSdk.newDeviceInstance(mDeviceId);//장치 인스턴스 생성
        mDevice.registerDevListener(new IDevListener() {
            @Override
            public void onDpUpdate(String devId, String dpStr) {//DPS데이터 업데이트 콜백
                // Merge rule: if no map is held yet, the update becomes the map. Otherwise only
                // keys already present are overwritten. For example, holding {x=1, y=a} and
                // receiving {y=b, z=2} leaves {x=1, y=b}, and z is dropped.
                Map<String, Object> convertDps = DeviceHelper.getInstance().convertDps(dpStr);
                if (convertDps != null) {
                    if (mDpsMap == null) {
                        mDpsMap = convertDps;
                    } else {
                        Set<Map.Entry<String, Object>> entries = convertDps.entrySet();
                        for (Map.Entry<String, Object> entry : entries) {
                            if (mDpsMap.containsKey(entry.getKey())) {
                                mDpsMap.put(entry.getKey(), convertDps.get(entry.getKey()));
                            }
                        }
                    }
                }
                if (convertDps != null) {
                    updateUi(mDpsMap);
                }
            }

            @Override
            public void onRemoved(String devId) {
                // A removal reported while the screen is paused is ignored, so no navigation
                // starts from the background.
                if (isPause()) return;
                HomeActivity.toHomeActivity(DeviceSettingActivity.this, "TYPE_REMOVE_DEVICE");
                finish();
            }

            @Override
            public void onStatusChanged(String devId, boolean online) {

            }

            @Override
            public void onNetworkStatusChanged(String devId, boolean status) {

            }

            @Override
            public void onDevInfoUpdate(String devId) {
                mDeviceSettingPresenter.onDevInfoUpdate(devId);
            }
        });
    }

    /**
     * Stores the map even when it is null, which replaces any earlier map. Rows whose data point
     * is absent keep their current state.
     */
    private void updateUi(Map<String, Object> dpsMap) {
        this.mDpsMap = dpsMap;
        if (dpsMap != null) {
            if (DeviceHelper.getInstance().isHaveRelayStatus(dpsMap)) {
                setupPowerOutageDes(DeviceHelper.getInstance().getRelayStatusValue(dpsMap));
            }

            if (DeviceHelper.getInstance().isHaveChildLock(dpsMap)) {
                isChildLock = DeviceHelper.getInstance().getChildLockValue(dpsMap);
                // toggleNoCallback flips the switch without firing its listener, so a state
                // reported by the device is not sent straight back through setChildLockState.
                if (isChildLock != btnChildLockSwitch.isChecked()) {
                    btnChildLockSwitch.toggleNoCallback();
                }
            }
        }
    }

    private void setupPowerOutageDes(String relayStatus) {
        // Only "0" and "2" change the text. Any other relay status leaves the previous description
        // showing.
        switch (relayStatus) {
            case "0":
                tvResetState.setText(getResources().getString(R.string.turn_device_off));
                break;
            case "2":
                tvResetState.setText(getResources().getString(R.string.restore_to_previous_status));
                break;
        }
    }

    private void swithButtonListener() {
        // The light-state switch has an empty listener, so toggling it sends nothing to the
        // device.
        btnLightStateSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
            }
        });
        btnChildLockSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Fires on user toggles only. Programmatic syncs in updateUi use toggleNoCallback.
                // The result arrives in notifyDevcieChildLockState.
                mDeviceSettingPresenter.setChildLockState(isChecked);
            }
        });
    }

    @OnClick({R.id.ivLeft, R.id.containerNickname, R.id.containerThirdControl, R.id.tvFirmware,
            R.id.llSupportAlexa, R.id.llSupportGoogle, R.id.btnDeviceRemove, R.id.containerInformation,
            R.id.containerResetState, R.id.containerSharing, R.id.containerCreateGroup})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;

            case R.id.containerInformation:
                DeviceInfoActivity.toDeviceInfoActivity(this, mDeviceId);
                break;

            case R.id.containerNickname:
                // Renaming is open to home admins only. The wall-switch check reads mDeviceBean,
                // which stays null until notifyLoadDeviceInfo has run.
                if (isHomeAdmin) {
                    if (PowerStripHelper.getInstance().isWallSwitch(mDeviceBean)) {
                        RenameDeviceActivity.toRenameDeviceActivity(this, mDeviceId, "RENAME_SWITCH", tvNickName.getText().toString());
                    } else {
                        RenameDeviceActivity.toRenameDeviceActivity(this, mDeviceId, "RENAME_PLUG", tvNickName.getText().toString());
                    }
                }
                break;

            case R.id.containerResetState:
                showDeviceResetStatePopWindow();
                break;

            case R.id.containerSharing:
                DeviceShareUsersActivity.toDeviceShareUsersActivity(this,
                        mDeviceId, FamilyManager.getInstance().getCurrentHomeId(), tvNickName.getText().toString(), 0);
                break;


            case R.id.containerThirdControl:
                break;

            case R.id.tvFirmware:
                // Upgrade status 1 is the state notifyLoadOtaInfoSuccess labels as an available
                // update. In any other state, tapping the firmware text does nothing.
                if (mUpgradeInfo != null && mUpgradeInfo.getUpgradeStatus() == 1) {
                    showUpgradeDialog();
                }
                break;

            case R.id.llSupportAlexa:
                WebViewActivity.toWebViewActivity(this, "file:///android_asset/web/alexa.html", getResources().getString(R.string.connect_to_alexa));
                break;

            case R.id.llSupportGoogle:
                WebViewActivity.toWebViewActivity(this, "file:///android_asset/web/google.html", getResources().getString(R.string.connect_to_assistant));
                break;

            case R.id.btnDeviceRemove:
                DialogUtil.showConfirmWithSubMsgDialog(this, R.string.remove_device,
                        String.format(getResources().getString(R.string.device_remove_tip), tvNickName.getText().toString()),
                        R.string.cancel_upper_case, R.string.confirm_upper_case, new DialogUtil.OnClickConfirmButtonListener() {
                            @Override
                            public void onClickRight() {
                                // An owned device is removed by the presenter, which holds
                                // mDeviceId. A shared one is removed by devId taken from the
                                // loaded bean.
                                if (!isShare)
                                    mDeviceSettingPresenter.removeDevice();
                                else mDeviceSettingPresenter.removeShareDevice(devId);
                            }

                            @Override
                            public void onClickLeft() {

                            }
                        });
                break;

            case R.id.containerCreateGroup://그룹 만들기
                CreateTeckinGroupActivity.toCreateTeckinGroupActivity(this, mDeviceId);
                break;
        }
    }

    /**
     * A new popup is built on each tap. Its selection is preset from the current relay status: "0"
     * selects 0, "2" selects 2, and anything else leaves no preset. Confirm only sends codes
     * present in resetItems, so picking 1 would be ignored.
     */
    private void showDeviceResetStatePopWindow() {
        mResetStatePw = new CustomResetStatePw(this, new CustomResetStatePw.CustomResetStateListener() {
            @Override
            public void onConfirmClick(int status) {
                if (resetItems.containsKey(status))
                    mDeviceSettingPresenter.setPowerResetState(status);
            }

            @Override
            public void onCancelClick() {

            }

            @Override
            public void onSelectedClick(int status) {

            }
        });
        mResetStatePw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clearing the reference on dismiss lets the popup be collected. The next tap
                // builds a fresh one.
                mResetStatePw = null;
            }
        });
        mResetStatePw.setItemMap(resetItems);
        String relayStatus = PowerStripHelper.getInstance().getRelayStatusValue(mDpsMap);
        if (relayStatus.equals("0")) {
            mResetStatePw.setSelected(0);
        } else if (relayStatus.equals("2")) {
            mResetStatePw.setSelected(2);
        }
        mResetStatePw.showAtLocation((View) findViewById(R.id.containerDeviceSetting), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void setupUpgrade() {
        // Each OTA callback ends up calling loadOtaInfo, so the firmware row is redrawn from the
        // server's upgrade status rather than from the event itself.
        mDeviceSettingPresenter.registerOtaListener(new IOtaListener() {
            @Override
            public void onSuccess(int type) {
                Log.e("monitor_success", "=========================================>onSuccess");
                mDeviceSettingPresenter.loadOtaInfo();
            }

            @Override
            public void onFailure(int type, String code, String error) {
                Log.e("monitor_failure", "=========================================>onFailure---error" + error);
                // Only the first failure per attempt hides the loading dialog, reloads the OTA
                // info and toasts the error.
                if (!isUpgradeFailure) {
                    isUpgradeFailure = true;
                    hideLoadingDialog();
                    mDeviceSettingPresenter.loadOtaInfo();
                    ErrorHandleUtil.toastTuyaError(DeviceSettingActivity.this, error);//토스트오류
                }
            }

            @Override
            public void onProgress(int type, int progress) {
                Log.e("monitor_progress", "=========================================>升级到=====" + progress + "%");
                // Progress events arrive repeatedly. Only the first one per attempt reloads the
                // OTA info, which should switch the row to the updating state.
                if (!isFirstUpgradeOnProcess) {//펌웨어 업데이트
                    isFirstUpgradeOnProcess = true;
                    mDeviceSettingPresenter.loadOtaInfo();//기기의 펌웨어 업데이트 정보 얻기
                }
            }

            @Override
            public void onTimeout(int type) {

            }

            @Override
            public void onStatusChanged(int type, int status) {

            }

            @Override
            public void onFailureWithText(int type, String code, OTAErrorMessageBean error) {

            }
        });
    }

    @Override
    public void notifyLoadDeviceInfo(DeviceBean deviceBean) {
        if (deviceBean != null) {
            tvNickName.setText(deviceBean.getName());
            this.mDeviceBean = deviceBean;
            this.devId = deviceBean.getDevId();
            updateUi(deviceBean.getDps());
        }
    }

    @Override
    public void notifyDevicePowerResetState(String status, int code) {
        // The status is compared case-insensitively with "SUCCESS". The same check is used by the
        // other result callbacks.
        if ("SUCCESS".equalsIgnoreCase(status))
            ToastUtil.showToast(this, getString(R.string.status_work_in_twenty_seconds));
        else ErrorHandleUtil.toastRequestError(this);
    }

    @Override
    public void notifyDeviceLightState(String status) {
        if (!"SUCCESS".equalsIgnoreCase(status))
            ErrorHandleUtil.toastRequestError(this);
    }

    @Override
    public void notifyDevcieChildLockState(String status) {
        if (!"SUCCESS".equalsIgnoreCase(status))
            ErrorHandleUtil.toastRequestError(this);
    }

    @Override
    public void notifyRemoveDeviceState(String status) {
        // On success the user is sent home with the removal type and this screen closes.
        if ("SUCCESS".equalsIgnoreCase(status)) {
            HomeActivity.toHomeActivity(this, "TYPE_REMOVE_DEVICE");
            finish();
        } else ErrorHandleUtil.toastRequestError(this);
    }

    @Override
    public void notifyLoadOtaInfoSuccess(UpgradeInfoBean upgradeInfoBean) {
        if (upgradeInfoBean != null) {
            this.mUpgradeInfo = upgradeInfoBean;
            switch (upgradeInfoBean.getUpgradeStatus()) {
                case 0:
                    tvFirmware.setText(upgradeInfoBean.getCurrentVersion());
                    break;
                case 1:
                    tvFirmware.setText(R.string.update);
                    tvCurrentFirmware.setText(mUpgradeInfo.getCurrentVersion());
                    tvCurrentFirmware.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    hideLoadingDialog();
                    tvCurrentFirmware.setVisibility(View.GONE);
                    tvFirmware.setText(R.string.updating);
                    break;
            }
        }
    }

    /**
     * Called only after the click check, so mUpgradeInfo is non-null and the target version can be
     * formatted into the tip.
     */
    private void showUpgradeDialog() {
        DialogUtil.showConfirmWithSubMsgDialog(this, R.string.firmware_update_title,
                String.format(getResources().getString(R.string.firmware_update_tip), mUpgradeInfo.getVersion()),
                R.string.ignore, R.string.upgrade_upper, new DialogUtil.OnClickConfirmButtonListener() {
                    @Override
                    public void onClickRight() {
                        mDeviceSettingPresenter.startOta();//OTA업그레이드
                        showLoadingDialog(false);
                        // Re-arms failure and progress handling for this new attempt.
                        isUpgradeFailure = false;
                        isFirstUpgradeOnProcess = false;
                    }

                    @Override
                    public void onClickLeft() {

                    }
                });
    }


    @Override
    public void notifyLoadOtaInfoFailed(String error) {
        // Also closes any loading dialog left open by a pending upgrade or factory reset.
        hideLoadingDialog();
        ErrorHandleUtil.toastTuyaError(this, error);//토스트오류
    }

    @Override
    public void notifyResetFactory(String status) {
        // Closes the dialog opened in showResetFactoryDialog. On success the flow matches device
        // removal. On failure the status string is passed as the error text.
        hideLoadingDialog();
        if ("SUCCESS".equalsIgnoreCase(status)) {
            HomeActivity.toHomeActivity(this, "TYPE_REMOVE_DEVICE");
            finish();
        } else ErrorHandleUtil.toastTuyaError(this, status);//토스트오류입니다
    }

    @Override
    public void notifyOnDevInfoUpdateState(DeviceBean deviceBean) {
        // Only the nickname label is refreshed. The bean itself is not stored and updateUi does
        // not run.
        tvNickName.setText(deviceBean.getName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is unregistered and the presenter released here. Both were created in
        // initData.
        mDevice.unRegisterDevListener();
        mDeviceSettingPresenter.release();
    }

    /**
     * A shared device hides every row except removal. A home member who is not an admin keeps the
     * information, reset-state and child-lock rows but loses sharing, firmware, removal and the
     * rename arrow.
     */
    private void initView() {
        tvTitle.setText(R.string.settings);//설정
        if (isShare) {//유저 공유
            containerNickname.setVisibility(View.GONE);
            nameDivider.setVisibility(View.GONE);
            containerSharing.setVisibility(View.GONE);
            shareDivider.setVisibility(View.GONE);
            containerInformation.setVisibility(View.GONE);
            infoDivider.setVisibility(View.GONE);
            containerFirmware.setVisibility(View.GONE);
            firwareDivider.setVisibility(View.GONE);
            btnDeviceRemove.setVisibility(View.VISIBLE);
            containerResetState.setVisibility(View.GONE);
            resetState_divider.setVisibility(View.GONE);
            containerChildrenLock.setVisibility(View.GONE);
            childLock_divider.setVisibility(View.GONE);
            tvResetFactory.setVisibility(View.GONE);
        } else {//가정, 관리자
            if (!isHomeAdmin) {//비관리자
                ivNickNameArrow.setVisibility(View.GONE);
                containerSharing.setVisibility(View.GONE);
                shareDivider.setVisibility(View.GONE);
                containerFirmware.setVisibility(View.GONE);
                firwareDivider.setVisibility(View.GONE);
                btnDeviceRemove.setVisibility(View.GONE);
            }
        }
    }

    private void setupResetFactoryTv() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String factoryStr = getString(R.string.factory_settings);

        // The clickable range is found by the first indexOf of factoryStr in the formatted text.
        // For example, if factoryStr starts at index 6 and has length 16, both spans cover [6,
        // 22). If the formatted text did not contain factoryStr, indexOf would return -1 and
        // setSpan would throw.
        String tempStr = String.format(getString(R.string.reset_factory_settings), factoryStr);
        spannableStringBuilder.append(tempStr);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                showResetFactoryDialog();
            }
        };

        spannableStringBuilder.setSpan(clickableSpan, tempStr.indexOf(factoryStr), tempStr.indexOf(factoryStr) + factoryStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvResetFactory.setText(spannableStringBuilder);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.theme_bg_black)), tempStr.indexOf(factoryStr), tempStr.indexOf(factoryStr) + factoryStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod is needed for the ClickableSpan to receive taps. The second setText
        // shows the colour span as well.
        tvResetFactory.setMovementMethod(LinkMovementMethod.getInstance());
        tvResetFactory.setText(spannableStringBuilder);
    }

    private void showResetFactoryDialog() {
        // The loading dialog stays up until notifyResetFactory hides it on either outcome.
        DialogUtil.showConfirmWithSubMsgDialog(this, getResources().getString(R.string.device_settings_reset),
                getResources().getString(R.string.device_settings_reset_info),
                R.string.cancel_upper_case, R.string.confirm_upper_case, new DialogUtil.OnClickConfirmButtonListener() {
                    @Override
                    public void onClickRight() {
                        showLoadingDialog(false);
                        mDeviceSettingPresenter.resetFactory();
                    }

                    @Override
                    public void onClickLeft() {

                    }
                });

    }
}
