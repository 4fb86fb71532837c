/*
 * Declares a single-device screen's operations: loading and toggling the device, reading today's
 * or a month's power for one data point, and setting or reading schedules and timers.
 */
package com.lp.teckin.device.presenter;

import com.lp.teckin.base.mvp.IBasePresenter;
import com.lp.teckin.common.bean.SwitchBean;

public interface IDevicePresenter extends IBasePresenter {
    void loadDeviceBean(String devId);
    void toggleDevice(SwitchBean switchBean);
    void getPowerToday(String devId, String dpId);
    void getPowerMonth(String devId, String dpId, String month);
    void onDevInfoUpdate(String devId);

    void setDeviceSchedule(String devId, String data);

    void setDeviceTimer(int state);

    void getTimerWithTask(String devId, String i);

    void getTimerWithLastTask(String devId, String i);
}
