/*
 * Declares the account, login, token, system-message and third-party binding HTTP endpoints as a
 * Retrofit interface, each returning an RxJava Observable of BaseResponse. AccountService builds
 * each request object and passes its body to a proxy from DorbevoServiceManager, using createV1
 * for most calls and createBrain for the two uid/account lookups, so relative paths resolve
 * against that client's base URL. With the RxJava call adapter nothing is sent until a caller
 * subscribes. Methods typed with a raw BaseResponse give callers only the envelope, with no typed
 * payload.
 */
package com.lp.network.account;

import com.lp.network.base.bean.BaseResponse;
import com.lp.network.base.bean.entity.AccountResult;
import com.lp.network.base.bean.entity.ActiveMessage;
import com.lp.network.base.bean.entity.LoginResult;
import com.lp.network.base.bean.entity.RefreshTokenResult;
import com.lp.network.base.bean.entity.RegisterResult;
import com.lp.network.base.bean.entity.SystemMessage;
import com.lp.network.base.bean.entity.TokenTimeResult;
import com.lp.network.base.bean.entity.UidResult;
import com.lp.network.base.bean.entity.UserInfoResult;
import com.lp.network.base.bean.entity.UserRefreshTokenResult;
import com.lp.network.base.bean.request.AutoLoginRequest;
import com.lp.network.base.bean.request.DelSystemMsgRequest;
import com.lp.network.base.bean.request.LoginRequest;
import com.lp.network.base.bean.request.RegisterRequest;
import com.lp.network.base.bean.request.RegisterSendRequest;
import com.lp.network.base.bean.request.RegisterVerifyRequest;
import com.lp.network.base.bean.request.ReportUserRequest;
import com.lp.network.base.bean.request.ResetPsdRequest;
import com.lp.network.base.bean.request.ThirdAccountBindRequest;
import com.lp.network.base.bean.request.ThirdAccountLoginRequest;
import com.lp.network.base.bean.request.UnBindRequest;
import com.lp.network.base.bean.request.UpdateMsgStatuesRequest;
import com.lp.network.base.bean.request.UpdateNicknameRequest;
import com.lp.network.base.bean.request.UpdatePasswordRequest;
import com.lp.network.base.bean.request.UpdatePsdRequest;
import com.lp.network.base.bean.request.UpdateUserPhotoRequest;
import com.lp.network.base.bean.request.UpdateUserRequest;
import com.lp.network.base.bean.request.UserDelRequest;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * @FileName:com.lp.network.account.AccountModule
 * @Description: 账户域名接口类
 */

public interface AccountModule {
    @POST("register/send")
    Observable<BaseResponse> sendRegisterVerifyCode(@Body RegisterSendRequest.Body body);

    @POST("register/verify")
    Observable<BaseResponse> checkRegisterVerifyCode(@Body RegisterVerifyRequest.Body body);

    @POST("register/register")
    Observable<BaseResponse<RegisterResult>> register(@Body RegisterRequest.Body body);

    @POST("user/del")
    Observable<BaseResponse> deleteUser(@Body UserDelRequest.Body body);

    @POST("login/login")
    Observable<BaseResponse<LoginResult>> login(@Body LoginRequest.Body body);

    @POST("login/auto")
    Observable<BaseResponse> autoLogin(@Body AutoLoginRequest.Body body);

    /**
     * Takes the same body type as sendRegisterVerifyCode, so the path alone decides whether the
     * code is for registration or for a forgotten password.
     */
    @POST("login/send")
    Observable<BaseResponse> sendForgetVerifyCode(@Body RegisterSendRequest.Body body);

    @POST("login/verify")
    Observable<BaseResponse> checkForgetVerifyCode(@Body RegisterVerifyRequest.Body body);

    @POST("tuya/reset")
    Observable<BaseResponse> resetPasswordByCode(@Body ResetPsdRequest.Body body);

    @POST("login/logout")
    Observable<BaseResponse> logout();

    @GET("user/read")
    Observable<BaseResponse<UserInfoResult>> getUserInfo();

    /**
     * Four methods share this path, each with a different Body class, so the fields serialized
     * into the one update call depend on which class is passed.
     */
    @POST("user/update")
    Observable<BaseResponse> updateUserInfo(@Body UpdateUserRequest.Body body);

    @POST("user/update")
    Observable<BaseResponse> updateNickName(@Body UpdateNicknameRequest.Body body);

    @POST("user/update")
    Observable<BaseResponse> updatePsd(@Body UpdatePsdRequest.Body body);

    @POST("tuya/update-info")
    Observable<BaseResponse> updatePassword(@Body UpdatePasswordRequest.Body body);

    @POST("user/update")
    Observable<BaseResponse> updateUserPhoto(@Body UpdateUserPhotoRequest.Body body);

    @POST("user/put")
    Observable<BaseResponse> reportUserInfo(@Body ReportUserRequest.Body body);

    @GET("user/t-time")
    Observable<BaseResponse<TokenTimeResult>> queryTokenTime();

    @POST("login/refresh")
    Observable<BaseResponse<RefreshTokenResult>> refreshToken();

    @GET("user/refresh")
    Observable<BaseResponse<UserRefreshTokenResult>> userRefreshToken(@Query("uid") String uidRefreshTokenRequest, @Query("refresh_token") String refreshToken);

    /**
     * AccountService calls this and getAccountByUid through the createBrain client instead of
     * createV1, so these paths resolve against that client's base URL.
     */
    @GET("account/tuya")
    Observable<BaseResponse<UidResult>> getUidByAccount(@Query("account") String account);

    @GET("user/account")
    Observable<BaseResponse<AccountResult>> getAccountByUid(@Query("uid") String uid);

    /**
     * Shares its path with the one-argument overload below; this form adds time and type and
     * declares one SystemMessage as the payload, while the other declares a List, so the converter
     * parses the data as an object here and as an array there.
     */
    @GET("msg/sys-list")
    Observable<BaseResponse<SystemMessage>> getSystemMessage(@Query("rows") int rows,@Query("time") int time,@Query("type") int type);

    @GET("msg/sys-list")
    Observable<BaseResponse<List<SystemMessage>>> getSystemMessage(@Query("rows") int rows);

    @POST("msg/del")
    Observable<BaseResponse> delMessage(@Body DelSystemMsgRequest.Body body);

    @POST("msg/sysall")
    Observable<BaseResponse> delSysAllMsg();

    @POST("msg/status")
    Observable<BaseResponse> updateMessageStatus(@Body UpdateMsgStatuesRequest.Body body);

    @GET("msg/get-last-active")
    Observable<BaseResponse<ActiveMessage>> getLastActiveMessage();

    @POST("http://172.16.35.76/mixphp/apps/api/public/index.php/api/login/auto")
    Observable<BaseResponse<Void>> testData();

    @POST("third-party/bind")
    Observable<BaseResponse> thirdAccountBind(@Body ThirdAccountBindRequest.Body body);

    @POST("third-party/login")
    Observable<BaseResponse<LoginResult>> thirdAccountLogin(@Body ThirdAccountLoginRequest.Body body);

    @GET("third-party/bind-type")
    Observable<BaseResponse<List<Integer>>> thirdBindType();

    @POST("third-party/remove")
    Observable<BaseResponse> thirdRemove(@Body UnBindRequest.Body body);
}
