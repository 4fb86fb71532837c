/*
 * Each command takes either a data-point id with a text value or a whole map of them, and release
 * frees the presenter's resources.
 */
package com.lp.teckin.lamp.presenter;

import com.tuya.smart.android.mvp.presenter.IPresenter;

import java.util.Map;

/**
 * Switches scenes and themes of a lamp.
 */

public interface ICustomizeThemesPresenter extends IPresenter {

    void setTheme(String dpId, String paramsText);

    void setThemes(Map<String, Object> dpsMap);

    void changeColor(String dpId, String paramsText);

    void release();
}
