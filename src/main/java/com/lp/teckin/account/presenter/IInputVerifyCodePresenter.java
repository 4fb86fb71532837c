/*
 * Contract for the verification-code screen presenter: send and check codes for registration or a
 * forgotten password, and control the resend countdown.
 */
package com.lp.teckin.account.presenter;

import com.lp.teckin.base.mvp.IBasePresenter;

public interface IInputVerifyCodePresenter extends IBasePresenter {

    void checkRegisterVerifyCode(String emailOrPhone, String verifyCode);

    void checkForgetVerifyCode(String emailOrPhone, String verifyCode);

    void sendRegisterVerifyCode(String emailOrPhone, String countryCode);

    void sendForgetVerifyCode(String emailOrPhone, String countryCode);

    /**
     * Returns the concrete InputVerifyCodePresenter handler type, which ties this contract to that
     * implementation.
     */
    InputVerifyCodePresenter.MyHandler getHandler();

    void resetHandler(int time);

    void countDownResend();

    void countDownStop();

}
