/*
 * Model contract for password changes and logout, each answered by an Observable of the base
 * server response.
 */
package com.lp.teckin.account.model;

import com.lp.network.base.bean.BaseResponse;
import com.lp.teckin.base.mvp.IBaseModel;

import io.reactivex.Observable;

public interface IChangePsdModel extends IBaseModel {
    Observable<BaseResponse> updatePassword(String oldPassword, String newPassword);

    Observable<BaseResponse> updatePsd(String password, String pwd);

    Observable<BaseResponse> logout();
}
