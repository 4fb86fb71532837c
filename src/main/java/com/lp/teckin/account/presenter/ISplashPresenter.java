/*
 * Contract for the splash presenter: a token check, global time, and a sign-in that takes no time
 * zone or app key.
 */
package com.lp.teckin.account.presenter;

import com.lp.teckin.base.mvp.IBasePresenter;

public interface ISplashPresenter extends IBasePresenter {

    // check is the token effective
    void checkToken(String token, String uid);

    void getGlobalTime();

    void signIn(String account, String password, String countryCode, String region);

}
