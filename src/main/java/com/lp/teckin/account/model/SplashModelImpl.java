/*
 * Implements ISplashModel by forwarding each call unchanged. Auto login, token time and both token
 * refreshes go to AccountService, and the global time goes to BrainService, the same source that
 * SignInModelImpl and VerifyCodeModel use.
 */
package com.lp.teckin.account.model;

import com.lp.network.account.AccountService;
import com.lp.network.base.bean.BaseResponse;
import com.lp.network.base.bean.entity.RefreshTokenResult;
import com.lp.network.base.bean.entity.TokenTimeResult;
import com.lp.network.base.bean.entity.UserRefreshTokenResult;
import com.lp.network.base.bean.entity.aws.GlobalTimeResult;
import com.lp.network.brain.BrainService;

import io.reactivex.Observable;

public class SplashModelImpl implements ISplashModel {
    @Override
    public Observable<BaseResponse> autoLogin(String zone, String areaCode) {
        // The zone and area code are passed in that order.
        return AccountService.getService().autoLogin(zone,areaCode);
    }

    @Override
    public Observable<BaseResponse<TokenTimeResult>> queryTokenTime() {
        return AccountService.getService().queryTokenTime();
    }

    @Override
    public Observable<BaseResponse<RefreshTokenResult>> refreshToken() {
        // Takes no arguments here, unlike userRefreshToken below, which passes email and mobile.
        return AccountService.getService().refreshToken();
    }

    @Override
    public Observable<BaseResponse<UserRefreshTokenResult>> userRefreshToken(String email, String mobile) {
        return AccountService.getService().userRefreshToken(email,mobile);
    }

    @Override
    public Observable<BaseResponse<GlobalTimeResult>> getGlobalTime() {
        // Global time comes from BrainService, not AccountService.
        return BrainService.getService().getGlobalTime();
    }
}
