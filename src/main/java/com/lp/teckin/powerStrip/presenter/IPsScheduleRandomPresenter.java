/*
 * Declares presenter calls for a random-schedule screen: loading the device and sending a timer
 * value, one schedule string or a dp map.
 */
package com.lp.teckin.powerStrip.presenter;

import com.lp.teckin.base.mvp.IBasePresenter;

import java.util.Map;

public interface IPsScheduleRandomPresenter extends IBasePresenter {

    void getDeviceBean(String devId);

    void setDeviceTimer(int timer);

    void setDeviceSchedule(String devId, String schedule);

    void setDeviceSchedules(Map<String, Object> dps);
}
