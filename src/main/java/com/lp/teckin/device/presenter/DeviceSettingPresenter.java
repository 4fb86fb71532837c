/*
 * Handles the settings screen of one device: reading its cached data, writing single settings as
 * data point commands, removing or factory-resetting it, and checking and running firmware
 * upgrades. Commands, removal, reset and the upgrade calls go to a DeviceModel bound to the
 * constructor's device id. Removing a shared device and reading device data go straight to the
 * Tuya home SDK. Results come back asynchronously and are forwarded to an IDeviceSettingView after
 * a null check. Success is sent as "SUCCESS"; failure sends the SDK's error code or, for reset,
 * its message. The OTA listener, startOta and release are passed to the model unchanged.
 */
package com.lp.teckin.device.presenter;

import com.lp.teckin.device.model.DeviceModel;
import com.lp.teckin.device.model.IDeviceModel;
import com.lp.teckin.device.view.IDeviceSettingView;
import com.lp.teckin.tuya.device.DeviceHelper;
import com.dorbevo.common.utils.log.LogUtil;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IGetOtaInfoCallback;
import com.tuya.smart.sdk.api.IOtaListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;

public class DeviceSettingPresenter implements IDeviceSettingPresenter {

    private IDeviceSettingView mDeviceSettingView;
    private IDeviceModel mDeviceModel;

    public DeviceSettingPresenter(IDeviceSettingView deviceSettingView, String devId) {
        mDeviceSettingView = deviceSettingView;
        mDeviceModel = new DeviceModel(devId);
    }

    @Override
    public void loadDeviceInfo(String devId) {
        DeviceBean device = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (mDeviceSettingView != null) {
            mDeviceSettingView.notifyLoadDeviceInfo(device);
        }
    }

    @Override
    public void setPowerResetState(int index) {
        // The index is sent as a string to the relay status data point looked up in DeviceHelper.
        // The same index is echoed to the view on both paths; for example, index 2 sends "2", and
        // on success the view receives ("SUCCESS", 2).
        mDeviceModel.sendCommand(String.valueOf(DeviceHelper.getInstance().getRelayStatus_id()), String.valueOf(index), new IResultCallback() {

            @Override
            public void onError(String code, String error) {
                LogUtil.e("------->>> setPowerResetState onError code " + code + "  msg " + error);
                if (mDeviceSettingView != null) {
                    mDeviceSettingView.notifyDevicePowerResetState(code, index);
                }
            }

            @Override
            public void onSuccess() {
                LogUtil.e("------->>> setPowerResetState onSuccess ");
                if (mDeviceSettingView != null) {
                    mDeviceSettingView.notifyDevicePowerResetState("SUCCESS", index);
                }
            }
        });
    }

    @Override
    public void setLightState(int lightState) {
        // Maps the requested state onto the value written: 2 gives 180, while 0, 1 and any other
        // number keep the default of 60.
        int value = 60;
        switch (lightState) {
            case 0:
                value = 60;
                break;
            case 1:
                value = 60;
                break;
            case 2:
                value = 180;
                break;
        }
        // Unlike the other commands here, the data point id is the fixed string "9" rather than
        // one looked up in DeviceHelper.
        mDeviceModel.sendCommand("9", value, new IResultCallback() {

            @Override
            public void onError(String code, String error) {
                if (mDeviceSettingView != null) {
                    mDeviceSettingView.notifyDeviceLightState(code);
                }
            }

            @Override
            public void onSuccess() {
                if (mDeviceSettingView != null) {
                    mDeviceSettingView.notifyDeviceLightState("SUCCESS");
                }
            }
        });
    }

    @Override
    public void setChildLockState(boolean state) {
        // The boolean is sent unchanged as the value of the child lock data point looked up in
        // DeviceHelper.
        mDeviceModel.sendCommand(String.valueOf(DeviceHelper.getInstance().getChildLock_id()), state, new IResultCallback() {

            @Override
            public void onError(String code, String error) {
                if (mDeviceSettingView != null) {
                    mDeviceSettingView.notifyDevcieChildLockState(code);
                }
            }

            @Override
            public void onSuccess() {
                if (mDeviceSettingView != null) {
                    mDeviceSettingView.notifyDevcieChildLockState("SUCCESS");
                }
            }
        });
    }

    @Override
    public void removeDevice() {
        // Removes the device through the model. removeShareDevice below reports through the same
        // view method, so the view handles both kinds of removal alike.
        mDeviceModel.removeDevice(new IResultCallback() {

            @Override
            public void onError(String code, String error) {
                if (mDeviceSettingView != null) {
                    mDeviceSettingView.notifyRemoveDeviceState(code);
                }
            }

            @Override
            public void onSuccess() {
                if (mDeviceSettingView != null) {
                    mDeviceSettingView.notifyRemoveDeviceState("SUCCESS");
                }
            }
        });
    }

    @Override
    public void removeShareDevice(String devId) {
        // Goes through the SDK's share instance rather than the model, so it acts on the devId
        // argument, not on the id the presenter was built with.
        TuyaHomeSdk.getDeviceShareInstance().removeReceivedDevShare(devId, new IResultCallback() {

            @Override
            public void onError(String code, String error) {
                if (mDeviceSettingView != null) {
                    mDeviceSettingView.notifyRemoveDeviceState(code);
                }
            }

            @Override
            public void onSuccess() {
                if (mDeviceSettingView != null) {
                    mDeviceSettingView.notifyRemoveDeviceState("SUCCESS");
                }
            }
        });
    }

    @Override
    public void resetFactory() {
        mDeviceModel.resetFactory(new IResultCallback() {

            @Override
            public void onError(String code, String error) {
                // On failure the view receives the error message here, not the code as in the
                // other callbacks.
                if (mDeviceSettingView != null) {
                    mDeviceSettingView.notifyResetFactory(error);
                }
            }

            @Override
            public void onSuccess() {
                if (mDeviceSettingView != null) {
                    mDeviceSettingView.notifyResetFactory("SUCCESS");
                }
            }
        });
    }

    @Override
    public void onDevInfoUpdate(String devId) {
        DeviceBean device = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (mDeviceSettingView != null) {
            mDeviceSettingView.notifyOnDevInfoUpdateState(device);
        }
    }

    @Override
    public void loadOtaInfo() {
        mDeviceModel.getOtaInfo(new IGetOtaInfoCallback() {
            @Override
            public void onSuccess(List<UpgradeInfoBean> upgradeInfoBeans) {
                // An empty or null list produces no view call at all, so the view is not told that
                // nothing came back.
                if (upgradeInfoBeans != null && upgradeInfoBeans.size() > 0) {
                    UpgradeInfoBean upgradeInfo = null;
                    // The loop keeps scanning after a match, so when several entries have type 0
                    // the last one wins. If none has type 0, null is passed to the view.
                    for(UpgradeInfoBean bean : upgradeInfoBeans) {
                        if (bean != null && bean.getType() == 0) {
                            upgradeInfo = bean;
                        }
                    }
                    if (mDeviceSettingView != null) {
                        mDeviceSettingView.notifyLoadOtaInfoSuccess(upgradeInfo);
                    }
                }
            }

            @Override
            public void onFailure(String code, String error) {
                if (mDeviceSettingView != null) {
                    mDeviceSettingView.notifyLoadOtaInfoFailed(code);
                }
            }
        });
    }

    @Override
    public void registerOtaListener(IOtaListener listener) {
        // Passes the listener to the model; the view is not involved.
        mDeviceModel.registerOtaListener(listener);
    }

    @Override
    public void startOta() {
        mDeviceModel.startOta();
    }

    @Override
    public void release() {
        mDeviceModel.release();
    }

}
