/*
 * Backs the power-strip settings screen. Relay status, light, child lock, removal, factory reset
 * and firmware update go through a DeviceModel bound to the device id. Device info, shared-device
 * removal and outlet names go straight to TuyaHomeSdk. Most setters report through a single view
 * method that receives either the SDK error code or the literal "SUCCESS". The release method
 * forwards to the model's release.
 */
package com.lp.teckin.powerStrip.presenter;

import com.lp.teckin.common.bean.PowerStripName;
import com.lp.teckin.device.model.DeviceModel;
import com.lp.teckin.device.model.IDeviceModel;
import com.lp.teckin.powerStrip.view.IPowerStripSettingView;
import com.lp.teckin.tuya.device.PowerStripHelper;
import com.dorbevo.common.utils.log.LogUtil;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IGetOtaInfoCallback;
import com.tuya.smart.sdk.api.IOtaListener;
import com.tuya.smart.sdk.api.IRequestCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PowerStripSettingPresenter implements IPowerStripSettingPresenter{
    private IPowerStripSettingView mPowerStripSettingView;
    private IDeviceModel mDeviceModel;

    public PowerStripSettingPresenter(IPowerStripSettingView powerStripSettingView, String devId) {
        mPowerStripSettingView = powerStripSettingView;
        mDeviceModel = new DeviceModel(devId);
    }


    @Override
    public void loadDeviceInfo(String devId) {
        // The bean is read synchronously from the SDK's data instance, so the view is notified
        // before this method returns.
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (mPowerStripSettingView != null) mPowerStripSettingView.notifyLoadDeviceInfo(deviceBean);
    }

    @Override
    public void setPowerResetState(int state) {
        // The data point id from PowerStripHelper and the state are both sent as strings. The
        // state is echoed to the view with the result, so the caller knows which value was
        // attempted.
        mDeviceModel.sendCommand(String.valueOf(PowerStripHelper.getInstance().getRelay_status_id()), String.valueOf(state), new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                // Both outcomes are logged at error level through LogUtil before the view is told.
                LogUtil.e("------->>> setPowerResetState onError code " + code + "  msg " +  error);
                if (mPowerStripSettingView != null) mPowerStripSettingView.notifyDevicePowerResetState(code, state);
            }

            @Override
            public void onSuccess() {
                LogUtil.e("------->>> setPowerResetState onSuccess ");
                if (mPowerStripSettingView != null) mPowerStripSettingView.notifyDevicePowerResetState("SUCCESS", state);
            }
        });
    }

    @Override
    public void setLightState(int state) {
        // Maps the requested state to the value sent to data point "9". State 2 gives 180, while
        // 0, 1 or any other value keeps the default 60, so setLightState(5) sends 60.
        int commend = 60;
        switch (state) {
            case 0:
                commend = 60;
                break;
            case 1:
                commend = 60;
                break;
            case 2:
                commend = 180;
                break;
            default:
                break;
        }
        // Unlike the relay-status setter, this value goes out as an int, not a string.
        mDeviceModel.sendCommand("9", commend, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                if (mPowerStripSettingView != null) mPowerStripSettingView.notifyDeviceLightState(code);
            }

            @Override
            public void onSuccess() {
                if (mPowerStripSettingView != null) mPowerStripSettingView.notifyDeviceLightState("SUCCESS");
            }
        });
    }

    @Override
    public void setChildLockState(boolean isOpen) {
        // The child-lock data point id comes from PowerStripHelper, and the flag is sent as a
        // boolean.
        mDeviceModel.sendCommand(String.valueOf(PowerStripHelper.getInstance().getChild_lock_id()), isOpen, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                if (mPowerStripSettingView != null) mPowerStripSettingView.notifyDevcieChildLockState(code);
            }

            @Override
            public void onSuccess() {
                if (mPowerStripSettingView != null) mPowerStripSettingView.notifyDevcieChildLockState("SUCCESS");
            }
        });
    }

    @Override
    public void removeDevice() {
        // Owned devices are removed through the model, and shared devices use removeShareDevice
        // below. Both report through notifyRemoveDeviceState, so the view handles them the same
        // way.
        mDeviceModel.removeDevice(new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                if (mPowerStripSettingView != null) mPowerStripSettingView.notifyRemoveDeviceState(code);
            }

            @Override
            public void onSuccess() {
                if (mPowerStripSettingView != null) mPowerStripSettingView.notifyRemoveDeviceState("SUCCESS");
            }
        });
    }

    @Override
    public void removeShareDevice(String devId) {
        TuyaHomeSdk.getDeviceShareInstance().removeReceivedDevShare(devId, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                if (mPowerStripSettingView != null) mPowerStripSettingView.notifyRemoveDeviceState(code);
            }

            @Override
            public void onSuccess() {
                if (mPowerStripSettingView != null) mPowerStripSettingView.notifyRemoveDeviceState("SUCCESS");
            }
        });
    }

    @Override
    public void resetFactory() {
        mDeviceModel.resetFactory(new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                // A failure passes the error message rather than the code, unlike the other
                // setters in this class.
                if (mPowerStripSettingView != null) mPowerStripSettingView.notifyResetFactory(error);
            }

            @Override
            public void onSuccess() {
                if (mPowerStripSettingView != null) mPowerStripSettingView.notifyResetFactory("SUCCESS");
            }
        });
    }

    @Override
    public void onDevInfoUpdate(String devId) {
        DeviceBean mDeviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (mPowerStripSettingView != null) mPowerStripSettingView.notifyOnDevInfoUpdateState(mDeviceBean);
    }

    @Override
    public void loadSwitchName(String devId) {
        Map<String, Object> requetMap = new HashMap<>();
        requetMap.put("gwId", devId);
        requetMap.put("devId", devId);
        // Uses the same API name, version and parameters as the main screen's name request, but
        // shows no loading dialog here.
        TuyaHomeSdk.getRequestInstance().requestWithApiName("s.m.dev.dp.get", "2.0", requetMap, new IRequestCallback() {
            @Override
            public void onSuccess(Object result) {
                List<PowerStripName> powerStripNames = PowerStripHelper.getInstance().convertPowerStripName(result.toString());
                if (mPowerStripSettingView != null) mPowerStripSettingView.notifyloadSwitchNameSuccess(powerStripNames);
            }

            @Override
            public void onFailure(String error, String msg) {
                if (mPowerStripSettingView != null) mPowerStripSettingView.notifyloadSwitchNameFail(error, msg);
            }
        });
    }

    @Override
    public void loadOtaInfo() {
        mDeviceModel.getOtaInfo(new IGetOtaInfoCallback() {
            @Override
            public void onSuccess(List<UpgradeInfoBean> upgradeInfoBeans) {
                // A null or empty list produces no view call. Otherwise the last entry with type 0
                // is chosen, and if none has type 0 the view receives null. For example, types [1,
                // 0, 0] select the third entry.
                if (upgradeInfoBeans != null && upgradeInfoBeans.size() > 0) {
                    UpgradeInfoBean info = null;
                    for (UpgradeInfoBean upgradeInfoBean: upgradeInfoBeans) {
                        if (upgradeInfoBean != null && upgradeInfoBean.getType() == 0) info = upgradeInfoBean;
                    }
                    if (mPowerStripSettingView != null) mPowerStripSettingView.notifyLoadOtaInfoSuccess(info);
                }
            }

            @Override
            public void onFailure(String s, String s1) {
                // Only the first failure string is forwarded to the view.
                if (mPowerStripSettingView != null) mPowerStripSettingView.notifyLoadOtaInfoFailed(s);
            }
        });
    }

    @Override
    public void registerOtaListener( IOtaListener iOtaListener) {
        mDeviceModel.registerOtaListener(iOtaListener);
    }

    @Override
    public void startOta() {
        mDeviceModel.startOta();
    }

    /**
     * The methods registerOtaListener, startOta and release only delegate to DeviceModel. Release
     * is the only cleanup hook the presenter exposes.
     */
    @Override
    public void release() {
        mDeviceModel.release();
    }

}
