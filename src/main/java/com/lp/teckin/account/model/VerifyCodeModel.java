/*
 * Implements IVerifyCodeModel with pass-through calls. The send and check steps for register and
 * forget-password codes go to AccountService, while the global time and the base URL lookups by
 * country, account or email go to BrainService. Each method returns the service's Observable
 * unchanged, so the caller handles subscription, threading and errors.
 */
package com.lp.teckin.account.model;

import com.lp.network.account.AccountService;
import com.lp.network.base.bean.BaseResponse;
import com.lp.network.base.bean.entity.aws.BaseUrlResult;
import com.lp.network.base.bean.entity.aws.GlobalTimeResult;
import com.lp.network.brain.BrainService;

import io.reactivex.Observable;

public class VerifyCodeModel implements IVerifyCodeModel {
    @Override
    public Observable<BaseResponse> sendRegisterVerifyCode(String mobile, String email) {
        // The mobile comes first and the email second, matching the interface.
        return AccountService.getService().sendRegisterVerifyCode(mobile, email);
    }

    @Override
    public Observable<BaseResponse> checkRegisterVerifyCode(String mobile, String verifyCode) {
        return AccountService.getService().checkRegisterVerifyCode(mobile, verifyCode);
    }

    @Override
    public Observable<BaseResponse> sendForgetVerifyCode(String mobile, String mailType) {
        // The second argument is a mail type, not an email address.
        return AccountService.getService().sendForgetVerifyCode(mobile, mailType);
    }

    @Override
    public Observable<BaseResponse> checkForgetVerifyCode(String mobile, String verifyCode) {
        // Checks the code against the same mobile used for sendForgetVerifyCode.
        return AccountService.getService().checkForgetVerifyCode(mobile,verifyCode);
    }

    @Override
    public Observable<BaseResponse<BaseUrlResult>> getBaseUrlByCountry(String country) {
        // Looked up by country, unlike SignInModelImpl, which has no country lookup.
        return BrainService.getService().getBaseUrlByCountry(country);
    }

    @Override
    public Observable<BaseResponse<BaseUrlResult>> getBaseUrlByAccount(String account) {
        return BrainService.getService().getBaseUrlByAccount(account);
    }

    @Override
    public Observable<BaseResponse<GlobalTimeResult>> getGlobalTime() {
        return BrainService.getService().getGlobalTime();
    }

    @Override
    public Observable<BaseResponse<BaseUrlResult>> getBaseUrlByEmail(String account, String status) {
        // The parameter is named account here but email in the interface, and it is passed on with
        // the status in that order.
        return BrainService.getService().getBaseUrlByEmail(account,status);
    }
}
