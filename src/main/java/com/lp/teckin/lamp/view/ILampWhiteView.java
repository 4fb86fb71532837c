/*
 * Callbacks that deliver error codes for lamp control and on/off switching, loaded device details,
 * and the result of fetching the latest timer task.
 */
package com.lp.teckin.lamp.view;

import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.TimerTask;

public interface ILampWhiteView {
    void notifyControlLampState(String errorCode);
    void notifycontrolOnOffState(String errorCode);
    void notifyLoadDeviceInfo(DeviceBean deviceBean) ;
    void notifyGetTimerWithLastTaskSuccess(TimerTask task);
    void notifyGetTimerWithTaskFail(String errorCode,String errorMessage);
}
