/*
 * Callbacks that report, as status strings, the results of updating, refreshing and removing a
 * home.
 */
package com.lp.teckin.home.view;

import com.lp.teckin.base.mvp.IBaseView;

public interface IHomeSettingView extends IBaseView {

    void notifyUpdateHomeState(String status);

    void notifyRefreshHomeState(String status);

    void notifyRemoveHomeState(String status);
}
