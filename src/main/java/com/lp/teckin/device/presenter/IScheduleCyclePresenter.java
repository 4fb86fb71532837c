/*
 * Declares setting a device schedule as a string or a map, setting a timer state, and loading the
 * device bean.
 */
package com.lp.teckin.device.presenter;

import com.lp.teckin.base.mvp.IBasePresenter;

import java.util.Map;

public interface IScheduleCyclePresenter extends IBasePresenter {

    void setDeviceSchedule(String devId, String data);

    void setDeviceTimer(int state);

    void setDeviceSchedules(Map<String, Object> map);

    void getDeviceBean(String devId);
}
