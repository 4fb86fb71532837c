/*
 * Home-screen model that forwards both calls to AccountService, fetching the latest active message
 * or setting a message's status, and returns its observables unchanged.
 */
package com.lp.teckin.device.model;

import com.lp.network.account.AccountService;
import com.lp.network.base.bean.BaseResponse;
import com.lp.network.base.bean.entity.ActiveMessage;

import io.reactivex.Observable;

public class HomeModel implements IHomeModel {
    @Override
    public Observable<BaseResponse<ActiveMessage>> getLastActiveMessage() {
        return AccountService.getService().getLastActiveMessage();
    }

    @Override
    public Observable<BaseResponse> updateMessageStatus(String messageId, int optStatus) {
        return AccountService.getService().updateMessageStatus(messageId, optStatus);
    }
}
