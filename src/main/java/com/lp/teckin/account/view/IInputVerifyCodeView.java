/*
 * Callbacks reporting the results of sending, checking and resending a verification code; the
 * resend state arrives as an int.
 */
package com.lp.teckin.account.view;

import com.lp.teckin.base.mvp.IBaseView;

public interface IInputVerifyCodeView extends IBaseView {
    public void notifySendVerifyCodeResult(String result);
    public void notifyCheckVerifyCodeResult(String result);
    public void notifyResendVerifyCodeState(int state);
}
