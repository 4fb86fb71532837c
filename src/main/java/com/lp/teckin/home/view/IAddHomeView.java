/*
 * Callbacks reporting whether creating a home failed, with an error message, or succeeded, with
 * the created HomeBean.
 */
package com.lp.teckin.home.view;

import com.lp.teckin.base.mvp.IBaseView;
import com.tuya.smart.home.sdk.bean.HomeBean;

public interface IAddHomeView extends IBaseView {

    void notifyCreateHomeFailed(String errorMsg);

    void notifyCreateHomeSuccess(HomeBean homeBean);
}
