package com.lp.teckin.message.model;

import com.lp.teckin.base.mvp.IBaseModel;
import com.lp.teckin.message.bean.MsgUnreadInfo;

import io.reactivex.Observable;

import java.util.List;

/**
 * Unread message counts of the signed-in account.
 */
public interface IMessageModel extends IBaseModel {

    /**
     * The unread system messages, and the unread messages of each device uuid in requestBodies,
     * as one MsgUnreadInfo.
     */
    Observable<MsgUnreadInfo> getMsgUnreadObservable(List<String> requestBodies);
}
