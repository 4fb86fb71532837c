/*
 * Contract for the sign-in presenter: resolve a base URL from an open id, email or account, fetch
 * global time, sign in by password or third-party channel, and load or update user info.
 */
package com.lp.teckin.account.presenter;

import com.lp.teckin.base.mvp.IBasePresenter;

public interface ISignInPresenter extends IBasePresenter {

    void getBaseUrlByOpenId(String openId, String platform);

    void getBaseUrlByEmail(String email, String countryCode);

    void getBaseUrlByAccount(String account);

    void getGlobalTime();

    void signIn(String account, String password, String countryCode, String region, float timeZone, String appKey);

    void logout();

    void putUserInfo(int sex, int age, String name, String localName, String address, float height, String country,
                     String province, String city, String town,
                     String zipCode, String email, String phone, String uid, String remark, String extra);

    void thirdAccountLogin(String channelKey, int channelType);

    void getUserInfo();

}
