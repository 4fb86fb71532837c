/*
 * Callback for reporting a theme selection result with an error code and message.
 */
package com.lp.teckin.lamp.view;

public interface ICustomizeThemeView {
    void notifyThemesSelectState(String errorCode,String errorMessage);
}
