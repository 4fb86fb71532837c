/*
 * Declares presenter calls for timers addressed by id and tag: fetching them, removing one,
 * changing one's status or its time, loops and value, and sending a schedule string. Position and
 * Timer travel with the removal and update calls.
 */
package com.lp.teckin.powerStrip.presenter;

import com.lp.teckin.base.mvp.IBasePresenter;
import com.tuya.smart.sdk.bean.Timer;

public interface IPowerStripSchedulePresenter extends IBasePresenter {

    void removeTimerWithTask(String id, String tag, String timerId, int position);

    void getTimerWithTask(String id, String tag);

    void setDeviceSchedule(String devId, String schedule);

    void updateTimerStatusWithTask(String id, String tag, String timerId, boolean open, int position, Timer timer);

    void updateTimerWithTask(String id, String tag, String timerId, String time, String loops, String value, boolean openTime, int position, Timer timer);
}
