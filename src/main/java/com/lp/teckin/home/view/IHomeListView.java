/*
 * Callbacks reporting the loaded list of homes or a failure with code and message, plus a change
 * of the current home identified by its id.
 */
package com.lp.teckin.home.view;

import com.lp.teckin.base.mvp.IBaseView;
import com.tuya.smart.home.sdk.bean.HomeBean;

import java.util.List;

public interface IHomeListView extends IBaseView {
    void notifyLoadHomesSuccess(List<HomeBean> homeBeans);

    void notifyLoadHomesFailed(String errorCode, String errorMsg);

    void notifyChangeHomeState(String homeId);
}
