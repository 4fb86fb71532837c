/*
 * The view first gets the raw Tuya list, then either the merged list or a failure code; a failed
 * Tuya load arrives through onLoadSystemMessageFailed. Delete results come separately for each
 * source, as the strings "SUCCESS" or "DELETE_FAILED", or as the Tuya code and message.
 */
package com.lp.teckin.message.view;

import com.lp.teckin.base.mvp.IBaseView;
import com.lp.teckin.common.bean.message.TeckinMessage;
import com.tuya.smart.sdk.bean.message.MessageBean;

import java.util.List;

/**
 * View contract fed by SystemMessagePresenter. The merged list arrives through
 * notifyLoadDorbevoMessageSuccess.
 */
public interface ISystemMessageView extends IBaseView {
    void onLoadTuyaMessageSuccess(List<MessageBean> messageBeanList);
    void onLoadSystemMessageFailed(String errorCode);
    void notifyDeleteSystemMsgSuccess(String msg);
    void notifyDeleteSystemMsgFailed(String errorCode);
    void notifyDeleteTuyaMsgSuccess(String code);
    void notifyDeleteTuyaMsgFailed(String errorCode, String error);
    void notifyLoadDorbevoMessageSuccess(List<TeckinMessage> messageBeanList);
    void notifyLoadDorbevoMessageFailed(String errorCode);
    void onHandleSuccess();
    void onHandleFailed(String errorCode);
}
