/*
 * Contract for the third-party password check: sign in, bind the third-party account, log out and
 * update the profile.
 */
package com.lp.teckin.account.presenter;

import com.lp.teckin.base.mvp.IBasePresenter;

public interface IThirdCheckPsdPresenter extends IBasePresenter {

    void signIn(String account, String password, String countryCode, String region, float timeZone, String appKey);
    void thirdAccountBind(int logType, String loginId, String channelId, String nickName,
                          String headPic);
    void logOut();
    /**
     * Takes the same positional profile parameters as ISetPasswordPresenter and ISignInPresenter.
     */
    void putUserInfo(int sex, int age, String name, String localName, String address, float height, String country,
                     String province, String city, String town,
                     String zipCode, String email, String phone, String uid, String remark, String extra);


}
