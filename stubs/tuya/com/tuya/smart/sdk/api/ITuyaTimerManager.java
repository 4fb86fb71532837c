/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.sdk.api;

import java.util.Map;

/**
 * Cloud timers of a device or group (devId is the device id or the group id as text), kept per
 * task name. loops is seven 0/1 digits from Sunday ("0000000" runs once); time is "HH:mm".
 */
public interface ITuyaTimerManager {
    void addTimerWithTask(String taskName, String devId, String loops, Map<String, Object> dps, String time,
                          IResultStatusCallback callback);

    void getTimerWithTask(String taskName, String devId, IGetTimerWithTaskCallback callback);

    void updateTimerWithTask(String taskName, String devId, String timerId, String loops, Map<String, Object> dps,
                             String time, boolean isOpen, IResultStatusCallback callback);

    void updateTimerStatusWithTask(String taskName, String devId, String timerId, boolean isOpen,
                                   IResultStatusCallback callback);

    void removeTimerWithTask(String taskName, String devId, String timerId, IResultStatusCallback callback);
}
