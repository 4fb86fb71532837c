package com.lp.teckin.powerStrip.view;

import com.lp.teckin.base.mvp.IBaseView;
import com.tuya.smart.sdk.bean.Timer;
import com.tuya.smart.sdk.bean.TimerTask;

/**
 * Timer list of a strip outlet, lamp or lamp group: load, switch, change and remove results.
 * Changing a whole timer answers through the status callbacks too.
 */
public interface IPowerStripScheduleView extends IBaseView {

    /** "SUCCESS" or the SDK error code. */
    void notifyCreateDeviceScheduleState(String state);

    void notifyGetTimerWithTaskSuccess(TimerTask timerTask);

    void notifyGetTimerWithTaskFail(String errorCode, String errorMsg);

    void notifyUpdateTimerStatusWithTaskSuccess(int position, Timer timer, boolean status);

    void notifyUpdateTimerStatusWithTaskFail(String errorCode, String errorMsg, int position, Timer timer);

    void notifyRemoveTimerWithTaskSuccess(int position);

    void notifyRemoveTimerWithTaskFail(String errorCode, String errorMsg);
}
