/*
 * Callbacks that the group schedule presenter uses to hand timer load, switch, removal and group
 * info results back to the screen.
 */
package com.lp.teckin.group.view;

import com.lp.teckin.base.mvp.IBaseView;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.Timer;
import com.tuya.smart.sdk.bean.TimerTask;

/**
 * A group's schedule screens: its timers loaded, switched and removed, and its info changed.
 */
public interface IGroupView extends IBaseView {

    void notifyGetTimerWithTaskSuccess(TimerTask task);

    void notifyGetTimerWithTaskFail(String code, String error);

    void notifyRemoveTimerWithTaskSuccess(int position);

    void notifyRemoveTimerWithTaskFail(String code, String error);

    /**
     * position and timer identify the row the status change applied to.
     */
    void notifyUpdateTimerStatusWithTaskSuccess(int position, Timer timer, boolean isOn);

    /**
     * Carries the same position and timer as the success callback, plus the error code and text.
     */
    void notifyUpdateTimerStatusWithTaskFail(String code, String error, int position, Timer timer);

    void notifyOnGroupInfoUpdate(GroupBean groupBean);
}
