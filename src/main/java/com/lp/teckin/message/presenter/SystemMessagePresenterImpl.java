/*
 * Presents the account's message list and actions on messages. It pages through messages from the
 * app's own server, turns each into a SystemMessage, and on the first page merges them with the
 * Tuya SDK message list before sorting and handing everything to the view. The newest time handed
 * over is saved per account as the last read time. Deletes, share answers and read flags go
 * through MessageService or DeviceService with RxJava, using io threads for the work and the main
 * thread for the callbacks. Every result is reported back through a weakly held view, and is
 * dropped when that view has been collected.
 */
package com.lp.teckin.message.presenter;

import android.content.res.Resources;
import android.text.TextUtils;

import com.lp.network.base.bean.BaseResponse;
import com.lp.network.base.bean.StateCode;
import com.lp.network.base.bean.entity.Message;
import com.lp.network.base.bean.entity.MsgActiveInfo;
import com.lp.network.base.bean.entity.MsgBatteryInfo;
import com.lp.network.base.bean.entity.MsgDeviceBoundInfo;
import com.lp.network.base.bean.entity.MsgFeedbackInfo;
import com.lp.network.base.bean.entity.MsgFreeTrialStorageInfo;
import com.lp.network.base.bean.entity.MsgInfo;
import com.lp.network.base.bean.entity.MsgOrderInfo;
import com.lp.network.base.bean.entity.MsgOtherLogin;
import com.lp.network.base.bean.entity.MsgSubscribeInfo;
import com.lp.network.base.bean.entity.MsgSysInfo;
import com.lp.network.device.DeviceService;
import com.lp.network.message.MessageService;
import com.lp.teckin.R;
import com.lp.teckin.base.TeckinApplication;
import com.lp.teckin.message.bean.HandleMessageType;
import com.lp.teckin.message.bean.SystemMessage;
import com.lp.teckin.message.bean.SystemMessageType;
import com.lp.teckin.message.view.ISystemMessageNewView;
import com.lp.teckin.push.helper.DorbevoPushMsgHelper;
import com.lp.teckin.utils.preference.GlobalPrefs;
import com.mivizo.base.utils.CollectionUtil;
import com.dorbevo.common.utils.collection.ConvertUtil;
import com.dorbevo.common.utils.log.LogUtil;
import com.dorbevo.common.utils.log.DorbevoLog;
import com.dorbevo.common.utils.time.DateTimeUtil;
import com.tuya.smart.android.user.api.IBooleanCallback;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.message.MessageBean;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Presenter behind ISystemMessageNewView. Paging and read-time state live in its fields, so one
 * instance is meant to serve one message screen for its whole life.
 */
public class SystemMessagePresenterImpl implements ISystemMessageNewPresenter {
    /**
     * Held weakly so pending network callbacks do not keep a closed screen alive. Every callback
     * checks get() for null before it touches the view.
     */
    private WeakReference<ISystemMessageNewView> mSystemMessageView;
    /**
     * Paging cursor sent to getSystemMsg. It is reset to 0 for page 0, then replaced by the time
     * field of the last raw message in each successful, non-empty response.
     */
    private int mNextPage = 0;
    /**
     * The last read time recorded by this presenter, in milliseconds.
     */
    private long mLastReadSysMsgUtc = 0;

    /**
     * Only wraps the view. Nothing is loaded until loadSystemMessage is called.
     */
    public SystemMessagePresenterImpl(ISystemMessageNewView systemMessageView) {
        mSystemMessageView = new WeakReference<>(systemMessageView);
    }

    /**
     * Loads one page. Page 0 goes through loadTuyaMessage so the server results are merged with
     * Tuya messages; later pages go straight to the view. The utc argument is passed on to
     * getSystemMessage, but the request there is built only from mNextPage and devicePlatform.
     */
    @Override
    public void loadSystemMessage(int page, long utc, int devicePlatform) {
        // The subscription's Disposable is not kept, so the request cannot be cancelled from here.
        // A result that arrives after the screen is gone is only dropped by the null checks on the
        // view.
        getSystemMessage(page, utc, devicePlatform)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<SystemMessage>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(List<SystemMessage> systemMessageList) {
                        DorbevoLog.d("-->> SystemMessagePresenterImpl loadSystemMessage onNext msg");
                        // Only the first page is merged and sorted with Tuya messages. Later pages
                        // are appended by the view in server order.
                        if(page == 0) {
                            loadTuyaMessage(systemMessageList,"TRUE");
                        }else {
                            // Checks the list is non-empty before reading element 0.
                            // mLastReadSysMsgUtc begins at 0 for a new presenter, so without an
                            // earlier page 0 any positive time passes this check.
                            if(systemMessageList!=null&&systemMessageList.size()>0
                                    &&systemMessageList.get(0).getUtcTime()>mLastReadSysMsgUtc){
                                // Records the time of the first message in this page as the
                                // account's last read time, but only when it is newer than the
                                // time already recorded. Later pages are not sorted here, so
                                // this is whatever the server listed first.
                                setupReadSysMsg(systemMessageList.get(0).getUtcTime());
                            }
                            // The view may already have been collected, in which case the page is
                            // silently dropped.
                            if (mSystemMessageView.get() != null) {
                                mSystemMessageView.get().onLoadSystemMessage(systemMessageList);
                            }
                        }

                    }

                    // Any failure, whatever the page, falls back to loading the Tuya list alone.
                    // The "ERROR" marker tells loadTuyaMessage to report onLoadSystemMessageFailed
                    // if the Tuya call also fails, instead of an empty list.
                    @Override
                    public void onError(Throwable throwable) {
                        DorbevoLog.d("-->> SystemMessagePresenterImpl loadSystemMessage onError");
                        loadTuyaMessage(new ArrayList<>(),"ERROR");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Builds the server request and maps its response to app messages. A null response or a
     * non-success code yields an empty list rather than an error, so callers tell "nothing" from
     * "failed" only through onError.
     */
    public Observable<List<SystemMessage>> getSystemMessage(int page, long utc, int devicePlatform) {
        // Page 0 restarts the cursor. Any other page number is not used directly and only
        // continues from the cursor left by the previous call.
        if(page == 0) {
            mNextPage = 0;
        }
        // The cursor is read when this Observable is built, so two loads started before either
        // finishes would both send the same cursor.
        return MessageService.getService().getSystemMsg(mNextPage, devicePlatform).flatMap(new Function<BaseResponse<List<Message>>, ObservableSource<List<SystemMessage>>>() {
            @Override
            public ObservableSource<List<SystemMessage>> apply(BaseResponse<List<Message>> listBaseResponse) throws Exception {
                List<SystemMessage> systemMessageList = new ArrayList<>();
                // Both a null response and a non-success code fall through to return an empty
                // list.
                if (listBaseResponse != null && listBaseResponse.getCode() == StateCode.SUCCESS.code) {
                    // An empty page returns before the cursor is touched, so it keeps its previous
                    // value.
                    if(listBaseResponse.getData()==null || listBaseResponse.getData().size()==0) return Observable.just(systemMessageList);
                    int size = listBaseResponse.getData().size();
                    // The cursor is taken from the raw last element before any filtering. For
                    // example, if the last raw message has time 1500 but its type converts to
                    // null, the next request still starts from 1500.
                    mNextPage = listBaseResponse.getData().get(size-1).getTime();
                    for (Message tmpMessage : CollectionUtil.safeFor(listBaseResponse.getData())) {
                        // Null entries and messages whose type or payload dorbevoMsgToSysMsg
                        // cannot handle are skipped. The list can therefore be shorter than the
                        // server page, even empty.
                        if (tmpMessage == null) continue;
                        SystemMessage tmpSystemMsg = dorbevoMsgToSysMsg(tmpMessage);
                        if (tmpSystemMsg == null) {
                            continue;
                        }
                        systemMessageList.add(tmpSystemMsg);
                    }
                }
                // Emits exactly one list per response, possibly empty.
                return Observable.just(systemMessageList);
            }
        });
    }

    /**
     * Saves the given time, in milliseconds, under the current account so each account keeps its
     * own last read time. It then mirrors the value into mLastReadSysMsgUtc for the later-page
     * comparison in loadSystemMessage.
     */
    private void setupReadSysMsg(long sysMsgUtc) {
        String account = GlobalPrefs.getPreferences(TeckinApplication.mCtx).account();
        // The preference key is fixed, so the stored value is scoped only by the account string
        // returned from GlobalPrefs.
        GlobalPrefs.putLong(TeckinApplication.mCtx, account, "system_message_last_read_time", sysMsgUtc);
        mLastReadSysMsgUtc = sysMsgUtc;
    }

    /**
     * Always calls the server's delete-all endpoint; isDeleteAll is not consulted here. After
     * server success, the Tuya messages listed in daoMessageIds are deleted too, and the view is
     * told the result through notifyDeleteSystemMsgResult.
     */
    @Override
    public void deleteSystemMessages(boolean isDeleteAll, List<String> daoMessageIds) {
        MessageService.getService().deleteAllSystemMsg()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // An empty string passed to notifyDeleteSystemMsgResult signals failure,
                        // and "SUCCESS" signals success.
                        if (baseResponse != null && baseResponse.getCode() == StateCode.SUCCESS.code) {
                            if(mSystemMessageView.get()!=null) {
                                // The Tuya deletion is started only while the view is still
                                // attached. A null or empty id list skips it and reports success
                                // straight away.
                                if (daoMessageIds != null && daoMessageIds.size() >= 1) {
                                    deleteTuyaMessages(daoMessageIds, true);
                                } else {
                                    mSystemMessageView.get().notifyDeleteSystemMsgResult("SUCCESS");
                                }
                            }
                        } else {
                            if (mSystemMessageView.get() != null) {
                                mSystemMessageView.get().notifyDeleteSystemMsgResult("");
                            }
                        }
                    }

                    // Network or parsing errors are reported the same way as a non-success code.
                    @Override
                    public void onError(Throwable throwable) {
                        if (mSystemMessageView.get() != null) {
                            mSystemMessageView.get().notifyDeleteSystemMsgResult("");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends the user's answer to a share invitation. If the server says the device is no longer
     * bound, the share message itself is deleted on the server first. The view then hears
     * onHandleSuccess for TYPE_SYSTEM_SHARED only on a success code; otherwise it gets
     * onHandleFailed with the server code, or UNKNOWN.
     */
    @Override
    public void updateShareMsgState(int msgId, int share_id, int op_type) {
        DeviceService.getService()
                .feedbackShare(msgId, share_id, op_type)
                .flatMap(new Function<BaseResponse, ObservableSource<BaseResponse>>() {
                    @Override
                    public ObservableSource<BaseResponse> apply(BaseResponse baseResponse) throws Exception {
                        // The DEVICE_UNBINED case chains a delete of this message before the
                        // result is passed on.
                        if (baseResponse != null && baseResponse.getCode() == StateCode.DEVICE_UNBINED.code) {
                            List<String> idList = new ArrayList<>();
                            idList.add(String.valueOf(msgId));
                            // deleteMsgById takes the ids as one string built from the list by
                            // ConvertUtil. Here the list holds a single id.
                            String idsJson = ConvertUtil.convertListToString(idList);
                            // Stype 1 is passed as the second argument of deleteMsgById, unchanged
                            // from this call site.
                            return MessageService.getService().deleteMsgById(idsJson, 1).flatMap(new Function<BaseResponse, ObservableSource<BaseResponse>>() {
                                @Override
                                public ObservableSource<BaseResponse> apply(BaseResponse baseResponse1) throws Exception {
                                    // The delete result is ignored, and the original
                                    // DEVICE_UNBINED response is forwarded, so the view still gets
                                    // onHandleFailed with that code. An error from the delete
                                    // request still reaches onError.
                                    return Observable.just(baseResponse);
                                }
                            });
                        }
                        // Any other response, including success, null or other codes, passes
                        // through untouched.
                        return Observable.just(baseResponse);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (baseResponse != null && baseResponse.getCode() == StateCode.SUCCESS.code) {
                            if (mSystemMessageView.get() != null) {
                                mSystemMessageView.get().onHandleSuccess(HandleMessageType.TYPE_SYSTEM_SHARED);
                            }
                        } else if (baseResponse != null) {
                            if (mSystemMessageView.get() != null) {
                                mSystemMessageView.get().onHandleFailed("ERROR", baseResponse.getCode());
                            }
                        } else {
                            if (mSystemMessageView.get() != null) {
                                mSystemMessageView.get().onHandleFailed("ERROR", StateCode.UNKNOWN.code);
                            }
                        }
                    }

                    // Thrown errors carry no server code, so StateCode.UNKNOWN is reported
                    // instead.
                    @Override
                    public void onError(Throwable throwable) {
                        if (mSystemMessageView.get() != null) {
                            mSystemMessageView.get().onHandleFailed("ERROR", StateCode.UNKNOWN.code);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Marks one message with the given message_code on the server. The response and any error are
     * ignored, so the view gets no callback and local state is not changed here.
     */
    @Override
    public void updateMsgReadState(int msgId, int message_code) {
        MessageService.getService().updateMsgStatus(String.valueOf(msgId), message_code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void setSystemMsgReadState() {
        // Marks all system messages read on the server. Like updateMsgReadState, it does not
        // report the outcome and does not touch the locally saved last read time.
        MessageService.getService().setSystemAllMsgRead()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Converts one server message into a SystemMessage, or returns null when its type is unknown
     * or its payload for that type is missing. The caller drops null results. It is static and
     * needs the application instance to be set up, since it reads string resources from
     * TeckinApplication.get().
     */
    public static SystemMessage dorbevoMsgToSysMsg(Message tmpMessage) {
        Resources mRes = TeckinApplication.get().getResources();
        SystemMessage tmpSystemMessage = new SystemMessage();
        // Platform 1 marks messages from the app's own server; tuyaMsg2AppMSg uses 2 for Tuya
        // messages.
        tmpSystemMessage.setDevicePlatform(1);
        tmpSystemMessage.setId(String.valueOf(tmpMessage.getId()));
        // Server times are in seconds and SystemMessage stores milliseconds. For example, 1500
        // becomes 1,500,000, and this value is what the read-time comparisons use.
        tmpSystemMessage.setUtcTime(tmpMessage.getTime() * 1000L);
        tmpSystemMessage.setDeviceId(tmpMessage.getUuid());

        // Each case returns only once its typed payload is non-null. Otherwise it breaks out and
        // the method returns null, discarding the fields already set.
        switch (tmpMessage.getType()) {
            case 1: // system
                MsgSysInfo systemInfo = tmpMessage.getMsg() != null ? tmpMessage.getMsg().obtainMsgSysInfo() : null;
                if (systemInfo != null) {
                    tmpSystemMessage.setTitle(mRes.getString(R.string.system_message));
                    tmpSystemMessage.setContent(systemInfo.getContent());
                    return tmpSystemMessage;
                }
                break;

            case 2: // other shares a device to me
                MsgInfo otherInfo = tmpMessage.getMsg() != null ? tmpMessage.getMsg().obtainMsgInfo() : null;
                // Type and title are set before the payload check, but a missing payload still
                // ends in null.
                tmpSystemMessage.setMessageType(SystemMessageType.OTHER_SHARE_DEVICE_TO_ME);
                tmpSystemMessage.setTitle(mRes.getString(R.string.system_message_device_sharing));
                if (otherInfo != null) {
                    tmpSystemMessage.setShareId(otherInfo.getShare_id());
                    String otherAccount = otherInfo.getAccount();
                    String cameraName = otherInfo.getDevice();
                    String content;
                    // Share status arrives as a string and is compared with "0", "2" and "3".
                    // Status "0" is the pending invitation that shows the agree and reject
                    // buttons; 2 and 3 show a fixed rejected or accepted state.
                    if (String.valueOf(0).equalsIgnoreCase(otherInfo.getShare_status())) {
                        content =otherAccount + " " + mRes.getString(R.string.system_message_share)
                                + " " + cameraName + " " + mRes.getString(R.string.system_message_to_me);
                        tmpSystemMessage.setShowAgreeReject(true);
                    } else if (String.valueOf(2).equalsIgnoreCase(otherInfo.getShare_status())) {
                        content = mRes.getString(R.string.system_message_i_reject)
                                + " " + otherAccount + " " + mRes.getString(R.string.system_message_shared)
                                + " " + cameraName;
                        tmpSystemMessage.setShowAgreeReject(false);
                        tmpSystemMessage.setState(mRes.getString(R.string.system_message_rejected));
                    } else if (String.valueOf(3).equalsIgnoreCase(otherInfo.getShare_status())) {
                        content =mRes.getString(R.string.system_message_i_agree)
                                + " " + otherAccount + " " + mRes.getString(R.string.system_message_shared) + " " + cameraName;
                        tmpSystemMessage.setShowAgreeReject(false);
                        tmpSystemMessage.setState(mRes.getString(R.string.system_message_accepted));
                    }else{
                        // Any other status keeps the message with empty content, no state and the
                        // button flag left unset.
                        content = "";
                    }
                    tmpSystemMessage.setContent(content);
                    return tmpSystemMessage;
                }
                break;

            case 3: // self share
                tmpSystemMessage.setTitle(mRes.getString(R.string.system_message_device_sharing));
                MsgInfo shareInfo = tmpMessage.getMsg() != null ? tmpMessage.getMsg().obtainMsgInfo() : null;
                if (shareInfo != null) {
                    String otherAccount = shareInfo.getAccount();
                    String cameraName = shareInfo.getDevice();
                    String content = "";
                    // For shares the user sent, status "0" and unknown statuses are kept with
                    // empty content and no message type set.
                    if (String.valueOf(0).equalsIgnoreCase(shareInfo.getShare_status())) { // do nothing
                    } else if (String.valueOf(2).equalsIgnoreCase(shareInfo.getShare_status())) {
                        tmpSystemMessage.setMessageType(SystemMessageType.OTHER_REJECT_MY_SHARE);
                        content = otherAccount + " " + mRes.getString(R.string.system_message_reject_share)
                                + " " + cameraName;
                        tmpSystemMessage.setShowAgreeReject(false);
                        tmpSystemMessage.setState(mRes.getString(R.string.system_message_rejected));
                    } else if ((String.valueOf(3)).equalsIgnoreCase(shareInfo.getShare_status())) {
                        tmpSystemMessage.setMessageType(SystemMessageType.OTHER_ACCEPT_MY_SHARE);
                        content = otherAccount + " " + mRes.getString(R.string.system_message_agree_share)
                                + " " + cameraName;
                        tmpSystemMessage.setShowAgreeReject(false);
                        tmpSystemMessage.setState(mRes.getString(R.string.system_message_accepted));
                    }
                    // Reached for every status, so the message is returned even when content is
                    // still empty.
                    tmpSystemMessage.setContent(content);
                    return tmpSystemMessage;
                }
                break;

            // Content is built as "account, cancel text, device name, to-me text", joined by
            // single spaces.
            case 4: // cancel share other
                tmpSystemMessage.setTitle(mRes.getString(R.string.system_message_device_sharing));
                tmpSystemMessage.setMessageType(SystemMessageType.OTHER_CANCEL_SHARE_TO_ME);
                MsgInfo cancelShareInfo = tmpMessage.getMsg() != null ? tmpMessage.getMsg().obtainMsgInfo() : null;
                if (cancelShareInfo != null) {
                    String otherAccount = cancelShareInfo.getAccount();
                    String cameraName = cancelShareInfo.getDevice();
                    String content =  otherAccount + " " + mRes.getString(R.string.system_message_cancel_share)
                            + " " + cameraName + " " + mRes.getString(R.string.system_message_to_me);
                    tmpSystemMessage.setShowAgreeReject(false);
                    tmpSystemMessage.setState(mRes.getString(R.string.system_message_canceled));
                    tmpSystemMessage.setContent(content);
                    return  tmpSystemMessage;
                }
                break;

            // Same shape as case 4, but with the delete-share wording and no trailing to-me text.
            case 5: // cancel shared then
                tmpSystemMessage.setTitle(mRes.getString(R.string.system_message_device_sharing));
                tmpSystemMessage.setMessageType(SystemMessageType.OTHER_ACCEPT_THEN_CANCEL);
                MsgInfo cancelMyShareInfo = tmpMessage.getMsg() != null ? tmpMessage.getMsg().obtainMsgInfo() : null;
                if (cancelMyShareInfo != null) {
                    String otherAccount = cancelMyShareInfo.getAccount();
                    String cameraName = cancelMyShareInfo.getDevice();
                    String content = otherAccount + " " + mRes.getString(R.string.system_message_delete_share)
                            + " " + cameraName;
                    tmpSystemMessage.setShowAgreeReject(false);
                    tmpSystemMessage.setState(mRes.getString(R.string.system_message_canceled));
                    tmpSystemMessage.setContent(content);
                    return tmpSystemMessage;
                }
                break;

            case 6: // pay complete
                tmpSystemMessage.setTitle(mRes.getString(R.string.system_message_pay_subscribe_complete_title));
                tmpSystemMessage.setShowAgreeReject(false);
                // State is set to null explicitly, so no state label is shown for payment
                // messages.
                tmpSystemMessage.setState(null);
                MsgOrderInfo orderInfo = tmpMessage.getMsg() != null ? tmpMessage.getMsg().obtainMsgOrderInfo() : null;
                if (orderInfo != null) {
                    String cameraName = orderInfo.getDevice();
                    String orderId = orderInfo.getOrder_id();
                    String plan = orderInfo.getPack_name();
                    String content;
                    // The format string takes three values in this order: device name, order id,
                    // plan name.
                    content = String.format(mRes.getString(R.string.system_message_pay_dorbevo_subscribe_successfully_with_trial), cameraName, orderId, plan);
                    tmpSystemMessage.setContent(content);
                    return tmpSystemMessage;
                }
                break;

            // Types 11, 12 and 13 share the subscribe payload and differ only in their title and
            // content strings, each formatted with the device name.
            case 11: // renew complete
                MsgSubscribeInfo chargeInfo = tmpMessage.getMsg() != null ? tmpMessage.getMsg().obtainMsgSubscribeInfo() : null;
                if (chargeInfo != null) {
                    tmpSystemMessage.setTitle(mRes.getString(R.string.system_message_pay_subscribe_charge_title));
                    String cameraName = chargeInfo.getDevice();
                    String content = String.format(mRes.getString(R.string.system_message_pay_dorbevo_subscribe_subscribe_with_trial), cameraName);
                    tmpSystemMessage.setContent(content);
                    return tmpSystemMessage;
                }
                break;

            case 12: // cancel plan
                MsgSubscribeInfo cancelInfo = tmpMessage.getMsg() != null ? tmpMessage.getMsg().obtainMsgSubscribeInfo() : null;
                if (cancelInfo != null) {
                    tmpSystemMessage.setTitle(mRes.getString(R.string.system_message_pay_subscribe_cancel_title));
                    String cameraName = cancelInfo.getDevice();
                    String content = String.format(mRes.getString(R.string.system_message_pay_dorbevo_subscribe_cancel_with_trial), cameraName);
                    tmpSystemMessage.setContent(content);
                    return tmpSystemMessage;
                }
                break;

            case 13: // plan expired
                MsgSubscribeInfo arrearsInfo = tmpMessage.getMsg() != null ? tmpMessage.getMsg().obtainMsgSubscribeInfo() : null;
                if (arrearsInfo != null) {
                    tmpSystemMessage.setTitle(mRes.getString(R.string.system_message_pay_subscribe_arrears_title));
                    String cameraName = arrearsInfo.getDevice();
                    String content = String.format(mRes.getString(R.string.system_message_pay_dorbevo_subscribe_expired_with_trial), cameraName);
                    tmpSystemMessage.setContent(content);
                    return tmpSystemMessage;
                }
                break;

            case 14: // special deal
                MsgActiveInfo activeInfo = tmpMessage.getMsg() != null ? tmpMessage.getMsg().obtainMsgActiveInfo() : null;
                if (activeInfo != null) {
                    tmpSystemMessage.setTitle(mRes.getString(R.string.special_deal));
                    tmpSystemMessage.setContent(activeInfo.getMsg());
                    // This type and types 17 to 20 keep the raw Message on the result, so the
                    // screen can still read fields that were not copied over.
                    tmpSystemMessage.setMessage(tmpMessage);
                    return tmpSystemMessage;
                }
                break;

            case 7: // feedback
                MsgFeedbackInfo feedbackInfo = tmpMessage.getMsg() != null ? tmpMessage.getMsg().obtainMsgFeedbackInfo() : null;
                if (feedbackInfo != null) {
                    feedbackInfo.getFeed_type_name();
                    int fbStatus = feedbackInfo.getFeedback_status();
                    String content = feedbackInfo.getMsg();
                    // The server's own text wins. Only when it is empty is the text built locally
                    // from the feedback status and the original feedback content.
                    if (TextUtils.isEmpty(content)) {
                        content = DorbevoPushMsgHelper.getFeedbackContent(TeckinApplication.mCtx, fbStatus, feedbackInfo.getContent());
                    }
                    tmpSystemMessage.setTitle(mRes.getString(R.string.feedback));
                    tmpSystemMessage.setContent(content);
                    return tmpSystemMessage;
                }
                break;

            case 19: // free trial storage
                MsgFreeTrialStorageInfo freeTrialStorageInfo = tmpMessage.getMsg() != null ? tmpMessage.getMsg().obtainMsgFreeTrialStorageInfo() : null;
                if (freeTrialStorageInfo != null) {
                    // The expiry date is in seconds and is scaled to milliseconds before being
                    // formatted as year-month-day by DateTimeUtil.getUtcTimeString.
                    String content = String.format(mRes.getString(R.string.system_message_free_trial_storage), DateTimeUtil.getUtcTimeString(freeTrialStorageInfo.getExpire_date() * 1000L, "yyyy-MM-dd"));
                    tmpSystemMessage.setTitle(mRes.getString(R.string.system_message));
                    tmpSystemMessage.setContent(content);
                    tmpSystemMessage.setMessage(tmpMessage);
                    return tmpSystemMessage;
                }
                break;

            case 20: // other place login
                MsgOtherLogin msgOtherLogin = tmpMessage.getMsg() != null ? tmpMessage.getMsg().obtainMsgOtherLogin() : null;
                // A login payload without a phone brand is treated as missing, and the message is
                // dropped.
                if (msgOtherLogin != null && !TextUtils.isEmpty(msgOtherLogin.getPhone_brand())) {
                    String content = mRes.getString(R.string.system_message_other_place_login);
                    tmpSystemMessage.setTitle(mRes.getString(R.string.system_message));
                    tmpSystemMessage.setContent(content);
                    tmpSystemMessage.setMessage(tmpMessage);
                    return tmpSystemMessage;
                }
                break;

            case 17: // device bound by other
                MsgDeviceBoundInfo bound = tmpMessage.getMsg() != null ? tmpMessage.getMsg().obtainMsgDeviceBoundInfo() : null;
                if (bound != null) {
                    // The format string receives the payload's uuid and puuid, in that order.
                    String content = String.format(mRes.getString(R.string.system_message_device_bound_by_other), bound.getUuid(), bound.getPuuid());
                    tmpSystemMessage.setTitle(mRes.getString(R.string.system_message));
                    tmpSystemMessage.setContent(content);
                    tmpSystemMessage.setMessage(tmpMessage);
                    return tmpSystemMessage;
                }
                break;

            case 18: // low battery
                MsgBatteryInfo batteryInfo = tmpMessage.getMsg() != null ? tmpMessage.getMsg().obtainMsgBatteryInfo() : null;
                if (batteryInfo != null) {
                    String content = String.format(mRes.getString(R.string.dorbevo_play_low_battery_content), batteryInfo.getName());
                    // The title and content come from the low-battery strings, with the payload's
                    // name put into the content.
                    tmpSystemMessage.setTitle(mRes.getString(R.string.dorbevo_play_low_battery_title));
                    tmpSystemMessage.setContent(content);
                    tmpSystemMessage.setMessage(tmpMessage);
                    return tmpSystemMessage;
                }
                break;

            default:
                break;
        }

        // Reached for unknown types and for known types without a usable payload.
        return null;
    }


    /**
     * Merges the given server messages with the Tuya message list, sorts them with SystemMessage's
     * natural order, saves the time of the first element as the last read time, and passes the
     * list to the view. The append marker only changes what happens when the Tuya call fails.
     */
    private void loadTuyaMessage(List<SystemMessage> systemMessageList,String append) {
        List<SystemMessage> finalSystemMessage = new ArrayList<>();
        // Copies into a new list so the caller's list is never changed by the later adds and sort.
        if(CollectionUtil.isNotEmpty(systemMessageList)){
            finalSystemMessage.addAll(systemMessageList);
        }
        // Runs as an SDK callback rather than through the RxJava schedulers used elsewhere in this
        // class.
        TuyaHomeSdk.getMessageInstance().getMessageList(new ITuyaDataCallback<List<MessageBean>>() {
            @Override
            public void onSuccess(List<MessageBean> messageBeans) {
                for(MessageBean tmpBean : CollectionUtil.safeFor(messageBeans)){
                    if(tmpBean!=null){
                        // The bean is converted twice, once for the null check and once for the
                        // add, so two equal SystemMessage objects are built and only the second is
                        // kept.
                        if(tuyaMsg2AppMSg(tmpBean)!=null){
                            finalSystemMessage.add(tuyaMsg2AppMSg(tmpBean));
                        }
                    }
                }
                // Sorting uses SystemMessage's compareTo, so "first" below means first in that
                // order, not necessarily first from either source.
                Collections.sort(finalSystemMessage);
                // Only a non-empty merged list updates the saved read time. An empty result leaves
                // the old value in place.
                if(finalSystemMessage!=null&&finalSystemMessage.size()>0){
                    setupReadSysMsg(finalSystemMessage.get(0).getUtcTime());
                }
                // The view receives the merged and sorted list even when the Tuya list was empty.
                if (mSystemMessageView.get() != null) {
                    mSystemMessageView.get().onLoadSystemMessage(finalSystemMessage);
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                // both the server and the Tuya request failed
                if("ERROR".equals(append)){
                    if (mSystemMessageView.get() != null) {
                        mSystemMessageView.get().onLoadSystemMessageFailed(append);
                    }
                } else {
                    // Otherwise the Tuya error is swallowed and the server messages alone are
                    // sorted, saved and shown, as in onSuccess.
                    if(CollectionUtil.isNotEmpty(finalSystemMessage)){
                        Collections.sort(finalSystemMessage);
                    }
                    if(finalSystemMessage!=null&&finalSystemMessage.size()>0){
                        setupReadSysMsg(finalSystemMessage.get(0).getUtcTime());
                    }
                    if (mSystemMessageView.get() != null) {
                        mSystemMessageView.get().onLoadSystemMessage(finalSystemMessage);
                    }
                }
            }
        });
    }

    /**
     * Converts one Tuya SDK message into a SystemMessage with platform 2. Unlike
     * dorbevoMsgToSysMsg it never returns null for a non-null bean.
     */
    public static SystemMessage tuyaMsg2AppMSg(MessageBean messageBean) {
        Resources mRes = TeckinApplication.get().getResources();
        SystemMessage appMSg = new SystemMessage();
        appMSg.setDevicePlatform(2);
        appMSg.setId(messageBean.getId());
        // Tuya times are in seconds as well, so the same ×1000 scaling keeps both sources
        // comparable when sorted together.
        appMSg.setUtcTime(messageBean.getTime() * 1000L);
        // An empty type label from Tuya is replaced by the generic notification title.
        if(TextUtils.isEmpty(messageBean.getMsgTypeContent())){
            appMSg.setTitle(mRes.getString(R.string.sys_notification));
        }else {
            appMSg.setTitle(messageBean.getMsgTypeContent());
        }
        appMSg.setContent(messageBean.getMsgContent());
        appMSg.setTuyaIcon(messageBean.getIcon());
        return appMSg;
    }

    /**
     * Deletes the given Tuya message ids through the SDK. isDeleteAll is not used here.
     */
    @Override
    public void deleteTuyaMessages(List<String> daoMessageIds, boolean isDeleteAll) {
        TuyaHomeSdk.getMessageInstance().deleteMessages(daoMessageIds,new IBooleanCallback(){
            @Override
            public void onSuccess() {
                DorbevoLog.e("----->>>  deleteTuyaMessages onSuccess");
                // Success and failure both report "SUCCESS" to notifyDeleteSystemMsgResult; the
                // Tuya error code and message only reach the log.
                if(mSystemMessageView.get()!=null)  mSystemMessageView.get().notifyDeleteSystemMsgResult("SUCCESS");
            }
            @Override
            public void onError(String errorCode, String errorMsg) {
                DorbevoLog.e("----->>>  deleteTuyaMessages onError code "+errorCode+"  msg "+errorMsg);
                if(mSystemMessageView.get()!=null){
                    mSystemMessageView.get().notifyDeleteSystemMsgResult("SUCCESS");
                }
            }
        });
    }

    /**
     * Deletes the server messages named in param, with stype passed through, then the Tuya
     * messages in daoMessageIds. A loading dialog is shown for the duration.
     */
    @Override
    public void deleteBackStageMessages(String param, int stype, List<String> daoMessageIds){
        // The dialog is shown before the request starts. The paths that report failure, or success
        // without Tuya ids, hide it again.
        if(mSystemMessageView.get()!=null) mSystemMessageView.get().showLoadingDialog(false);
        MessageService.getService().deleteMsgById(param,stype)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // A non-success code is reported as a failed deletion.
                        if (baseResponse != null && baseResponse.getCode() == StateCode.SUCCESS.code) {
                            if(mSystemMessageView.get()!=null){
                                // With no Tuya ids the operation ends here. It reports through
                                // notifyDeleteSystemMsgSuccess, not notifyDeleteSystemMsgResult.
                                if(CollectionUtil.isEmpty(daoMessageIds)) {
                                    mSystemMessageView.get().hideLoadingDialog();
                                    mSystemMessageView.get().notifyDeleteSystemMsgSuccess("SUCCESS");
                                }else {
                                    LogUtil.e("---------------------delMessage onNext");
                                    // This branch does not call hideLoadingDialog. The view's only
                                    // signal afterwards is notifyDeleteSystemMsgResult from
                                    // deleteTuyaMessages, so closing the dialog falls to whatever
                                    // handles that callback.
                                    deleteTuyaMessages(daoMessageIds, true);
                                }
                            }
                        } else if (mSystemMessageView.get() != null) {
                            mSystemMessageView.get().hideLoadingDialog();
                            mSystemMessageView.get().notifyDeleteSystemMsgFailed("DELETE_FAILED");
                        }
                    }
                    @Override
                    public void onError(Throwable throwable) {
                        // Thrown errors take the same path as a non-success code: the dialog is
                        // hidden and "DELETE_FAILED" is reported.
                        if(mSystemMessageView.get()!=null) {
                            LogUtil.e("---------------------delMessage onError");
                            mSystemMessageView.get().hideLoadingDialog();
                            mSystemMessageView.get().notifyDeleteSystemMsgFailed("DELETE_FAILED");
                        }
                    }
                    @Override
                    public void onComplete() {

                    }
                });
    }
}
