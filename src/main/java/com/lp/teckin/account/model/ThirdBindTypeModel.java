/*
 * Implements IThirdBindTypeModel by forwarding each call to AccountService and returning its
 * Observable untouched, so the caller handles threading and errors.
 */
package com.lp.teckin.account.model;

import com.lp.network.account.AccountService;
import com.lp.network.base.bean.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

public class ThirdBindTypeModel implements IThirdBindTypeModel {

    @Override
    public Observable<BaseResponse<List<Integer>>> thirdBindType() {
        // The response body is the list of integer types already bound.
        return AccountService.getService().thirdBindType();
    }

    @Override
    public Observable<BaseResponse> thirdAccountBind(int type, String openId, String email, String nickname, String photo) {
        return AccountService.getService().thirdAccountBind(type,openId,email,nickname,photo);
    }

    @Override
    public Observable<BaseResponse> thirdRemove(int type) {
        // Removes only the binding of the given type.
        return AccountService.getService().thirdRemove(type);
    }
}
