package com.lp.teckin.message.model;

import com.lp.network.account.AccountService;
import com.lp.network.base.bean.BaseResponse;
import com.lp.network.base.bean.entity.SystemMessage;

import io.reactivex.Observable;

import java.util.List;

/**
 * System messages through the account service (msg/sys-list, msg/del).
 */
public class SystemMessageModel implements ISystemMessageModel {

    @Override
    public Observable<BaseResponse<List<SystemMessage>>> getSystemMessage(int rows) {
        return AccountService.getService().getSystemMessage(rows);
    }

    @Override
    public Observable<BaseResponse> delMessage(String messageIds, int type) {
        return AccountService.getService().delMessage(messageIds, type);
    }
}
