/*
 * Turns lamp-setting requests into calls on a DeviceModel built for one device id, or on the SDK's
 * data and share instances, and reports each result to ILampSettingView. Device info is read
 * synchronously, while removal, reset and firmware queries answer through callbacks. Every
 * callback checks mView first, and release clears mView, so results that arrive after release are
 * dropped. Removal reports "SUCCESS" or the error code, and reset reports "SUCCESS" or the error
 * message.
 */
package com.lp.teckin.lamp.presenter;

import com.lp.teckin.device.model.DeviceModel;
import com.lp.teckin.device.model.IDeviceModel;
import com.lp.teckin.lamp.view.ILampSettingView;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IGetOtaInfoCallback;
import com.tuya.smart.sdk.api.IOtaListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;

/**
 * Presenter for lamp settings, over a DeviceModel bound to the lamp. Results reach the view while
 * one is set.
 */
public class LampSettingPresenter implements ILampSettingPresenter {

    private ILampSettingView mView;
    /**
     * Bound to the constructor's device id; loadDeviceInfo and onDevInfoUpdate read from the SDK
     * by the id they are given instead.
     */
    private IDeviceModel mDeviceModel;

    public LampSettingPresenter(ILampSettingView view, String devId) {
        mView = view;
        mDeviceModel = new DeviceModel(devId);
    }

    @Override
    public void loadDeviceInfo(String devId) {
        // May be null if the SDK holds no such device; the view skips a null.
        DeviceBean device = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (mView != null) {
            mView.notifyLoadDeviceInfo(device);
        }
    }

    @Override
    public void removeDevice() {
        mDeviceModel.removeDevice(new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                if (mView != null) {
                    // Passes the code, not the message; the view only checks whether it equals
                    // "SUCCESS".
                    mView.notifyRemoveDeviceState(code);
                }
            }

            @Override
            public void onSuccess() {
                if (mView != null) {
                    mView.notifyRemoveDeviceState("SUCCESS");
                }
            }
        });
    }

    /** A failure hands on the SDK's message, which the view toasts. */
    @Override
    public void resetFactory() {
        mDeviceModel.resetFactory(new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                if (mView != null) {
                    mView.notifyResetFactory(error);
                }
            }

            @Override
            public void onSuccess() {
                if (mView != null) {
                    mView.notifyResetFactory("SUCCESS");
                }
            }
        });
    }

    /** Tells the view the firmware entry of type 0 (the main module), when the list has one. */
    @Override
    public void loadOtaInfo() {
        mDeviceModel.getOtaInfo(new IGetOtaInfoCallback() {
            @Override
            public void onSuccess(List<UpgradeInfoBean> upgradeInfoBeans) {
                // A null or empty list returns without telling the view, so the firmware row keeps
                // its previous text.
                if (upgradeInfoBeans == null || upgradeInfoBeans.isEmpty()) {
                    return;
                }
                UpgradeInfoBean upgradeInfo = null;
                // The loop does not stop early, so the last type 0 entry wins; for [type 9, type
                // 0] the second is sent, and with no type 0 entry the view gets null.
                for (UpgradeInfoBean bean : upgradeInfoBeans) {
                    if (bean != null && bean.getType() == 0) {
                        upgradeInfo = bean;
                    }
                }
                if (mView != null) {
                    mView.notifyLoadOtaInfoSuccess(upgradeInfo);
                }
            }

            @Override
            public void onFailure(String code, String error) {
                if (mView != null) {
                    mView.notifyLoadOtaInfoFailed(error);
                }
            }
        });
    }

    @Override
    public void startOta() {
        mDeviceModel.startOta();
    }

    /** Leaves a device shared with this account; the owner keeps it. */
    @Override
    public void removeShareDevice(String deviceId) {
        TuyaHomeSdk.getDeviceShareInstance().removeReceivedDevShare(deviceId, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                if (mView != null) {
                    mView.notifyRemoveDeviceState(code);
                }
            }

            @Override
            public void onSuccess() {
                if (mView != null) {
                    mView.notifyRemoveDeviceState("SUCCESS");
                }
            }
        });
    }

    @Override
    public void registerOtaListener(IOtaListener iOtaListener) {
        mDeviceModel.registerOtaListener(iOtaListener);
    }

    @Override
    public void release() {
        // The view is cleared before the model is released, so late callbacks find no view.
        mView = null;
        mDeviceModel.release();
    }

    @Override
    public void onDevInfoUpdate(String devId) {
        DeviceBean device = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        // Unlike loadDeviceInfo, a null device is not passed on here.
        if (mView != null && device != null) {
            mView.notifyOnDevInfoUpdateState(device);
        }
    }
}
