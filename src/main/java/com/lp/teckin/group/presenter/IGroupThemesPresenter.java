/*
 * Presenter contract for loading group info, applying themes one at a time or as a map, switching
 * work mode and releasing resources.
 */
package com.lp.teckin.group.presenter;

import com.tuya.smart.android.mvp.presenter.IPresenter;

import java.util.Map;

public interface IGroupThemesPresenter extends IPresenter {
    void loadGroupInfo(long groupId);

    void setTheme(String code, String themeId);

    void setThemes(Map<String, Object> dpsMap);

    void changeWorkMode(String code, String changeTo);

    void release();
}
