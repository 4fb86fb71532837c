/*
 * Callbacks a presenter uses to report password-setting and logout results, plus two further
 * logout hooks.
 */
package com.lp.teckin.account.view;

import com.lp.teckin.base.mvp.IBaseView;

public interface IChangePsdView extends IBaseView {
    public void notifySetPsdState(String state);
    public void notifyLogoutState(String state);
    public void umengLogout(String state);
    public void fcmLogout();
}
