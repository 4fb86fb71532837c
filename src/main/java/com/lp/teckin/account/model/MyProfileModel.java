/*
 * Gives the profile presenter its account requests by returning AccountService's Observables as
 * they are, with no mapping or error handling.
 */
package com.lp.teckin.account.model;

import com.lp.network.account.AccountService;
import com.lp.network.base.bean.BaseResponse;
import com.lp.network.base.bean.entity.UserInfoResult;

import io.reactivex.Observable;

/**
 * Forwards each call unchanged to AccountService.
 */
public class MyProfileModel implements IMyProfileModel {

    @Override
    public Observable<BaseResponse<UserInfoResult>> getUserInfo() {
        // No scheduler is set here, so the caller chooses the threads for the request and for the
        // result.
        return AccountService.getService().getUserInfo();
    }

    @Override
    public Observable<BaseResponse> updateUserPhoto(String photo) {
        return AccountService.getService().updateUserPhoto(photo);
    }

    @Override
    public Observable<BaseResponse> updateNickname(String nickName) {
        return AccountService.getService().updateNickname(nickName);
    }

    @Override
    public Observable<BaseResponse> logout() {
        return AccountService.getService().logout();
    }
}
