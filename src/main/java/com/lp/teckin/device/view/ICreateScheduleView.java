/*
 * Reports schedule creation outcomes as messages, with separate calls for device and group
 * schedules.
 */
package com.lp.teckin.device.view;

import com.lp.teckin.base.mvp.IBaseView;

public interface ICreateScheduleView extends IBaseView {

    void notifyCreateDeviceScheduleState(String msg);
    void notifyCreateGroupScheduleState(String msg);
}
