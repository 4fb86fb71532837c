/*
 * Callbacks for a message screen that loads a list of com.lp.teckin.message.bean.SystemMessage,
 * reports delete results for backend and Tuya messages, and reports message handling as either a
 * HandleMessageType or a failure code with an int type.
 */
package com.lp.teckin.message.view;

import com.lp.teckin.base.mvp.IBaseView;
import com.lp.teckin.message.bean.HandleMessageType;
import com.lp.teckin.message.bean.SystemMessage;

import java.util.List;

public interface ISystemMessageNewView extends IBaseView {
    void onLoadSystemMessage(List<SystemMessage> systemMessageList);
    void onLoadSystemMessageFailed(String code);
    void notifyDeleteSystemMsgSuccess(String msg);
    void notifyDeleteSystemMsgFailed(String code);
    void notifyDeleteSystemMsgResult(String msg);
    void notifyDeleteTuyaMsgSuccess(String code);
    void notifyDeleteTuyaMsgFailed(String code, String error);
    void onHandleFailed(String code, int type);
    void onHandleSuccess(HandleMessageType handleMessageType);
}
