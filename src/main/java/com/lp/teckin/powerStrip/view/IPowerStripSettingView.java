/*
 * Callbacks a presenter uses to report each request it makes on the strip's settings screen. Most
 * report only a string code; the others carry a device bean, an upgrade bean, an outlet name list,
 * or a code with its error text.
 */
package com.lp.teckin.powerStrip.view;

import com.lp.teckin.base.mvp.IBaseView;
import com.lp.teckin.common.bean.PowerStripName;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;

/**
 * The strip's settings. A code given as a string is "SUCCESS" or the error code.
 */
public interface IPowerStripSettingView extends IBaseView {
    void notifyLoadDeviceInfo(DeviceBean deviceBean);

    /**
     * The int comes alongside the code and is not part of it.
     */
    void notifyDevicePowerResetState(String code, int state);

    void notifyDeviceLightState(String code);

    void notifyDevcieChildLockState(String code);

    void notifyRemoveDeviceState(String code);

    void notifyLoadOtaInfoSuccess(UpgradeInfoBean upgradeInfo);

    /**
     * Unlike the other failures, this one gets only an error text and no code.
     */
    void notifyLoadOtaInfoFailed(String error);

    void notifyResetFactory(String code);

    void notifyOnDevInfoUpdateState(DeviceBean deviceBean);

    void notifyloadSwitchNameSuccess(List<PowerStripName> powerStripNames);

    void notifyloadSwitchNameFail(String code, String error);
}
