/*
 * Takes a device bean plus power data in two forms, today's totals as PowerBean and monthly
 * figures as PowerDayBean, each with its own failure message.
 */
package com.lp.teckin.device.view;

import com.lp.teckin.base.mvp.IBaseView;
import com.lp.teckin.common.bean.PowerBean;
import com.lp.teckin.common.bean.PowerDayBean;
import com.tuya.smart.sdk.bean.DeviceBean;

public interface IPowerManagerView extends IBaseView {
    void showDevice(DeviceBean deviceBean);

    void notifyGetPowerTodayFail(String msg);

    void notifyGetPowerTodaySuccess(PowerBean powerBean);

    void notifyGetPowerMonthFail(String msg);

    void notifyGetPowerMonthSuccess(PowerDayBean powerBean);


}
