package com.lp.teckin.tuya.account;

import com.tuya.smart.android.user.api.IBooleanCallback;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.api.ILogoutCallback;
import com.tuya.smart.android.user.api.IReNickNameCallback;
import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.api.IResetPasswordCallback;
import com.tuya.smart.android.user.api.IValidateCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.sdk.api.IResultCallback;

import java.io.File;

/**
 * Account operations for email-based users. Apart from getUser and isLogin, which answer directly,
 * every method returns nothing and reports its outcome only through the callback it is given.
 * Registration takes a code from getRegisterEmailValidateCode. getEmailValidateCode uses its own
 * callback type, separate from the registration one, so the two are not interchangeable.
 */
public interface ITuyaAccountModel {
    /**
     * 注册获取邮箱Code
     * @param countryCode
     * @param email
     * @param callback
     */
    void getRegisterEmailValidateCode(String countryCode, String email, IResultCallback callback);

    /**
     * 注册账户
     * @param countryCode
     * @param email
     * @param passwd
     * @param code
     * @param callback
     */
    void registerAccountWithEmail(String countryCode, String email, String passwd, String code, IRegisterCallback callback);

    /**
     * 邮箱登录
     * @param countryCode
     * @param email
     * @param passwd
     * @param callback
     */
    void loginWithEmail(String countryCode, String email, String passwd, ILoginCallback callback);

    /**
     * 更改用户昵称
     * @param nickName
     * @param callback
     */
    void reRickName(String nickName, IReNickNameCallback callback);

    /**
     * 获取账号信息
     * @return
     */
    User getUser();

    /**
     * 上传头像到服务器
     * @param localUri
     * @param callback
     */
    void uploadUserAvatar(File localUri, IBooleanCallback callback);

    /**
     * 退出登录
     * @param callback
     */
    void logout(ILogoutCallback callback);

    /**
     * 是否已经登录
     * @return
     */
    boolean isLogin();

    /**
     * 获取验证code
     * @param countryCode
     * @param email
     * @param callback
     */
    void getEmailValidateCode(String countryCode, String email, IValidateCallback callback);

    /**
     * 重置密码
     * @param countryCode
     * @param userAccount
     * @param newPassword
     * @param code
     * @param callback
     */
    void resetEmailPassword(String countryCode, String userAccount, String newPassword, String code, IResetPasswordCallback callback);
}
