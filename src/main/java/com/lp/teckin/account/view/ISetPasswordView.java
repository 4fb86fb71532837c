/*
 * Callbacks reporting account creation, user-info storage and name-setting results during password
 * setup.
 */
package com.lp.teckin.account.view;

import com.lp.teckin.base.mvp.IBaseView;

public interface ISetPasswordView extends IBaseView {
    public void notifyCreateAccountResult(String result);
    public void notifyPutUserInfo(String result);
    public void notifySetNameResult(String result);
}
