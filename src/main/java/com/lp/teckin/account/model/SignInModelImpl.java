/*
 * Implements ISignInModel by handing each call straight to one of two services. Login,
 * registration, user info, reset, profile upload, logout and third-party login and binding go to
 * AccountService. The global time and every base URL lookup go to BrainService. No method changes
 * its arguments or its result, so error handling and threading belong to whoever subscribes.
 */
package com.lp.teckin.account.model;

import com.lp.network.account.AccountService;
import com.lp.network.base.bean.BaseResponse;
import com.lp.network.base.bean.entity.LoginResult;
import com.lp.network.base.bean.entity.RegisterResult;
import com.lp.network.base.bean.entity.UserInfoResult;
import com.lp.network.base.bean.entity.aws.BaseUrlResult;
import com.lp.network.base.bean.entity.aws.GlobalTimeResult;
import com.lp.network.brain.BrainService;

import io.reactivex.Observable;

public class SignInModelImpl implements ISignInModel {
    @Override
    public Observable<BaseResponse<LoginResult>> login(String loginAccount, String password, String zone, String appLan, float ts, String APPVersion) {
        // Arguments go through in the declared order, including the float ts.
        return AccountService.getService().login(loginAccount, password, zone, appLan, ts, APPVersion);
    }

    @Override
    public Observable<BaseResponse<UserInfoResult>> getUserInfo() {
        return AccountService.getService().getUserInfo();
    }

    @Override
    public Observable<BaseResponse<RegisterResult>> register(String email, String password, int type, String techinEid, String mobile) {
        return AccountService.getService().register(email, password, type, techinEid, mobile);
    }

    @Override
    public Observable<BaseResponse> deleteUser(String mobile) {
        return AccountService.getService().deleteUser(mobile);
    }

    @Override
    public Observable<BaseResponse> resetPasswordByCode(String email, String password, String username, String mobile) {
        return AccountService.getService().resetPasswordByCode(email, password, username, mobile);
    }

    @Override
    public Observable<BaseResponse> putUserInfo(int gender, int height, String nickname, String city, String phone, float weight, String techinUserId, String welcome_img, String email, String png_str, String android_plat_id, String username, String AES, String ios_plat_id, String province, String mobile) {
        // Passes all sixteen fields in the interface order. A swap between two String parameters
        // here would still compile but would send the wrong field.
        return AccountService.getService().putUserInfo( gender,  height,  nickname,  city,  phone,  weight,  techinUserId,  welcome_img,  email,  png_str,  android_plat_id,  username,  AES,  ios_plat_id,  province,  mobile);
    }

    @Override
    public Observable<BaseResponse> logout() {
        return AccountService.getService().logout();
    }

    @Override
    public Observable<BaseResponse<GlobalTimeResult>> getGlobalTime() {
        // Time comes from BrainService rather than AccountService.
        return BrainService.getService().getGlobalTime();
    }

    @Override
    public Observable<BaseResponse<BaseUrlResult>> getBaseUrlByAccount(String account) {
        // Base URL lookups also use BrainService, the same as the global time.
        return BrainService.getService().getBaseUrlByAccount(account);
    }

    @Override
    public Observable<BaseResponse<BaseUrlResult>> getBaseUrlByEmail(String account, String status) {
        return BrainService.getService().getBaseUrlByEmail(account,status);
    }

    @Override
    public Observable<BaseResponse<BaseUrlResult>> getBaseUrlByOpenId(String openId, String type) {
        // The service method is named getBaseUrlOpenId, without "By", while the interface method
        // carries it.
        return BrainService.getService().getBaseUrlOpenId(openId, type);
    }

    @Override
    public Observable<BaseResponse<LoginResult>> thirdAccountLogin(String openId, int type) {
        return AccountService.getService().thirdAccountLogin(openId, type);
    }

    @Override
    public Observable<BaseResponse> thirdAccountBind(int type, String openId, String email, String nickname, String photo) {
        // Same argument order as the binding call in ThirdBindTypeModel.
        return AccountService.getService().thirdAccountBind(type, openId,email,nickname,photo);
    }
}
