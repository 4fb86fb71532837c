/*
 * Model contract for sign-in, registration, password reset, profile upload, third-party login and
 * binding, and server address lookup. SignInModelImpl sends the account calls to AccountService
 * and the global time and base URL calls to BrainService.
 */
package com.lp.teckin.account.model;

import com.lp.network.base.bean.BaseResponse;
import com.lp.network.base.bean.entity.LoginResult;
import com.lp.network.base.bean.entity.RegisterResult;
import com.lp.network.base.bean.entity.UserInfoResult;
import com.lp.network.base.bean.entity.aws.BaseUrlResult;
import com.lp.network.base.bean.entity.aws.GlobalTimeResult;
import com.lp.teckin.base.mvp.IBaseModel;

import io.reactivex.Observable;

public interface ISignInModel extends IBaseModel {
    /**
     * ts is a float, separate from the string arguments.
     */
    Observable<BaseResponse<LoginResult>> login(String loginAccount, String password, String zone, String appLan, float ts, String APPVersion);

    Observable<BaseResponse<UserInfoResult>> getUserInfo();

    Observable<BaseResponse<RegisterResult>> register(String email, String password, int type, String techinEid, String mobile);

    Observable<BaseResponse> deleteUser(String mobile);

    Observable<BaseResponse> resetPasswordByCode(String email, String password, String username, String mobile);

    /**
     * Sixteen positional parameters, and the implementation forwards them in this exact order, so
     * adding or moving one means changing the interface, the implementation and every caller
     * together.
     */
    Observable<BaseResponse> putUserInfo(int gender, int height, String nickname, String city, String phone, float weight, String techinUserId, String welcome_img, String email, String png_str, String android_plat_id, String username, String AES, String ios_plat_id, String province, String mobile);

    Observable<BaseResponse> logout();

    Observable<BaseResponse<GlobalTimeResult>> getGlobalTime();

    /**
     * The three base URL lookups are keyed by account, by email plus a status string, or by
     * third-party open id plus a type string.
     */
    Observable<BaseResponse<BaseUrlResult>> getBaseUrlByAccount(String account);

    Observable<BaseResponse<BaseUrlResult>> getBaseUrlByEmail(String account, String status);

    Observable<BaseResponse<BaseUrlResult>> getBaseUrlByOpenId(String openId, String type);

    /**
     * Here the third-party type is an int, while getBaseUrlByOpenId takes it as a String.
     */
    Observable<BaseResponse<LoginResult>> thirdAccountLogin(String openId, int type);

    Observable<BaseResponse> thirdAccountBind(int type, String openId, String email, String nickname, String photo);
}
