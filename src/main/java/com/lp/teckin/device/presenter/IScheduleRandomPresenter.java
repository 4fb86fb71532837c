/*
 * Declares the same four operations as the cycle schedule contract: a schedule as a string or map,
 * a timer state, and device bean loading.
 */
package com.lp.teckin.device.presenter;

import com.lp.teckin.base.mvp.IBasePresenter;

import java.util.Map;

public interface IScheduleRandomPresenter extends IBasePresenter {

    void setDeviceSchedule(String devId, String data);

    void setDeviceTimer(int state);

    void setDeviceSchedules(Map<String, Object> map);

    void getDeviceBean(String devId);
}
