/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.sdk.api;

import com.tuya.smart.android.user.api.IBooleanCallback;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.api.ILogoutCallback;
import com.tuya.smart.android.user.api.IReNickNameCallback;
import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.api.IResetPasswordCallback;
import com.tuya.smart.android.user.api.IValidateCallback;
import com.tuya.smart.android.user.bean.User;

import java.io.File;

/** Account calls: sign-in by uid or email, registration, codes, nickname, avatar, sign-out. */
public interface ITuyaUser {
    /** Registers the uid with this password on first use; later sign-ins must give the same one. */
    void loginWithUid(String countryCode, String uid, String passwd, ILoginCallback callback);

    void loginWithEmail(String countryCode, String email, String passwd, ILoginCallback callback);

    void getRegisterEmailValidateCode(String countryCode, String email, IResultCallback callback);

    void registerAccountWithEmail(String countryCode, String email, String passwd, String code, IRegisterCallback callback);

    void getEmailValidateCode(String countryCode, String email, IValidateCallback callback);

    void resetEmailPassword(String countryCode, String email, String newPassword, String code, IResetPasswordCallback callback);

    void reRickName(String nickName, IReNickNameCallback callback);

    void uploadUserAvatar(File file, IBooleanCallback callback);

    void logout(ILogoutCallback callback);

    boolean isLogin();

    User getUser();
}
