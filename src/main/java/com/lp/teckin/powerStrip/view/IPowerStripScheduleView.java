package com.lp.teckin.powerStrip.view;

import com.lp.teckin.base.mvp.IBaseView;
import com.tuya.smart.sdk.bean.Timer;
import com.tuya.smart.sdk.bean.TimerTask;

/**
 * A list of cloud timers (an outlet's, or a lamp's): load, switch, remove. A state given as a
 * string is "SUCCESS" or the error code.
 */
public interface IPowerStripScheduleView extends IBaseView {
    void notifyCreateDeviceScheduleState(String state);

    void notifyGetTimerWithTaskSuccess(TimerTask timerTask);

    void notifyGetTimerWithTaskFail(String errorCode, String errorMsg);

    void notifyUpdateTimerStatusWithTaskSuccess(int position, Timer timer, boolean status);

    void notifyUpdateTimerStatusWithTaskFail(String errorCode, String errorMsg, int position, Timer timer);

    void notifyRemoveTimerWithTaskSuccess(int position);

    void notifyRemoveTimerWithTaskFail(String errorCode, String errorMsg);
}
