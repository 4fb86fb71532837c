/*
 * Base view callbacks that deliver loaded device details, the error code of a work-mode change,
 * and the success or failure of fetching the latest timer task.
 */
package com.lp.teckin.lamp.view;

import com.lp.teckin.base.mvp.IBaseView;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.TimerTask;

public interface ILampView extends IBaseView{
    void notifyLoadDeviceInfoSuccess(DeviceBean deviceBean) ;
    void notifyLoadChangeWorkModeState(String errorCode);
    void notifyGetTimerWithLastTaskSuccess(TimerTask task);
    void notifyGetTimerWithTaskFail(String errorCode,String errorMessage);
}
