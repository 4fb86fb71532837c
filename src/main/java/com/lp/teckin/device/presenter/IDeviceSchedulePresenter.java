/*
 * Declares reading, removing and updating a device's timers for a task, plus setting schedules
 * either as one data string or as a map.
 */
package com.lp.teckin.device.presenter;

import com.lp.teckin.base.mvp.IBasePresenter;
import com.tuya.smart.sdk.bean.Timer;

import java.util.Map;

public interface IDeviceSchedulePresenter extends IBasePresenter {

    void getTimerWithTask(String devId, String i);

    void removeTimerWithTask(final String devId, final String i, final String id, int type);

    /**
     * Takes three value strings, a flag, an int type and the Timer being edited.
     */
    void updateTimerWithTask(String devId, String i, String id, String value, String value1, String value2, boolean b, int type, Timer timer);

    void updateTimerStatusWithTask(String devId, String i, String id, boolean b, int type, Timer timer);

    void setDeviceSchedule(String devId, String data);

    void setDeviceSchedules(Map<String, Object> map);
}
