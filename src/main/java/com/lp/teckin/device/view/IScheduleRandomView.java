/*
 * Mirrors IScheduleCycleView method for method: creation success, failure with a code and message,
 * and a device bean.
 */
package com.lp.teckin.device.view;

import com.lp.teckin.base.mvp.IBaseView;
import com.tuya.smart.sdk.bean.DeviceBean;

public interface IScheduleRandomView extends IBaseView {
    void notifyCreateDeviceScheduleSuccess();

    void notifyCreateDeviceScheduleFail(String code, String msg);

    void notifyGetDeviceBeanSuccess(DeviceBean deviceBean);
}
