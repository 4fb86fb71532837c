/*
 * Model contract for the launch-time session checks: auto login with a zone and area code,
 * querying the token time, two kinds of token refresh, and fetching the global time.
 */
package com.lp.teckin.account.model;

import com.lp.network.base.bean.BaseResponse;
import com.lp.network.base.bean.entity.RefreshTokenResult;
import com.lp.network.base.bean.entity.TokenTimeResult;
import com.lp.network.base.bean.entity.UserRefreshTokenResult;
import com.lp.network.base.bean.entity.aws.GlobalTimeResult;
import com.lp.teckin.base.mvp.IBaseModel;

import io.reactivex.Observable;

public interface ISplashModel extends IBaseModel {

    Observable<BaseResponse> autoLogin(String zone, String areaCode);

    Observable<BaseResponse<TokenTimeResult>> queryTokenTime();

    Observable<BaseResponse<RefreshTokenResult>> refreshToken();

    /**
     * The user-level refresh is keyed by email and mobile, unlike refreshToken, which takes no
     * arguments.
     */
    Observable<BaseResponse<UserRefreshTokenResult>> userRefreshToken(String email, String mobile);

    Observable<BaseResponse<GlobalTimeResult>> getGlobalTime();
}
