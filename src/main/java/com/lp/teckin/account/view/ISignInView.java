/*
 * Callbacks a sign-in presenter uses to report each step, such as base-URL lookup by account or
 * open id, sign-in, global time, user-info storage and push-token registration, and to show or
 * hide a loading dialog.
 */
package com.lp.teckin.account.view;

import com.lp.teckin.base.mvp.IBaseView;

public interface ISignInView extends IBaseView {
    public void notifyPutUserInfo(String result);
    public void notifyAccountNotExist();
    public void notifyGetBaseUrlByAccountResult(String result);
    public void notifySignInResult(String result);
    public void notifyGetGlobalTime();
    public void notifyGetBaseUrlByOpenId(String result);
    public void notifyPushTokenRegisterResult(boolean success, String baseUrl, String fcmToken);

    public void showLoadingDialog();

    public void hideLoadingDialog();
}
