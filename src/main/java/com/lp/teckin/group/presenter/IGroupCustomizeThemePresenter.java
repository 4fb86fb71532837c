/*
 * Presenter contract for applying themes to a group, either as one data point or as a map, and for
 * setting colours.
 */
package com.lp.teckin.group.presenter;

import com.tuya.smart.android.mvp.presenter.IPresenter;

import java.util.Map;

public interface IGroupCustomizeThemePresenter extends IPresenter {
    void setTheme(String code, String themeId);

    void setThemes(Map<String, Object> dpsMap);

    void changeColor(String dpCode, String value);

    void release();
}
