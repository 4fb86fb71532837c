/*
 * Declares loading a device and fetching its daily or monthly power statistics for one data point.
 */
package com.lp.teckin.device.presenter;

import com.lp.teckin.base.mvp.IBasePresenter;

public interface IPowerManagerPresenter extends IBasePresenter {
    void loadDeviceBean(String devId);
    void getPowerToday(String devId, String dpId);
    void getPowerMonth(String devId, String dpId, String month);
}
