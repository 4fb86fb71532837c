/*
 * Receives the results of timer task work for a device: fetching the task, toggling one timer,
 * removing one, and creating a schedule. Success and failure arrive as separate calls.
 */
package com.lp.teckin.device.view;

import com.lp.teckin.base.mvp.IBaseView;
import com.tuya.smart.sdk.bean.Timer;
import com.tuya.smart.sdk.bean.TimerTask;

public interface IDeviceScheduleView extends IBaseView {
    void notifyGetTimerWithTaskSuccess(TimerTask timerTask);

    void notifyGetTimerWithTaskFail(String code, String msg);

    /**
     * Both this and the failure call carry the position and Timer of the affected entry.
     */
    void notifyUpdateTimerStatusWithTaskSuccess(int position, Timer timer, boolean tag);

    void notifyUpdateTimerStatusWithTaskFail(String code, String msg, int position, Timer timer);

    void notifyRemoveTimerWithTaskSuccess(int position);

    void notifyRemoveTimerWithTaskFail(String code, String msg);

    void notifyCreateDeviceScheduleState(String msg);

}
