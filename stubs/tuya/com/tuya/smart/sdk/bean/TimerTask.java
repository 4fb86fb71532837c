/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.sdk.bean;

import java.util.ArrayList;
import java.util.List;

/** The timers of one task (a named group of timers) of a device or group. */
public class TimerTask {
    public String taskName;
    public List<Timer> timerList = new ArrayList<>();

    public String getTaskName() {
        return taskName;
    }

    public List<Timer> getTimerList() {
        return timerList;
    }
}
