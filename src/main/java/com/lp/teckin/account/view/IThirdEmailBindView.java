/*
 * Callbacks for email binding: user-info storage, an account that does not exist, and base-URL
 * lookup by account.
 */
package com.lp.teckin.account.view;

import com.lp.teckin.base.mvp.IBaseView;

public interface IThirdEmailBindView extends IBaseView {
    public void notifyPutUserInfo(String result);
    public void notifyAccountNotExist();
    public void notifyGetBaseUrlByAccountResult(String result);
}
