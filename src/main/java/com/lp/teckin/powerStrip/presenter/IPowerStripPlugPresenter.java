/*
 * Declares what a power-strip plug screen asks of its presenter: loading the device and outlet
 * names, toggling an outlet, sending timer or schedule values, refreshing on device updates, and
 * fetching timer tasks by id and tag.
 */
package com.lp.teckin.powerStrip.presenter;

import com.lp.teckin.base.mvp.IBasePresenter;
import com.lp.teckin.common.bean.SwitchBean;

public interface IPowerStripPlugPresenter extends IBasePresenter {

    void loadDeviceBean(String devId);

    void toggleDevice(final SwitchBean switchBean);

    void loadSwitchName(String devId);

    void setDeviceTimer(String devId, int timer);

    void setDeviceSchedule(String devId, String schedule);

    void onDevInfoUpdate(String devId);

    void getTimerWithTask(String id, String tag);

    void getTimerWithLastTask(String id, String tag);
}
