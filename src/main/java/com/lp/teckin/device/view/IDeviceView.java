/*
 * Feeds the main device screen: the device bean and its updates, the toggle outcome, today's power
 * figures, a timer-setting message, and two separate timer task queries, each with success and
 * failure calls.
 */
package com.lp.teckin.device.view;

import com.lp.teckin.base.mvp.IBaseView;
import com.lp.teckin.common.bean.PowerBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.TimerTask;

public interface IDeviceView extends IBaseView {
    void showDevice(DeviceBean device);

    void notifyOnDevInfoUpdateState(DeviceBean devInfoTempDev);

    void notifyToggleDeviceState(String msg);

    void notifyGetPowerTodayFail(String msg);

    void notifyGetPowerTodaySuccess(PowerBean powerBean);

    /**
     * The last-task and task queries use separate callbacks with the same TimerTask and
     * code-message shapes.
     */
    void notifyGetTimerWithLastTaskSuccess(TimerTask timerTask);

    void notifyGetTimerWithLastTaskFail(String code, String msg);

    void notifyGetTimerWithTaskSuccess(TimerTask timerTask);

    void notifyGetTimerWithTaskFail(String code, String msg);

    void notifySetDeviceTimerState(String msg);


}
