/*
 * Collects results from device settings actions: loaded or updated device beans, messages for
 * factory reset, removal, light, child lock and power reset, and upgrade info or its failure.
 */
package com.lp.teckin.device.view;

import com.lp.teckin.base.mvp.IBaseView;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.sdk.bean.DeviceBean;

public interface IDeviceSettingView extends IBaseView {

    void notifyLoadDeviceInfo(DeviceBean deviceBean);

    void notifyResetFactory(String msg);

    void notifyRemoveDeviceState(String msg);

    void notifyOnDevInfoUpdateState(DeviceBean tempDev);

    void notifyDeviceLightState(String msg);

    void notifyDevcieChildLockState(String msg);

    /**
     * Power reset results also carry an int type.
     */
    void notifyDevicePowerResetState(String msg,int type);


    void notifyLoadOtaInfoSuccess(UpgradeInfoBean upgradeInfoBean);
    void notifyLoadOtaInfoFailed(String msg);



}
