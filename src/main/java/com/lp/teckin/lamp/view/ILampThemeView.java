/*
 * Callbacks that deliver device details and the error codes of work-mode changes and theme
 * selection.
 */
package com.lp.teckin.lamp.view;

import com.tuya.smart.sdk.bean.DeviceBean;

public interface ILampThemeView {
    void notifyLoadDeviceInfo(DeviceBean deviceBean) ;
    void notifyLoadChangeWorkModeState(String errorCode);
    void notifyThemesSelectState(String errorCode);
}
