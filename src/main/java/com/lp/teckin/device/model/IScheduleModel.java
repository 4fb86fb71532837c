package com.lp.teckin.device.model;

import com.lp.teckin.base.mvp.IBaseModel;
import com.tuya.smart.sdk.api.IGetTimerWithTaskCallback;
import com.tuya.smart.sdk.api.IResultStatusCallback;

import java.util.Map;

/**
 * Cloud timers of a device or group (devId is the group id as text for a group), kept per task.
 * Loops are seven 0/1 digits from Sunday, times "HH:mm".
 */
public interface IScheduleModel extends IBaseModel {

    void getTimerWithTask(String taskName, String devId, IGetTimerWithTaskCallback callback);

    /**
     * Adds a timer that sets these dps. The screens hand the loops before the dps and the time
     * after them.
     */
    void setScheduleAtion(String devId, String taskName, String loops, Map<String, Object> dps, String time,
                          IResultStatusCallback callback);

    /** Changes a timer; dps is the JSON of the dps it sets. */
    void updateTimerWithTask(String taskName, String devId, String timerId, String loops, String time, String dps,
                             boolean isOpen, IResultStatusCallback callback);

    void updateTimerStatusWithTask(String taskName, String devId, String timerId, boolean isOpen,
                                   IResultStatusCallback callback);

    void removeTimerWithTask(String taskName, String devId, String timerId, IResultStatusCallback callback);

    void release();
}
