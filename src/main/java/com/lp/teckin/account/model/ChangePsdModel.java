/*
 * Forwards password updates and logout to AccountService and returns each Observable as is, so
 * threading and subscription are left to the caller.
 */
package com.lp.teckin.account.model;

import com.lp.network.account.AccountService;
import com.lp.network.base.bean.BaseResponse;

import io.reactivex.Observable;

public class ChangePsdModel implements IChangePsdModel{
    @Override
    public Observable<BaseResponse> updatePassword(String oldPassword, String newPassword) {
        return AccountService.getService().updatePassword(oldPassword,newPassword);
    }

    @Override
    public Observable<BaseResponse> updatePsd(String password, String pwd) {
        return AccountService.getService().updatePsd(password,pwd);
    }

    @Override
    public Observable<BaseResponse> logout() {
        return AccountService.getService().logout();
    }
}
