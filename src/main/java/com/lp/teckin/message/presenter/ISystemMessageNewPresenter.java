/*
 * Declares the presenter operations for a paged system-message screen: loading a page by number,
 * start time and state, marking messages read, deleting messages of several kinds, and updating
 * read or share states.
 */
package com.lp.teckin.message.presenter;

import com.lp.teckin.base.mvp.IBasePresenter;

import java.util.List;

public interface ISystemMessageNewPresenter extends IBasePresenter {

    void loadSystemMessage(int pageNo, long startTime, int msgState);

    void setSystemMsgReadState();

    void deleteSystemMessages(boolean isAllRead, List<String> longs);

    void deleteBackStageMessages(String shareUserId, int msgType, List<String> longs);

    void deleteTuyaMessages(List<String> msgIds, boolean isDeleteAll);

    void updateMsgReadState(int readState, int msgType);

    void updateShareMsgState(int msgType,int msgState,int shareMsgID);

}
