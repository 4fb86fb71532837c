/*
 * Loads the message list in two stages: first the Tuya SDK's push messages, then the backend's
 * system messages. The backend request is an RxJava stream from the model, subscribed on an io
 * thread and observed on the main thread. Both lists are merged into TeckinMessage objects by
 * translate2DorbevoMessage and sent to the view as one list. Deleting backend messages can chain
 * into deleting the selected Tuya messages, so a single loading dialog covers both steps. All
 * outcomes go back through ISystemMessageView callbacks.
 */
package com.lp.teckin.message.presenter;

import com.lp.network.base.bean.BaseResponse;
import com.lp.network.base.bean.StateCode;
import com.lp.network.base.bean.entity.SystemMessage;
import com.lp.teckin.R;
import com.lp.teckin.base.TeckinApplication;
import com.lp.teckin.common.bean.message.TeckinMessage;
import com.lp.teckin.message.model.ISystemMessageModel;
import com.lp.teckin.message.model.SystemMessageModel;
import com.lp.teckin.message.view.ISystemMessageView;
import com.mivizo.base.utils.CollectionUtil;
import com.dorbevo.common.utils.log.LogUtil;
import com.tuya.smart.android.user.api.IBooleanCallback;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.message.MessageBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SystemMessagePresenter implements ISystemMessagePresenter {
    /**
     * Created in the constructor; it supplies the backend streams for loading and deleting.
     */
    private ISystemMessageModel mMessageModel;
    /**
     * Receives every result; the callbacks check it for null before most calls.
     */
    private ISystemMessageView mView;

    public SystemMessagePresenter(ISystemMessageView view) {
        mMessageModel = new SystemMessageModel();
        mView = view;
    }

    /**
     * The backend load starts inside the Tuya callback, so it always runs after the Tuya request
     * has answered, whether it succeeded or failed.
     */
    @Override
    public void loadTuyaMessages() {
        //获取Tuya推送消息
        TuyaHomeSdk.getMessageInstance().getMessageList(new ITuyaDataCallback<List<MessageBean>>() {
            @Override
            public void onSuccess(List<MessageBean> result) {
                if (mView != null) {
                    mView.onLoadTuyaMessageSuccess(result);
                }
                //获取Tuya推送消息成功之后，获取Nooie 后台系统消息
                loadBackStageSystemMessage(result);
            }

            // The Tuya error code is reported through onLoadSystemMessageFailed. The load then
            // continues with an empty Tuya list so backend messages can still appear, but only
            // while a view is attached.
            @Override
            public void onError(String code, String error) {
                if (mView != null) {
                    mView.onLoadSystemMessageFailed(code);
                    //tuya失败了，也继续去获取后台的系统消息
                    loadBackStageSystemMessage(new ArrayList<>());
                }
            }
        });
    }

    /**
     * isDeleteAllMsg is true when this is chained from deleteBackStageMessages, whose dialog is
     * already showing. Both outcomes hide the dialog.
     */
    @Override
    public void deleteTuyaMessages(List<String> tuyaMessageList, boolean isDeleteAllMsg) {
        if (mView != null && isDeleteAllMsg == false) {
            mView.showLoadingDialog(false);
        }
        TuyaHomeSdk.getMessageInstance().deleteMessages(tuyaMessageList, new IBooleanCallback() {
            @Override
            public void onSuccess() {
                LogUtil.e("----->>>  deleteTuyaMessages onSuccess");
                if (mView != null) {
                    mView.hideLoadingDialog();
                    mView.notifyDeleteTuyaMsgSuccess("SUCCESS");
                }
            }

            @Override
            public void onError(String code, String error) {
                LogUtil.e("----->>>  deleteTuyaMessages onError code " + code + "  msg " + error);
                if (mView != null) {
                    mView.hideLoadingDialog();
                    mView.notifyDeleteTuyaMsgFailed(code, error);
                }
            }
        });
    }

    /**
     * tuyaMessageList is not sent to the backend; it is held only to be merged with the response.
     * The model is asked with the argument 40.
     */
    @Override
    public void loadBackStageSystemMessage(List<MessageBean> tuyaMessageList) {
        mMessageModel.getSystemMessage(40)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<List<SystemMessage>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<List<SystemMessage>> model) {
                        // Success needs a non-null response, the SUCCESS state code and an
                        // attached view; anything else falls to the failure branch.
                        if (model != null && model.getCode() == StateCode.SUCCESS.code && mView != null) {
                            List<SystemMessage> systemMessageList = model.getData();
                            List<TeckinMessage> teckinMessageList = translate2DorbevoMessage(tuyaMessageList, systemMessageList);
                            mView.notifyLoadDorbevoMessageSuccess(teckinMessageList);
                        } else {
                            // "100" is kept only when the response itself is null; otherwise the
                            // backend code is turned into a string, so a code of 401 is reported
                            // as "401".
                            String errorCode = "100";
                            if (model != null) {
                                errorCode = String.valueOf(model.getCode());
                            }
                            mView.notifyLoadDorbevoMessageFailed(errorCode);
                        }
                    }

                    // Stream and network errors use the same "100" code as a null response.
                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.notifyLoadDorbevoMessageFailed("100");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * messageType and timeMillis are passed unchanged to the model's delete request.
     */
    @Override
    public void deleteBackStageMessages(String messageType, int timeMillis, List<String> tuyaSelectedList) {
        if (mView != null) {
            mView.showLoadingDialog(false);
        }
        mMessageModel.delMessage(messageType, timeMillis)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse model) {
                        if (model != null && model.getCode() == StateCode.SUCCESS.code) {
                            if (mView != null) {
                                // A null or empty selection ends the operation here with the
                                // system-message success callback.
                                if (CollectionUtil.isEmpty(tuyaSelectedList)) {
                                    mView.hideLoadingDialog();
                                    mView.notifyDeleteSystemMsgSuccess("SUCCESS");
                                } else {
                                    LogUtil.e("---------------------delMessage onNext");
                                    // Passing true avoids showing a second dialog. The Tuya
                                    // callbacks then hide the dialog and report through
                                    // notifyDeleteTuyaMsg*, so notifyDeleteSystemMsgSuccess is not
                                    // sent on this path.
                                    deleteTuyaMessages(tuyaSelectedList, true);
                                }
                            }
                        } else if (mView != null) {
                            mView.hideLoadingDialog();
                            mView.notifyDeleteSystemMsgFailed("DELETE_FAILED");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            LogUtil.e("---------------------delMessage onError");
                            mView.hideLoadingDialog();
                            mView.notifyDeleteSystemMsgFailed("DELETE_FAILED");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void deleteAllBackStageMessages() {
    }

    @Override
    public void readMessage(String msgId) {
    }


    private void setupReadSysMsg(long id) {
    }

    @Override
    public void handleSharedDevice(String msgCode, String deviceId, boolean isAccept) {

    }

    /**
     * Builds a new list with Tuya messages first and backend messages after them; null or empty
     * inputs add nothing, so two empty inputs give an empty list.
     */
    public List<TeckinMessage> translate2DorbevoMessage(List<MessageBean> tuyaMessageList,List<SystemMessage> systemMessageList) {
        List<TeckinMessage> teckinMessageList = new ArrayList<>();
        //tuya 推送消息
        if (CollectionUtil.isNotEmpty(tuyaMessageList)) {
            for (MessageBean bean : tuyaMessageList) {
                TeckinMessage model = new TeckinMessage();
                // The Tuya id, time, type text, content and icon are copied field for field.
                model.setId(bean.getId());
                model.setUtcTime(bean.getTime());
                model.setTitle(bean.getMsgTypeContent());
                model.setContent(bean.getMsgContent());
                model.setIcon(bean.getIcon());
                model.setDevicePlatform("TYPE_MESSAGE_TUYA");
                teckinMessageList.add(model);
            }
        }
        //Dorbevo 后台系统消息
        if (CollectionUtil.isNotEmpty(systemMessageList)) {
            for (SystemMessage systemMessage : systemMessageList) {
                TeckinMessage model = new TeckinMessage();
                // Backend ids are numeric and are turned into strings so both sources share one id
                // type.
                model.setId(String.valueOf(systemMessage.getId()));
                //提换为是utc时间
                model.setUtcTime(systemMessage.getTime());
                //设置url，类型14为特别优惠
                if (systemMessage.getMsg() != null && systemMessage.getType() == 14) {
                    model.setUrl(systemMessage.getMsg().getUrl());
                }
                //设置标题
                if (systemMessage.getType() == 14) {
                    model.setTitle(TeckinApplication.mCtx.getString(R.string.special_deal));
                } else {
                    model.setTitle(TeckinApplication.mCtx.getString(R.string.system_message));
                }
                //设置内容
                if (systemMessage.getMsg() != null) {
                    // The content field depends on the type: type 7 takes msg.getMsg(), and any
                    // other type, for example 14, takes msg.getContent(). A null msg leaves the
                    // content unset.
                    if (systemMessage.getType() == 7) {
                        model.setContent(systemMessage.getMsg().getMsg());
                    } else {
                        model.setContent(systemMessage.getMsg().getContent());
                    }
                }
                //设置图标
                model.setIcon("");
                model.setType(systemMessage.getType());
                model.setStatus(systemMessage.getStatus());
                // The platform tag is the only marker in the merged list that tells Tuya entries
                // from backend ones.
                model.setDevicePlatform("TYPE_MESSAGE_DORBEVO");
                teckinMessageList.add(model);
            }
        }

        return teckinMessageList;
    }

}
