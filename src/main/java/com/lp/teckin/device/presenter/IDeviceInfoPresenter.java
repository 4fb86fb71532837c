/*
 * Declares device info and share queries by id, IP lookup by MAC address, and release.
 */
package com.lp.teckin.device.presenter;

import com.lp.teckin.base.mvp.IBasePresenter;

public interface IDeviceInfoPresenter extends IBasePresenter {
    void loadDeviceInfo(String devId);
    void queryShareDev(String devId);
    void getDeviceIp(String macAddress);
    void release();
}
