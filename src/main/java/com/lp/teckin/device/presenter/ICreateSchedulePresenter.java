/*
 * Declares setting a schedule string on a device or group, and setting an integer timer state.
 */
package com.lp.teckin.device.presenter;

import com.lp.teckin.base.mvp.IBasePresenter;

public interface ICreateSchedulePresenter extends IBasePresenter {

    void setDeviceSchedule(String devId, String data);

    void setDeviceTimer(int state);

    void setGroupSchedule(String groupId, String data);
}
