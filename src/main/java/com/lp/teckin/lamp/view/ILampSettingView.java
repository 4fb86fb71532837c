package com.lp.teckin.lamp.view;

import com.lp.teckin.base.mvp.IBaseView;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.sdk.bean.DeviceBean;

/**
 * Lamp settings: the device, removal and reset results ("SUCCESS" or what the SDK said), and the
 * firmware state.
 */
public interface ILampSettingView extends IBaseView {

    void notifyLoadDeviceInfo(DeviceBean deviceBean);

    void notifyOnDevInfoUpdateState(DeviceBean deviceBean);

    void notifyRemoveDeviceState(String state);

    void notifyResetFactory(String state);

    void notifyLoadOtaInfoSuccess(UpgradeInfoBean upgradeInfoBean);

    void notifyLoadOtaInfoFailed(String msg);
}
