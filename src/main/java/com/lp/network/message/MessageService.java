/*
 * Wraps MessageModule behind a lazily created singleton, so callers get Observables without
 * touching Retrofit. Every public method fetches a module from DorbevoServiceManager. If none is
 * returned, it emits a default BaseResponse; otherwise it forwards the call, choosing an overload
 * when type is 0 or wrapping arguments in a request body. The returned Observables are cold, so
 * nothing reaches the network until a caller subscribes.
 */
package com.lp.network.message;

import com.lp.network.base.bean.BaseResponse;
import com.lp.network.base.bean.entity.DeviceMessage;
import com.lp.network.base.bean.entity.Message;
import com.lp.network.base.bean.entity.MsgActiveInfo;
import com.lp.network.base.bean.entity.MsgUnreadResult;
import com.lp.network.base.bean.request.DeleteDeviceRequest;
import com.lp.network.base.bean.request.DeleteMsgRequest;
import com.lp.network.base.bean.request.SetDeviceMsgReadRequest;
import com.lp.network.base.bean.request.UnsubscribePackageRequest;
import com.lp.network.base.core.DorbevoServiceManager;

import io.reactivex.Observable;

import java.util.List;

public class MessageService {
    /**
     * Volatile, so a thread that sees this reference as non-null also sees a fully built instance.
     * The double-checked lock in getService relies on this.
     */
    private static volatile MessageService mService;

    public static MessageService getService() {

        // The first check skips the lock once the instance exists.
        if (mService == null) {
            synchronized (MessageService.class) {
                // The second check, inside the lock, stops two threads that both passed the first
                // check from each creating an instance.
                if (mService == null) {
                    mService = new MessageService();
                }
            }
        }

        return mService;
    }

    private MessageModule getModule() {
        // Fetched on every call rather than stored, so each request uses whatever createV1 returns
        // at that moment. Every caller checks the result for null.
        return DorbevoServiceManager.getInstance().createV1(MessageModule.class);
    }

    /**
     * @param time Time stamp
     * @param rows Number of results
     */
    public Observable<BaseResponse<List<Message>>> getSystemMsg(int time, int rows) {
        MessageModule module = getModule();

        if (module == null) {
            // With no module, the caller still gets one item and then completion, never an error.
            // The item is a BaseResponse from the no-arg constructor, and its raw type lets it
            // stand in for any BaseResponse<T>.
            return Observable.just(new BaseResponse());
        }

        return module.getSystemMsg(time, rows);
    }

    /**
     * @param uuid device uuid
     * @param type message type, 0 for all types (the type is then left out of the query)
     * @param time Timestamp
     * @param rows number of results
     */
    public Observable<BaseResponse<List<DeviceMessage>>> getDeviceMsg(String uuid, int type, int time, int rows) {
        MessageModule module = getModule();

        if (module == null) {
            return Observable.just(new BaseResponse());
        }

        // Type 0 selects the overload without type. For example, getDeviceMsg("d1", 0, 500, 20)
        // sends only uuid, time and rows, while type 3 adds type=3.
        if (type == 0) {
            return module.getDeviceMsg(uuid, time, rows);
        }

        return module.getDeviceMsg(uuid, type, time, rows);
    }

    public Observable<BaseResponse<List<DeviceMessage>>> getDeviceMsgByTime(String uuid, int deviceTime, int direction,
                                                                            int zeroDeviceTime, int type, int rows, String sort) {
        MessageModule module = getModule();

        if (module == null) {
            return Observable.just(new BaseResponse());
        }

        // Same rule as getDeviceMsg: 0 drops type from the query, and any other value, negative
        // ones included, is sent as given.
        if (type == 0) {
            return module.getDeviceMsgByTime(uuid, deviceTime, direction, zeroDeviceTime, rows, sort);
        }

        return module.getDeviceMsgByTime(uuid, deviceTime, direction, zeroDeviceTime, type, rows, sort);
    }

    public Observable<BaseResponse> deleteAllSystemMsg() {
        MessageModule module = getModule();

        if (module == null) {
            return Observable.just(new BaseResponse());
        }

        return module.deleteAllSystemMsg();
    }

    public Observable<BaseResponse> deleteAllDeviceMsg(String uuid) {
        MessageModule module = getModule();

        if (module == null) {
            return Observable.just(new BaseResponse());
        }

        // The uuid is wrapped in a DeleteDeviceRequest, and only its body field is posted.
        return module.deleteAllDeviceMsg(new DeleteDeviceRequest(uuid).body);
    }

    public Observable<BaseResponse> deleteMsgById(String uuid, int msgId) {
        MessageModule module = getModule();

        if (module == null) {
            return Observable.just(new BaseResponse());
        }

        // Builds the body from uuid and msgId. updateMsgStatus builds the same request type.
        return module.deleteMsgById(new DeleteMsgRequest(uuid, msgId).body);
    }

    public Observable<BaseResponse> unSubscribePackage(String uuid) {
        MessageModule module = getModule();

        if (module == null) {
            return Observable.just(new BaseResponse());
        }

        return module.unSubscribePackage(new UnsubscribePackageRequest(uuid).body);
    }

    public Observable<BaseResponse<MsgUnreadResult>> getMsgUnread(int type, String uuid) {
        MessageModule module = getModule();

        if (module == null) {
            return Observable.just(new BaseResponse());
        }

        // Argument order matches the interface: type first, which goes into the path, then uuid.
        return module.getMsgUnread(type, uuid);
    }

    public Observable<BaseResponse> updateMsgStatus(String uuid, int msgId) {
        MessageModule module = getModule();

        if (module == null) {
            return Observable.just(new BaseResponse());
        }

        return module.updateMsgStatus(new DeleteMsgRequest(uuid, msgId).body);
    }

    public Observable<BaseResponse> dispatchDeviceEvent(String uuid, int time, int type, String files) {
        MessageModule module = getModule();

        if (module == null) {
            return Observable.just(new BaseResponse());
        }

        // All four arguments are passed straight through as query values, with no checks here.
        return module.dispatchDeviceEvent(uuid, time, type, files);
    }

    public Observable<BaseResponse> setSystemAllMsgRead() {
        MessageModule module = getModule();

        if (module == null) {
            return Observable.just(new BaseResponse());
        }

        return module.setSystemAllMsgRead();
    }

    public Observable<BaseResponse> setDeviceAllMsgRead(String uuid) {
        MessageModule module = getModule();

        if (module == null) {
            return Observable.just(new BaseResponse());
        }

        // Only the uuid is sent, inside the SetDeviceMsgReadRequest body. The system-message
        // counterpart, setSystemAllMsgRead, posts no body.
        return module.setDeviceAllMsgRead(new SetDeviceMsgReadRequest(uuid).body);
    }

    public Observable<BaseResponse<MsgActiveInfo>> getLastActiveMsg() {
        MessageModule module = getModule();

        if (module == null) {
            return Observable.just(new BaseResponse());
        }

        return module.getLastActiveMsg();
    }
}
