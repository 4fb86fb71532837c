/*
 * Contract for linking a third-party login to an email account: base URL lookup by email,
 * third-party login, password sign-in and binding.
 */
package com.lp.teckin.account.presenter;

import com.lp.teckin.base.mvp.IBasePresenter;

public interface IThirdEmailBindPresenter extends IBasePresenter {

    void getBaseUrlByEmail(String email, String countryCode);

    void thirdAccountLogin(String channelKey, int channelType);

    void signIn(String account, String password, String countryCode, String region, float timeZone);


    void thirdAccountBind(int logType, String loginId, String channelId, String nickName,
                          String headPic);

}
