/*
 * Contract for the colour lamp screen: load device info, fetch timers, switch power, send colour
 * text to a data point, and release.
 */
package com.lp.teckin.lamp.presenter;

import com.lp.teckin.base.mvp.IBasePresenter;

public interface ILampColourPresenter extends IBasePresenter {
    void loadDeviceInfo(String devId);

    void getTimerWithLastTask(String devId, String category);

    void toggleLamp(String dpId, boolean isOpen);

    void changeColor(String dpId, String trim);

    void release();
}
