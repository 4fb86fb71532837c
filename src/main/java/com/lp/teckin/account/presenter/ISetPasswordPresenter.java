/*
 * Contract for the set-password presenter: reset by verification code, register, sign in, log out,
 * delete a user, and set the profile, nickname or a third-party binding.
 */
package com.lp.teckin.account.presenter;

import com.lp.teckin.base.mvp.IBasePresenter;

public interface ISetPasswordPresenter extends IBasePresenter {

    void resetPasswordByCode(String emailOrPhone, String verifyCode, String password, String countryCode);

    void signIn(String account, String password, String countryCode, String region, float timeZone, String appKey);

    void logout();

    void deleteUser(String uid);

    /**
     * The whole profile is passed in one call with many parameters of the same type, so the
     * argument order must match exactly.
     */
    void putUserInfo(int sex, int age, String name, String localName, String address, float height, String country,
                     String province, String city, String town,
                     String zipCode, String email, String phone, String uid, String remark, String extra);

    void thirdAccountBind(int logType, String loginId, String channelId, String nickName,
                          String headPic);

    void setNickName(String nickname);

    void register(String emailOrPhone, String password, int type, String
            verifyCode, String countryCode);

}
