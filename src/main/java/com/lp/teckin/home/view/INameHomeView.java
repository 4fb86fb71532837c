/*
 * Callbacks reporting home creation, with the HomeBean or an error message, and the status of
 * renaming or updating a home.
 */
package com.lp.teckin.home.view;

import com.lp.teckin.base.mvp.IBaseView;
import com.tuya.smart.home.sdk.bean.HomeBean;

public interface INameHomeView extends IBaseView {

    void notifyCreateHomeSuccess(HomeBean homeBean);

    void notifyCreateHomeFailed(String errorMsg);

    void notifyUpdateHomeState(String status);
}
