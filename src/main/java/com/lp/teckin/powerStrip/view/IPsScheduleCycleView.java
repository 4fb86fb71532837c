package com.lp.teckin.powerStrip.view;

import com.lp.teckin.base.mvp.IBaseView;
import com.tuya.smart.sdk.bean.DeviceBean;

/**
 * An outlet's cycle schedule form: the fresh device state, then the result of writing the records.
 */
public interface IPsScheduleCycleView extends IBaseView {
    void notifyGetDeviceBeanSuccess(DeviceBean deviceBean);

    void notifyCreateDeviceScheduleSuccess();

    void notifyCreateDeviceScheduleFail(String errorCode, String errorMsg);
}
