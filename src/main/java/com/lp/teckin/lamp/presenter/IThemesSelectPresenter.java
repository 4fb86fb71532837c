/*
 * Contract for picking a theme: load device info, change the work mode, and write one theme data
 * point.
 */
package com.lp.teckin.lamp.presenter;

import com.tuya.smart.android.mvp.presenter.IPresenter;

public interface IThemesSelectPresenter extends IPresenter {
    void loadDeviceInfo(String devId);

    void changeWorkMode(String deviceId, String workMode);

    void setTheme(String dpId, String paramsText);
}
