/*
 * Runs the settings screen for one power strip, identified by a device id passed in the launch
 * intent. initData reads the extras and builds the view. It then asks the presenter to load the
 * device; owners of the device also get OTA, rename, reset-state, child-lock and factory-reset
 * wiring, while shared users get a trimmed view. Results come back through the
 * IPowerStripSettingView notify callbacks and a Tuya device listener, and both feed updateUi,
 * which keeps mDpsMap as the last known data-point map. A rename EventBus event triggers a reload
 * of the outlet names, and onDestroy undoes the listener, presenter and EventBus registrations
 * made during creation.
 */
package com.lp.teckin.powerStrip.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lp.teckin.R;
import com.lp.teckin.base.BaseActivity;
import com.lp.teckin.common.bean.PowerStripName;
import com.lp.teckin.common.bean.eventBus.PlugRenameEvent;
import com.lp.teckin.device.activity.DeviceInfoActivity;
import com.lp.teckin.device.activity.DeviceShareUsersActivity;
import com.lp.teckin.device.activity.HomeActivity;
import com.lp.teckin.group.activity.CreateTeckinGroupActivity;
import com.lp.teckin.powerStrip.adapter.PowerStripNameListAdapter;
import com.lp.teckin.powerStrip.presenter.IPowerStripSettingPresenter;
import com.lp.teckin.powerStrip.presenter.PowerStripSettingPresenter;
import com.lp.teckin.powerStrip.view.IPowerStripSettingView;
import com.lp.teckin.setting.activity.WebViewActivity;
import com.lp.teckin.tuya.device.DeviceHelper;
import com.lp.teckin.tuya.device.PowerStripHelper;
import com.lp.teckin.tuya.family.FamilyManager;
import com.lp.teckin.utils.DialogUtil;
import com.lp.teckin.utils.ErrorHandleUtil;
import com.lp.teckin.utils.ToastUtil;
import com.lp.teckin.widget.CustomResetStatePw;
import com.lp.teckin.widget.FButton;
import com.mivizo.base.utils.CollectionUtil;
import com.dorbevo.common.utils.log.LogUtil;
import com.suke.widget.SwitchButton;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IOtaListener;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.OTAErrorMessageBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PowerStripSettingActivity extends BaseActivity implements IPowerStripSettingView {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvNickName)
    TextView tvNickName;
    @BindView(R.id.btnChildLockSwitch)
    SwitchButton btnChildLockSwitch;
    @BindView(R.id.containerNickname)
    View containerNickname;
    @BindView(R.id.containerInformation)
    View containerInformation;
    @BindView(R.id.btnDeviceRemove)
    FButton btnDeviceRemove;
    @BindView(R.id.tvFirmware)
    TextView tvFirmware;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.containerFirmware)
    View containerFirmware;
    @BindView(R.id.containerChildrenLock)
    View containerChildrenLock;
    @BindView(R.id.ivNickNameArrow)
    ImageView ivNickNameArrow;
    @BindView(R.id.containerLightState)
    View containerLightState;
    @BindView(R.id.btnLightStateSwitch)
    SwitchButton btnLightStateSwitch;
    @BindView(R.id.tvCurrentFirmware)
    TextView tvCurrentFirmware;
    @BindView(R.id.tvResetFactory)
    TextView tvResetFactory;
    @BindView(R.id.rvNameList)
    RecyclerView rvNameList;
    @BindView(R.id.tvResetState)
    TextView tvResetState;
    @BindView(R.id.containerResetState)
    View containerResetState;

    @BindView(R.id.containerSharing)
    View containerSharing;
    @BindView(R.id.containerThirdControl)
    View containerThirdControl;
    @BindView(R.id.resetState_divider)
    View resetState_divider;
    @BindView(R.id.name_divider)
    View nameDivider;
    @BindView(R.id.info_divider)
    View infoDivider;
    @BindView(R.id.share_divider)
    View shareDivider;
    @BindView(R.id.firmware_divider)
    View firwareDivider;
    @BindView(R.id.childLock_divider)
    View childLock_divider;
    @BindView(R.id.rv_divider)
    View rv_divider;

    /**
     * Id taken from the loaded DeviceBean rather than the intent; it stays null until
     * notifyLoadDeviceInfo runs and is what a shared user's removal sends.
     */
    private String devId;
    /**
     * Device id from the launch intent, used for every presenter, SDK and navigation call on this
     * screen.
     */
    private String mDeviceId;
    /**
     * Last child-lock value read from the data points, compared against the switch so the switch
     * is only toggled when they differ.
     */
    private boolean isChildLock;
    /**
     * Set by the first onProgress of an OTA attempt so the OTA info is reloaded once, not on every
     * progress tick.
     */
    private boolean isFirstUpgradeOnProcess;
    /**
     * Set by the first onFailure of an OTA attempt so the loading dialog is hidden and the error
     * shown only once per attempt.
     */
    private boolean isUpgradeFailure;
    private UpgradeInfoBean mUpgradeInfo;
    private IPowerStripSettingPresenter mPowerStripSettingPresenter;
    private CustomResetStatePw mResetStatePw;
    /**
     * Last known data-point map, keyed by dp id; the reset-state popup reads the relay status from
     * it.
     */
    private Map<String, Object> mDpsMap;
    private ITuyaDevice mDevice;
    private boolean isShare;
    private PowerStripNameListAdapter mPowerNameListAdapter;
    private List<PowerStripName> mPowerStripNames = new ArrayList<>();
    /**
     * Maps popup positions 0, 1 and 2 to their labels; onConfirmClick only sends positions present
     * as keys here.
     */
    private Map<Integer, String>resetItems = new HashMap<>();
    /**
     * Packs the three extras that initData reads back under the same keys; the list is cast to
     * Serializable so it can travel in the intent.
     */
    public static void toPowerStripSettingActivity(Activity activity, String deviceId, Boolean isShare, List<PowerStripName>powerStripNames) {
        Intent intent = new Intent(activity, PowerStripSettingActivity.class);
        intent.putExtra("INTENT_KEY_DEVICE_ID", deviceId);
        intent.putExtra("INTENT_KEY_DEVICE_IS_SHARE", isShare);
        intent.putExtra("INTENT_KEY_DEVICE_NAME_LIST", (Serializable) powerStripNames);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSlideable(false);
        setPreMVersionStatusBar();
        setContentView(R.layout.activity_power_strip_setting);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onPlugRenameEvent only fires while the
        // activity exists.
        EventBus.getDefault().register(this);
        initData();
    }

    private void initData() {
        // Without an intent there is no device id, so the screen closes before any view or
        // presenter work.
        if (getCurrentIntent() == null) {
            finish();
            return;
        }
        mDeviceId = getCurrentIntent().getStringExtra("INTENT_KEY_DEVICE_ID");
        isShare = getCurrentIntent().getBooleanExtra("INTENT_KEY_DEVICE_IS_SHARE", false);
        mPowerStripNames = (List<PowerStripName>)getCurrentIntent().getSerializableExtra("INTENT_KEY_DEVICE_NAME_LIST");
        // Runs before initView, so for a shared device initView hides the reset-state row again
        // even when this made it visible for a five-hole strip.
        showResetState(mDeviceId);
        initView();
        // The presenter must exist before the owner-only steps below, because the OTA, switch and
        // list callbacks all call into it.
        mPowerStripSettingPresenter = new PowerStripSettingPresenter(this, mDeviceId);
        mPowerStripSettingPresenter.loadDeviceInfo(mDeviceId);
        // Shared users only get device info and removal; OTA, outlet names, device listener and
        // reset state are skipped, which is also why onDestroy releases the presenter only when
        // not shared.
        if (!isShare) {
            setupResetFactoryTv();
            setupUpgrade();
            mPowerStripSettingPresenter.loadOtaInfo();
            setupPowerStrpListView();
            registerDeviceListener();
            swithButtonListener();
            initResetData();
        }
    }

    private void initResetData() {
        // Positions match the relay status strings "0", "1" and "2" that
        // showDeviceResetStatePopWindow uses to preselect an item.
        resetItems.put(0, getResources().getString(R.string.power_off));
        resetItems.put(1, getResources().getString(R.string.power_on));
        resetItems.put(2, getResources().getString(R.string.restore_to_previous_status));
    }
    private void showResetState(String deviceId) {
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(deviceId);
        // The reset-state row starts hidden and is shown only for strips that the helper reports
        // as five-hole models.
        if (PowerStripHelper.getInstance().isFiveHolesPowerStrip(deviceBean)) {
            containerResetState.setVisibility(View.VISIBLE);
            resetState_divider.setVisibility(View.VISIBLE);
        }
    }

    private void registerDeviceListener() {
        mDevice = TuyaHomeSdk.newDeviceInstance(mDeviceId);
        mDevice.registerDevListener(new IDevListener() {
            @Override
            public void onDpUpdate(String devId, String dpStr) {
                LogUtil.e("--------->>>> onDpUpdate devId " + devId + "  dps " + dpStr);
                Map<String, Object> dps = DeviceHelper.getInstance().convertDps(dpStr);
                if (dps != null) {
                    // The first update is taken whole, because there are no known keys yet to
                    // filter against.
                    if (mDpsMap == null) {
                        mDpsMap = dps;
                    } else {
                        // only refresh dps that are already known
                        for (Map.Entry<String, Object> entry : dps.entrySet()) {
                            if (mDpsMap.containsKey(entry.getKey())) {
                                mDpsMap.put(entry.getKey(), dps.get(entry.getKey()));
                            }
                        }
                    }
                }

                if (dps != null) {
                    updateUi(mDpsMap);
                }
            }

            @Override
            public void onRemoved(String s) {
                // Navigation to home happens only while the screen is in the foreground; when
                // paused the removal is ignored here.
                if (!isPause()) {
                    HomeActivity.toHomeActivity(PowerStripSettingActivity.this, "TYPE_REMOVE_DEVICE");
                    finish();
                }
            }

            @Override
            public void onStatusChanged(String s, boolean b) {

            }

            @Override
            public void onNetworkStatusChanged(String s, boolean b) {

            }

            @Override
            public void onDevInfoUpdate(String s) {
                // Name changes reach tvNickName through the presenter's
                // notifyOnDevInfoUpdateState.
                mPowerStripSettingPresenter.onDevInfoUpdate(s);
            }
        });
    }

    /**
     * Replaces mDpsMap with the given map; the relay text and the child-lock switch are updated
     * only when the map holds those data points.
     */
    private void updateUi(Map<String, Object> dps) {
        mDpsMap = dps;
        if (dps != null) {
            if (PowerStripHelper.getInstance().isHaveRelayStatus(dps)) {
                String value = PowerStripHelper.getInstance().getRelayStatusValue(dps);
                setupPowerOutageDes(value);
            }

            if (PowerStripHelper.getInstance().isHaveChildLock(dps)) {
                boolean isLock = PowerStripHelper.getInstance().getChildLockValue(dps);
                isChildLock = isLock;
                if (btnChildLockSwitch.isChecked() != isChildLock) {
                    // Toggles the switch without firing its change listener, so a value pushed by
                    // the device is not sent back through setChildLockState.
                    btnChildLockSwitch.toggleNoCallback();
                }
            }
        }
    }

    private void setupPowerOutageDes(String value) {
        // Values other than "0", "1" and "2" match no case and leave the current text unchanged.
        switch (value) {
            case "0":
                tvResetState.setText(getResources().getString(R.string.turn_device_off));
                break;
            case "1":
                tvResetState.setText(getResources().getString(R.string.power_ups));
                break;
            case "2":
                tvResetState.setText(getResources().getString(R.string.restore_to_previous_status));
                break;
        }
    }

    private void swithButtonListener() {
        btnLightStateSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
            }
        });
        // User toggles go straight to the presenter; the result comes back in
        // notifyDevcieChildLockState, which only reports failures.
        btnChildLockSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                mPowerStripSettingPresenter.setChildLockState(isChecked);
            }
        });
    }

    @OnClick({R.id.btnDeviceRemove, R.id.containerSharing, R.id.containerInformation, R.id.containerFirmware, R.id.containerNickname, R.id.containerResetState, R.id.ivLeft, R.id.containerCreateGroup,R.id.tvFirmware, R.id.llSupportAlexa, R.id.llSupportGoogle})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.containerResetState:
                showDeviceResetStatePopWindow();
                break;
            case R.id.containerSharing:
                // Passes the current home id and the nickname as shown on screen.
                DeviceShareUsersActivity.toDeviceShareUsersActivity(this, mDeviceId, FamilyManager.getInstance().getCurrentHomeId(), tvNickName.getText().toString(), 0);
                break;
            case R.id.containerCreateGroup:
                CreateTeckinGroupActivity.toCreateTeckinGroupActivity(this, mDeviceId);
                break;
            case R.id.ivLeft:
                finish();
                break;
            case R.id.btnDeviceRemove:
                DialogUtil.showConfirmWithSubMsgDialog(this, R.string.remove_device,
                        String.format(getResources().getString(R.string.device_remove_tip), tvNickName.getText().toString()), R.string.cancel_upper_case,
                        R.string.confirm_upper_case, new DialogUtil.OnClickConfirmButtonListener() {
                    @Override
                    public void onClickRight() {
                        // Owners delete the device itself, while shared users remove only their
                        // share, using devId from the loaded bean.
                        if (!isShare) {
                            mPowerStripSettingPresenter.removeDevice();
                        }else {
                            mPowerStripSettingPresenter.removeShareDevice(devId);
                        }
                    }
                    @Override
                    public void onClickLeft() {
                    }
                });
                break;
            case R.id.containerNickname:
                // The empty dp id and the trailing 0 mark a whole-device rename, unlike the
                // per-outlet rename in setupPowerStrpListView, which passes the outlet's dp id and
                // 1.
                PowerStripRenameActivity.toPowerStripRenameActivity(this, mDeviceId, tvNickName.getText().toString(), "", 0);
                break;
            case R.id.containerInformation:
                DeviceInfoActivity.toDeviceInfoActivity(this, mDeviceId);
                break;
            case R.id.tvFirmware:
                // Tapping does nothing until OTA info has loaded.
                if (mUpgradeInfo == null) {
                    return;
                }
                // status 1: a new firmware version is available
                if (mUpgradeInfo.getUpgradeStatus() == 1) {
                    showUpgradeDialog();
                }
                break;
            case R.id.llSupportAlexa:
                WebViewActivity.toWebViewActivity(this, "file:///android_asset/web/alexa.html", getResources().getString(R.string.connect_to_alexa));
                break;
            case R.id.llSupportGoogle:
                WebViewActivity.toWebViewActivity(this, "file:///android_asset/web/google.html", getResources().getString(R.string.connect_to_assistant));
            default:
                break;
        }
    }

    private void showDeviceResetStatePopWindow() {
        // A fresh popup is built on each open; onDismiss drops the reference so the next open
        // starts clean.
        mResetStatePw = new CustomResetStatePw(this, new CustomResetStatePw.CustomResetStateListener() {

            @Override
            public void onSelectedClick(int position) {
                mPowerStripSettingPresenter.setPowerResetState(position);
            }

            @Override
            public void onConfirmClick(int position) {
                // Only positions 0 to 2 from resetItems are sent; the presenter's result arrives
                // in notifyDevicePowerResetState.
                if (resetItems.containsKey(position)) {
                    mPowerStripSettingPresenter.setPowerResetState(position);
                }
            }

            @Override
            public void onCancelClick() {

            }
        });

        mResetStatePw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mResetStatePw = null;
            }
        });
        mResetStatePw.setItemMap(resetItems);
        // The current relay status decides which of the three rows is preselected; any other value
        // leaves no row selected.
        String status = PowerStripHelper.getInstance().getRelayStatusValue(mDpsMap);

        if (status.equals("0")) {
            mResetStatePw.setSelected(0);
        } else if(status.equals("1")) {
            mResetStatePw.setSelected(1);
        } else if(status.equals("2")) {
            mResetStatePw.setSelected(2);
        }
        // Anchored to the screen's root container, bottom-centred.
        mResetStatePw.showAtLocation((View) findViewById(R.id.containerDeviceSetting), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
    private void setupUpgrade() {
        // Registered only for owners; onDestroy pairs it with presenter.release under the same
        // isShare check.
        mPowerStripSettingPresenter.registerOtaListener(new IOtaListener() {
            @Override
            public void onSuccess(int i) {
                Log.e("monitor_success", "=========================================>onSuccess");
                // Reloading after success lets notifyLoadOtaInfoSuccess replace the "updating"
                // label with the new version.
                mPowerStripSettingPresenter.loadOtaInfo();
            }

            @Override
            public void onFailure(int i, String s, String s1) {
                Log.e("monitor_failure", "=========================================>onFailure" + "---error" + s1);
                if (!isUpgradeFailure) {
                    isUpgradeFailure = true;
                    hideLoadingDialog();
                    // The reload shows the status the server reports after the failure, and the
                    // Tuya error text is shown as a toast.
                    mPowerStripSettingPresenter.loadOtaInfo();
                    ErrorHandleUtil.toastTuyaError(PowerStripSettingActivity.this, s1);
                }
            }

            @Override
            public void onProgress(int i, int i1) {
                Log.e("monitor_progress", "=========================================>升级到=====" + i1 + "%");
                if (!isFirstUpgradeOnProcess) {
                    isFirstUpgradeOnProcess = true;
                    // The reload on first progress normally returns status 2, which hides the
                    // loading dialog from showUpgradeDialog and shows "updating".
                    mPowerStripSettingPresenter.loadOtaInfo();
                }
            }

            @Override
            public void onStatusChanged(int i, int i1) {

            }

            @Override
            public void onTimeout(int i) {

            }

            @Override
            public void onFailureWithText(int type, String code, OTAErrorMessageBean bean) {

            }
        });
    }

    @Override
    public void notifyLoadDeviceInfo(DeviceBean deviceBean) {
        if (deviceBean != null) {
            tvNickName.setText(deviceBean.getName());
            devId = deviceBean.getDevId();
            // Seeds mDpsMap and the relay and child-lock UI from the bean's data points before any
            // listener push arrives.
            updateUi(deviceBean.getDps());
            // For either of these two product ids the third-party control section is hidden.
            if (deviceBean.getProductId().equals("01wjigkru2tgixxp")|| deviceBean.getProductId().equals("omwxkdvwpxtyjans"))
                containerThirdControl.setVisibility(View.GONE);
        }
    }

    @Override
    public void notifyDevicePowerResetState(String code, int index) {
        // The presenter reports success with the code "SUCCESS", compared without regard to case;
        // any other code is shown as a request error.
        if ("SUCCESS".equalsIgnoreCase(code)) {
            ToastUtil.showToast(this, getString(R.string.status_work_in_twenty_seconds));
        } else {
            ErrorHandleUtil.toastRequestError(this, code);
        }
    }

    @Override
    public void notifyDeviceLightState(String code) {
        if (!"SUCCESS".equalsIgnoreCase(code)) {
            ErrorHandleUtil.toastRequestError(this);
        }
    }

    @Override
    public void notifyDevcieChildLockState(String code) {
        if (!"SUCCESS".equalsIgnoreCase(code)) {
            ErrorHandleUtil.toastRequestError(this);
        }
    }
    @Override
    public void notifyRemoveDeviceState(String code) {
        if ("SUCCESS".equalsIgnoreCase(code)) {
            HomeActivity.toHomeActivity(this, "TYPE_REMOVE_DEVICE");
            finish();
        } else {
            ErrorHandleUtil.toastRequestError(this);
        }
    }

    @Override
    public void notifyLoadOtaInfoSuccess(UpgradeInfoBean upgradeInfo) {
        // A null result keeps whatever OTA info and labels are already shown.
        if (upgradeInfo == null) {
            return;
        }

        mUpgradeInfo = upgradeInfo;
        // 0: up to date, 1: new version available, 2: updating
        switch (upgradeInfo.getUpgradeStatus()) {
            case 1:
                tvFirmware.setText(R.string.update);
                // When an update is available, tvFirmware shows the update prompt that onViewClick
                // reacts to, so the current version moves to the secondary text.
                tvCurrentFirmware.setText(mUpgradeInfo.getCurrentVersion());
                tvCurrentFirmware.setVisibility(View.VISIBLE);
                break;
            case 0:
                tvFirmware.setText(upgradeInfo.getCurrentVersion());
                break;
            case 2:
                // Status 2 ends the loading dialog that showUpgradeDialog opened when the upgrade
                // started.
                hideLoadingDialog();
                tvCurrentFirmware.setVisibility(View.GONE);
                tvFirmware.setText(R.string.updating);
                break;
        }
    }

    private void showUpgradeDialog() {
        DialogUtil.showConfirmWithSubMsgDialog(this, R.string.firmware_update_title,
                String.format(getResources().getString(R.string.firmware_update_tip), mUpgradeInfo.getVersion()), R.string.ignore,
                R.string.upgrade_upper, new DialogUtil.OnClickConfirmButtonListener() {
                    @Override
                    public void onClickRight() {
                        mPowerStripSettingPresenter.startOta();
                        showLoadingDialog(false);
                        // Clearing the flags re-arms the one-time failure and progress handling
                        // for this new attempt.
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
        // Also clears any loading dialog left from an upgrade attempt before the error toast.
        hideLoadingDialog();
        ErrorHandleUtil.toastRequestError(this);
    }

    @Override
    public void notifyResetFactory(String code) {
        // Hides the loading dialog that showResetFactoryDialog opened; on success the device is
        // gone, so the screen returns home.
        hideLoadingDialog();
        if ("SUCCESS".equalsIgnoreCase(code)) {
            HomeActivity.toHomeActivity(this, "TYPE_REMOVE_DEVICE");
            finish();
        } else {
            ErrorHandleUtil.toastTuyaError(this, code);
        }
    }

    @Override
    public void notifyOnDevInfoUpdateState(final DeviceBean deviceBean) {
        tvNickName.setText(deviceBean.getName());
    }

    @Override
    public void notifyloadSwitchNameSuccess(List<PowerStripName> mPowerStripNamesList) {
        // Rebuilds the list in place from the loaded names. For example, codes "switch_1",
        // "switch_usb1", "switch_all" and "countdown_1" keep only the first two, so the aggregate
        // switch and non-switch points never appear as outlets.
        mPowerStripNames.clear();
        if (CollectionUtil.isNotEmpty(mPowerStripNamesList)) {
            for (PowerStripName powerStripName: mPowerStripNamesList) {
                if (powerStripName.getCode().contains("switch") && !powerStripName.getCode().equals("switch_all")) {
                    mPowerStripNames.add(powerStripName);
                }
            }
        }
        mPowerNameListAdapter.setData(mPowerStripNames);
    }

    @Override
    public void notifyloadSwitchNameFail(String code, String error) {}

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mDevice is only created on the owner path, hence the null check.
        if (mDevice != null) {
            mDevice.unRegisterDevListener();
        }

        if (!isShare) {
            mPowerStripSettingPresenter.release();
        }
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        tvTitle.setText(R.string.settings);
        // Shared users see only the title, child-lock-free remove button and the sections not
        // listed here.
        if (isShare) {
            containerNickname.setVisibility(View.GONE);
            nameDivider.setVisibility(View.GONE);
            rvNameList.setVisibility(View.GONE);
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
            rv_divider.setVisibility(View.GONE);
        }
    }

    private void setupResetFactoryTv() {
        // Builds the reset text by formatting the factory_settings word into a sentence, then
        // makes only that word clickable and coloured. For example, if the sentence were "Restore
        // factory settings" with the word at index 8, both spans would cover 8 to 24.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String factory_settings = getString(R.string.factory_settings);
        String reset_factory_settings = String.format(getString(R.string.reset_factory_settings),factory_settings);
        spannableStringBuilder.append(reset_factory_settings);
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                showResetFactoryDialog();
            }
        }, reset_factory_settings.indexOf(factory_settings), (reset_factory_settings.indexOf(factory_settings) + factory_settings.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvResetFactory.setText(spannableStringBuilder);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(this,R.color.theme_text));
        spannableStringBuilder.setSpan(colorSpan, reset_factory_settings.indexOf(factory_settings), (reset_factory_settings.indexOf(factory_settings) + factory_settings.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        tvResetFactory.setMovementMethod(LinkMovementMethod.getInstance());
        tvResetFactory.setText(spannableStringBuilder);
    }

    private void showResetFactoryDialog() {
        DialogUtil.showConfirmWithSubMsgDialog(this,
                getResources().getString(R.string.device_settings_reset), getResources().getString(R.string.device_settings_reset_info), R.string.cancel,
                R.string.confirm, new DialogUtil.OnClickConfirmButtonListener() {
                    @Override
                    public void onClickRight() {
                        // The loading dialog stays until notifyResetFactory hides it.
                        showLoadingDialog(false);
                        mPowerStripSettingPresenter.resetFactory();
                    }

                    @Override
                    public void onClickLeft() {

                    }
                });
    }

    /**
     * Starts from the names passed in the intent; later loads replace them through
     * notifyloadSwitchNameSuccess.
     */
    private void setupPowerStrpListView(){
        mPowerNameListAdapter = new PowerStripNameListAdapter();
        mPowerNameListAdapter.setListener(new PowerStripNameListAdapter.PowerStripListListener() {
            @Override
            public void onItemClick(PowerStripName powerStripName) {
                // Per-outlet rename sends the outlet's dp id and mode 1 to the same rename screen
                // used for the whole device.
                PowerStripRenameActivity.toPowerStripRenameActivity(PowerStripSettingActivity.this, mDeviceId, powerStripName.getName(), powerStripName.getDpId(), 1);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvNameList.setLayoutManager(layoutManager);
        rvNameList.setAdapter(mPowerNameListAdapter);
        mPowerNameListAdapter.setData(mPowerStripNames);
    }
    /**
     * Runs on the main thread and reloads outlet names from the presenter, so the list reflects a
     * rename made on the rename screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlugRenameEvent(PlugRenameEvent plugRenameEvent) {
        mPowerStripSettingPresenter.loadSwitchName(mDeviceId);
    }
}
