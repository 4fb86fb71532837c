/*
 * Model contract for the profile screen: fetching user info, updating the photo or nickname, and
 * logging out, each as an Observable of a server response.
 */
package com.lp.teckin.account.model;

import com.lp.network.base.bean.BaseResponse;
import com.lp.network.base.bean.entity.UserInfoResult;
import com.lp.teckin.base.mvp.IBaseModel;

import io.reactivex.Observable;

public interface IMyProfileModel extends IBaseModel {

    Observable<BaseResponse<UserInfoResult>> getUserInfo();

    Observable<BaseResponse> updateUserPhoto(String photo);

    Observable<BaseResponse> updateNickname(String nick_name);

    Observable<BaseResponse> logout();
}
