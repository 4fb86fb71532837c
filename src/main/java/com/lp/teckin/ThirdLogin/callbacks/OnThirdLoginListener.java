/*
 * Callbacks through which a third-party login reports a user with its token and source, a
 * cancellation, or an error message.
 */
package com.lp.teckin.ThirdLogin.callbacks;

import com.lp.teckin.ThirdLogin.entities.ThirdUser;

/*
 * 第三方登录的 Listener
 *
 */
public interface OnThirdLoginListener {
    void onThirdLoginSuccess(ThirdUser thirdUser, String token, String source);

    void onThirdLoginCancel();

    void onThirdLoginError(String error);
}
