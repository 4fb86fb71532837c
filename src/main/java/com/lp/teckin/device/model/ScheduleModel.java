/*
 * Each timer call goes straight to the SDK's timer manager, which is fetched again on every call,
 * so the model keeps no state between calls. Only the update path changes its input: the timer's
 * dps arrive as JSON text and are turned into a map before the SDK sees them.
 */
package com.lp.teckin.device.model;

import com.lp.teckin.tuya.device.ScheduleHelper;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IGetTimerWithTaskCallback;
import com.tuya.smart.sdk.api.IResultStatusCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Cloud timers through the SDK's timer manager.
 */
public class ScheduleModel implements IScheduleModel {

    @Override
    public void getTimerWithTask(String taskName, String devId, IGetTimerWithTaskCallback callback) {
        TuyaHomeSdk.getTimerManagerInstance().getTimerWithTask(taskName, devId, callback);
    }

    @Override
    public void setScheduleAtion(String devId, String taskName, String loops, Map<String, Object> dps, String time,
                                 IResultStatusCallback callback) {
        // The parameters arrive with devId first, but the SDK call takes taskName first. Keep this
        // order when editing, or the timer goes to the wrong task and device.
        TuyaHomeSdk.getTimerManagerInstance().addTimerWithTask(taskName, devId, loops, dps, time, callback);
    }

    @Override
    public void updateTimerWithTask(String taskName, String devId, String timerId, String loops, String time, String dps,
                                    boolean isOpen, IResultStatusCallback callback) {
        // When convertDps gives null, an empty map goes to the SDK in its place. The timer is then
        // rewritten with no dps rather than the call being made with null.
        Map<String, Object> dpsMap = ScheduleHelper.getInstance().convertDps(dps);
        TuyaHomeSdk.getTimerManagerInstance().updateTimerWithTask(taskName, devId, timerId, loops,
                dpsMap == null ? new HashMap<>() : dpsMap, time, isOpen, callback);
    }

    @Override
    public void updateTimerStatusWithTask(String taskName, String devId, String timerId, boolean isOpen,
                                          IResultStatusCallback callback) {
        TuyaHomeSdk.getTimerManagerInstance().updateTimerStatusWithTask(taskName, devId, timerId, isOpen, callback);
    }

    @Override
    public void removeTimerWithTask(String taskName, String devId, String timerId, IResultStatusCallback callback) {
        TuyaHomeSdk.getTimerManagerInstance().removeTimerWithTask(taskName, devId, timerId, callback);
    }

    /** Holds nothing of its own. */
    @Override
    public void release() {
    }
}
