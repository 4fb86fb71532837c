package com.lp.teckin.powerStrip.view;

import com.lp.teckin.base.mvp.IBaseView;
import com.lp.teckin.common.bean.PowerStripName;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;

/**
 * The strip's main screen: the device, its outlet switches and the outlet names.
 */
public interface IPowerStripView extends IBaseView {
    void showDevice(DeviceBean deviceBean);

    void notifyOnDevInfoUpdateState(DeviceBean deviceBean);

    void notitySwitchChangedSuccess();

    void notitySwitchChangedFail(String code, String errorMsg);

    void notifyloadSwitchNameSuccess(List<PowerStripName> powerStripNames);

    void notifyloadSwitchNameFail(String code, String errorMsg);
}
