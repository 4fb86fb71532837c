/*
 * Callbacks for requesting a verification code: a missing account, base-URL lookup by account or
 * by country, the send result, and global time.
 */
package com.lp.teckin.account.view;

import com.lp.teckin.base.mvp.IBaseView;

public interface IVerifyCodeView extends IBaseView {
    public void notifyAccountNotExist();
    public void notifyGetBaseUrlByAccountResult(String result);
    public void nofityBaseUrlByCountryResult(String result);
    public void sendVerifyCodeResult(String result);
    public void notifyGetGlobalTime();
}
