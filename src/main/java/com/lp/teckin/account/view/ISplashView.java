/*
 * Callbacks for the splash screen reporting global time, a token check that succeeds with a user
 * type or fails with a reason, and sign-in data.
 */
package com.lp.teckin.account.view;

import com.lp.teckin.base.view.IBaseActivityView;

public interface ISplashView extends IBaseActivityView {
    public void notifyGetGlobalTime();
    public void notifyCheckTokenSuccess(int userType);
    public void notifyCheckTokenFailed(String reason);

    public void notifySignInResult(String userData);
}
