/*
 * Declares a presenter contract for system messages: answering a shared-device offer with a
 * boolean result, marking one message read, loading messages, and deleting them by id list, all at
 * once, or per sharing user and type.
 */
package com.lp.teckin.message.presenter;

import com.lp.teckin.base.mvp.IBasePresenter;
import com.tuya.smart.sdk.bean.message.MessageBean;

import java.util.List;

public interface ISystemMessagePresenter extends IBasePresenter {
    void handleSharedDevice(String shareId, String gid, boolean result);

    void readMessage(String msgId);

    void deleteTuyaMessages(List<String> msgIds, boolean isDeleteAll);

    void loadTuyaMessages();

    void deleteAllBackStageMessages();

    void loadBackStageSystemMessage(List<MessageBean> messageBeanList);

    void deleteBackStageMessages(String shareUserId, int msgType, List<String> longs);
}
