/*
 * Model contract for the verification code flows and server address lookup. The register and
 * forget-password flows each have a send step and a check step, and the base URL can be looked up
 * by country, by account or by email plus status.
 */
package com.lp.teckin.account.model;

import com.lp.network.base.bean.BaseResponse;
import com.lp.network.base.bean.entity.aws.BaseUrlResult;
import com.lp.network.base.bean.entity.aws.GlobalTimeResult;
import com.lp.teckin.base.mvp.IBaseModel;

import io.reactivex.Observable;

public interface IVerifyCodeModel extends IBaseModel {
    Observable<BaseResponse> sendRegisterVerifyCode(String mobile, String email);

    Observable<BaseResponse> checkRegisterVerifyCode(String mobile, String verifyCode);

    /**
     * The forget-password code takes a mail type string where the register code takes an email.
     */
    Observable<BaseResponse> sendForgetVerifyCode(String mobile, String mailType);

    Observable<BaseResponse> checkForgetVerifyCode(String mobile, String verifyCode);

    Observable<BaseResponse<BaseUrlResult>> getBaseUrlByCountry(String country);

    Observable<BaseResponse<BaseUrlResult>> getBaseUrlByAccount(String account);

    Observable<BaseResponse<GlobalTimeResult>> getGlobalTime();

    Observable<BaseResponse<BaseUrlResult>> getBaseUrlByEmail(String email, String status);
}
