/*
 * Contract for theme screens: load device info, change a device's work mode, and write one theme
 * data point or a map of them.
 */
package com.lp.teckin.lamp.presenter;

import com.tuya.smart.android.mvp.presenter.IPresenter;

import java.util.Map;

public interface ILampThemePresenter extends IPresenter {
    void loadDeviceInfo(String devId);

    void changeWorkMode(String deviceId, String workMode);

    void setTheme(String dpId, String paramsText);

    void setThemes(Map<String, Object> dpsMap);
}
