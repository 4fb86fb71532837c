/*
 * Contract for the code-request screen: base URL lookup, global time and sending codes; unlike the
 * other contracts it does not extend IBasePresenter.
 */
package com.lp.teckin.account.presenter;

public interface IVerifyCodePresenter  {

    void getGlobalTime();

    void getBaseUrlByCountry(String countryCode);

    void getBaseUrlByEmail(String email, String countryCode);

    void getBaseUrlByAccount(String emailOrPhone);

    void sendRegisterVerifyCode(String emailOrPhone, String countryCode);

    void sendForgetVerifyCode(String emailOrPhone, String countryCode);

}
