/*
 * Implements the account contract by passing every call, with its arguments unchanged, to one SDK
 * user handle fetched in the constructor. No method checks or changes its input. Results of
 * registration, login, nickname change, avatar upload, logout, code requests and password reset
 * come back only through the callback passed in. getUser and isLogin return the SDK's answer
 * directly.
 */
package com.lp.teckin.tuya.account;

import com.tuya.smart.android.user.api.IBooleanCallback;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.api.ILogoutCallback;
import com.tuya.smart.android.user.api.IReNickNameCallback;
import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.api.IResetPasswordCallback;
import com.tuya.smart.android.user.api.IValidateCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaUser;

import java.io.File;

public class TuyaAccountModel implements ITuyaAccountModel {
    /**
     * SDK user handle shared by all methods. It is set once in the constructor and never
     * reassigned.
     */
    private ITuyaUser mITuyaUser;

    /**
     * Fetches the handle eagerly rather than on first use, so every later call on this instance
     * goes to the same SDK object.
     */
    public TuyaAccountModel() {
        mITuyaUser = TuyaHomeSdk.getUserInstance();
    }


    @Override
    public void getRegisterEmailValidateCode(String countryCode, String email, IResultCallback callback) {
        // Requests the code used for sign-up. That code is what registerAccountWithEmail expects
        // as its code argument.
        mITuyaUser.getRegisterEmailValidateCode(countryCode, email, callback);
    }

    @Override
    public void registerAccountWithEmail(String countryCode, String email, String passwd, String code, IRegisterCallback callback) {
        mITuyaUser.registerAccountWithEmail(countryCode, email, passwd, code, callback);
    }

    @Override
    public void loginWithEmail(String countryCode, String email, String passwd, ILoginCallback callback) {
        mITuyaUser.loginWithEmail(countryCode, email, passwd, callback);
    }

    @Override
    public void reRickName(String nickName, IReNickNameCallback callback) {
        mITuyaUser.reRickName(nickName, callback);
    }

    @Override
    public User getUser() {
        // Reads the account from the SDK on each call. Nothing is cached in this class.
        return mITuyaUser.getUser();
    }

    @Override
    public void uploadUserAvatar(File localUri, IBooleanCallback callback) {
        mITuyaUser.uploadUserAvatar(localUri, callback);
    }

    @Override
    public void logout(ILogoutCallback callback) {
        mITuyaUser.logout(callback);
    }

    @Override
    public boolean isLogin() {
        // Answered by the SDK on each call. This class keeps no login flag of its own.
        return mITuyaUser.isLogin();
    }

    @Override
    public void getEmailValidateCode(String countryCode, String email, IValidateCallback callback) {
        mITuyaUser.getEmailValidateCode(countryCode, email, callback);
    }

    @Override
    public void resetEmailPassword(String countryCode, String userAccount, String newPassword, String code,
                                   IResetPasswordCallback callback) {
        mITuyaUser.resetEmailPassword(countryCode, userAccount, newPassword, code, callback);
    }
}
