/*
 * Callbacks that deliver loaded device details and the result of fetching the latest timer task to
 * a view.
 */
package com.lp.teckin.lamp.view;

import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.TimerTask;

public interface ILampColorView {
    void notifyLoadDeviceInfo(DeviceBean deviceBean) ;
    void notifyGetTimerWithLastTaskSuccess(TimerTask task);
    void notifyGetTimerWithTaskFail(String errorCode,String errorMessage);
}
