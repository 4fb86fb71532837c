/*
 * Contract for the main lamp screen: load device info, change the work mode, look up timers by
 * category, and release.
 */
package com.lp.teckin.lamp.presenter;

import com.lp.teckin.base.mvp.IBasePresenter;

public interface ILampPresenter extends IBasePresenter {
    void loadDeviceinfo(String devId);

    void changeWorkMode(String workMode);

    void getTimerWithLastTask(String devId, String category);

    void release();
}
