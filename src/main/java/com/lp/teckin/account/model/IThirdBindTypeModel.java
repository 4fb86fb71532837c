/*
 * Model contract for third-party accounts: listing the bound types as integers, binding an
 * account, and removing the binding for one type.
 */
package com.lp.teckin.account.model;

import com.lp.network.base.bean.BaseResponse;
import com.lp.teckin.base.mvp.IBaseModel;

import io.reactivex.Observable;

import java.util.List;

public interface IThirdBindTypeModel extends IBaseModel {
    Observable<BaseResponse<List<Integer>>> thirdBindType();

    Observable<BaseResponse> thirdAccountBind(int type, String openId, String email, String nickname, String photo);

    Observable<BaseResponse> thirdRemove(int type);
}
