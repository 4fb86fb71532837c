/*
 * Contract for setting a device timer from a number of hours.
 */
package com.lp.teckin.lamp.presenter;

import com.lp.teckin.base.mvp.IBasePresenter;

public interface ILampTimerPresenter extends IBasePresenter {
    void setDeviceTimer(int hours);
}
