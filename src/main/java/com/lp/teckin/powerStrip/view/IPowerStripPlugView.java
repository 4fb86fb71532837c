package com.lp.teckin.powerStrip.view;

import com.lp.teckin.base.mvp.IBaseView;
import com.lp.teckin.common.bean.PowerStripName;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.TimerTask;

import java.util.List;

/**
 * One outlet of a strip: its switch, countdown and timers. Results given as a string are
 * "SUCCESS" or the error code.
 */
public interface IPowerStripPlugView extends IBaseView {
    void showDevice(DeviceBean deviceBean);

    void notifyOnDevInfoUpdateState(DeviceBean deviceBean);

    void notifyToggleDeviceState(String result);

    void notifySetDeviceTimerState(String result);

    void notifyGetTimerWithTaskSuccess(TimerTask timerTask);

    void notifyGetTimerWithTaskFail(String code, String error);

    void notifyGetTimerWithLastTaskSuccess(TimerTask timerTask);

    void notifyGetTimerWithLastTaskFail(String code, String error);

    void notifyloadSwitchNameSuccess(List<PowerStripName> powerStripNames);

    void notifyloadSwitchNameFail(String code, String error);
}
