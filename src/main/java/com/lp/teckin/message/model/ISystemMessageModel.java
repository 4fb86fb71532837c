package com.lp.teckin.message.model;

import com.lp.network.base.bean.BaseResponse;
import com.lp.network.base.bean.entity.SystemMessage;
import com.lp.teckin.base.mvp.IBaseModel;

import io.reactivex.Observable;

import java.util.List;

/**
 * The backend's system messages of the signed-in account: the newest ones, and deletion by id.
 */
public interface ISystemMessageModel extends IBaseModel {

    /** The newest rows system messages. */
    Observable<BaseResponse<List<SystemMessage>>> getSystemMessage(int rows);

    /** Deletes the messages of these ids (comma separated) of this message type. */
    Observable<BaseResponse> delMessage(String messageIds, int type);
}
