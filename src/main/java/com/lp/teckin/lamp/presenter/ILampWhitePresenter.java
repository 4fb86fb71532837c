/*
 * Contract used by LampWhiteFragment: load device info, fetch timers, switch power, and write an
 * integer value such as brightness or temperature to a data point.
 */
package com.lp.teckin.lamp.presenter;

import com.lp.teckin.base.mvp.IBasePresenter;

public interface ILampWhitePresenter extends IBasePresenter {
    void loadDeviceInfo(String devId);

    void getTimerWithLastTask(String devId, String category);

    void toggleLamp(String dpId, boolean isOpen);

    void controlLamp(String dpId, int value);

    void release();
}
