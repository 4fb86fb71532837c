/*
 * Gives the app one shared access point to the device endpoints. Each public method asks the
 * service manager for a DeviceModule, builds a request body where the endpoint takes one, and
 * returns the resulting Observable unchanged. When no module is available, each public method
 * returns an Observable that emits one newly constructed BaseResponse, so callers get a value
 * instead of an error. There is no state besides the singleton reference. Calls can come in any
 * order, and nothing is sent until the returned Observable is subscribed.
 */
package com.lp.network.device;

import com.lp.network.base.bean.BaseResponse;
import com.lp.network.base.bean.entity.BindDevice;
import com.lp.network.base.bean.entity.BindDeviceResult;
import com.lp.network.base.bean.entity.CloudInfo;
import com.lp.network.base.bean.entity.CloudInfoResult;
import com.lp.network.base.bean.entity.DeviceBindStatusResult;
import com.lp.network.base.bean.entity.DeviceOnlineResult;
import com.lp.network.base.bean.entity.DeviceRelationResult;
import com.lp.network.base.bean.entity.DeviceStatusResult;
import com.lp.network.base.bean.entity.DeviceUpdateStatusResult;
import com.lp.network.base.bean.entity.GatewayDevice;
import com.lp.network.base.bean.entity.UpdateVersionResult;
import com.lp.network.base.bean.entity.UserBindResult;
import com.lp.network.base.bean.request.BindGatewayRequest;
import com.lp.network.base.bean.request.DanaDeviceAddRequest;
import com.lp.network.base.bean.request.DeleteDeviceRequest;
import com.lp.network.base.bean.request.DeviceSortRequest;
import com.lp.network.base.bean.request.FeedbackShareRequest;
import com.lp.network.base.bean.request.ShareDeviceRequest;
import com.lp.network.base.bean.request.UpdateDeviceNameRequest;
import com.lp.network.base.bean.request.UpdateDeviceNoticeRequest;
import com.lp.network.base.bean.request.UpdateDeviceOnlineRequest;
import com.lp.network.base.bean.request.UpdateDeviceOpenRequest;
import com.lp.network.base.bean.request.UpdateTimingConfigRequest;
import com.lp.network.base.core.DorbevoServiceManager;

import io.reactivex.Observable;

import java.util.List;

public class DeviceService {
    /**
     * volatile makes a thread that sees a non-null reference also see the fully built instance.
     * Without it, the unlocked first check in getService could hand out a half-built object.
     */
    private static volatile DeviceService mService;

    /**
     * Double-checked locking. The first check skips the lock once the instance exists. The second
     * check, inside the lock, stops two threads that both saw null from each creating an instance.
     */
    public static DeviceService getService() {
        if (mService == null) {
            synchronized (DeviceService.class) {
                if (mService == null) {
                    mService = new DeviceService();
                }
            }
        }

        return mService;
    }

    /**
     * The module is fetched on every call rather than stored, so each request uses whatever
     * createV1 returns at that moment. A null result means the request is not attempted.
     */
    private DeviceModule getModule() {
        return DorbevoServiceManager.getInstance().createV1(DeviceModule.class);
    }

    /**
     * The argument order differs from DeviceModule.bindUser, which takes the header value first.
     * This wrapper has no separate header argument, so it fills both the header and the query
     * parameter from uuid.
     */
    public Observable<BaseResponse<UserBindResult>> bindUser(String uid, String uuid, String sn,
                                                             String mac, String version, String type,
                                                             String zone, int localIp) {
        DeviceModule module = getModule();
        // This fallback emits one BaseResponse built with its no-argument constructor and then
        // completes. The raw type lets it stand in for any typed payload, so callers that read the
        // payload must handle whatever that constructor leaves unset.
        if(module == null) {
            return Observable.just(new BaseResponse());
        }

        // For example, bindUser("u1", "d1", ...) sends the header uuid=d1 and the query parameters
        // uid=u1 and uuid=d1, followed by the remaining values in order.
        return module.bindUser(uuid, uid, uuid, sn, mac, version, type, zone, localIp);
    }

    public Observable<BaseResponse<DeviceBindStatusResult>> getDeviceBindStatus() {
        DeviceModule module = getModule();
        if(module == null) {
            return Observable.just(new BaseResponse());
        }

        return module.getDeviceBindStatus();
    }

    public Observable<BaseResponse<List<BindDevice>>> getRecentBindDevices() {
        DeviceModule module = getModule();
        if(module == null) {
            return Observable.just(new BaseResponse());
        }

        return module.getRecentBindDevices();
    }

    public Observable<BaseResponse> updateDeviceName(String uuid, String name) {
        DeviceModule module = getModule();
        if(module == null) {
            return Observable.just(new BaseResponse());
        }

        // The request wrapper is built only to take its body field, which is what Retrofit
        // serializes. The same pattern is used for every body-based call below.
        UpdateDeviceNameRequest.Body body = new UpdateDeviceNameRequest(uuid, name).body;

        return module.updateDeviceName(body);
    }

    public Observable<BaseResponse<DeviceStatusResult>> getDeviceStatus(String uuid) {
        DeviceModule module = getModule();
        if(module == null) {
            return Observable.just(new BaseResponse());
        }

        return module.getDeviceStatus(uuid);
    }

    public Observable<BaseResponse<DeviceOnlineResult>> getDeviceOnline(String uuid) {
        DeviceModule module = getModule();
        if(module == null) {
            return Observable.just(new BaseResponse());
        }

        return module.getDeviceOnline(uuid);
    }

    /**
     * The paging values are passed through without checks. Any limits on page or prePage are left
     * to the server.
     */
    public Observable<BaseResponse<BindDeviceResult>> getBindDevices(int page, int prePage) {
        DeviceModule module = getModule();
        if(module == null) {
            return Observable.just(new BaseResponse());
        }

        return module.getBindDevices(page, prePage);
    }

    /**
     * status goes into the body unchanged, and the response is typed as a DeviceStatusResult.
     */
    public Observable<BaseResponse<DeviceStatusResult>> updateDeviceOpen(String uuid, int status) {
        DeviceModule module = getModule();
        if(module == null) {
            return Observable.just(new BaseResponse());
        }

        UpdateDeviceOpenRequest.Body body = new UpdateDeviceOpenRequest(uuid, status).body;

        return module.updateDeviceOpen(body);
    }

    public Observable<BaseResponse<DeviceOnlineResult>> updateDeviceOnline(String uuid, int online) {
        DeviceModule module = getModule();
        if(module == null) {
            return Observable.just(new BaseResponse());
        }

        UpdateDeviceOnlineRequest.Body body = new UpdateDeviceOnlineRequest(uuid, online).body;

        return module.updateDeviceOnline(body);
    }

    public Observable<BaseResponse<BindDevice>> getDeviceInfo(String uuid) {
        DeviceModule module = getModule();
        if(module == null) {
            return Observable.just(new BaseResponse());
        }

        return module.getDeviceInfo(uuid);
    }

    public Observable<BaseResponse> deleteDevice(String uuid) {
        DeviceModule module = getModule();
        if(module == null) {
            return Observable.just(new BaseResponse());
        }

        // Builds the same body type that deleteGatewayDevice uses. The endpoint called is what
        // separates the two operations.
        DeleteDeviceRequest.Body body = new DeleteDeviceRequest(uuid).body;
        return module.deleteDevice(body);
    }

    public Observable<BaseResponse<DeviceRelationResult>> getDeviceRelationList(String uuid, int page, int prePage) {
        DeviceModule module = getModule();
        if(module == null) {
            return Observable.just(new BaseResponse());
        }

        return module.getDeviceRelationList(uuid, page, prePage);
    }

    public Observable<BaseResponse> deleteDeviceRelation(int id) {
        DeviceModule module = getModule();
        if(module == null) {
            return Observable.just(new BaseResponse());
        }

        return module.deleteDeviceRelation(id);
    }

    /**
     * Unlike bindUser, this wrapper takes headerUuid as its own argument and forwards all six
     * values in the order the module declares them.
     */
    public Observable<BaseResponse<CloudInfoResult>> getCloudInfo(String headerUuid, String uid,
                                     String uuid, String version, String localIp, String zone) {
        DeviceModule module = getModule();
        if(module == null) {
            return Observable.just(new BaseResponse());
        }

        return module.getCloudInfo(headerUuid, uid, uuid, version, localIp, zone);
    }

    public Observable<BaseResponse<CloudInfo>> verifyCloud(String uid, String appid, String uuid, int bindType) {
        DeviceModule module = getModule();
        if(module == null) {
            return Observable.just(new BaseResponse());
        }

        return module.verifyCloud(uid, appid, uuid, bindType);
    }

    public Observable<BaseResponse> checkDeviceExist(String uuid) {
        DeviceModule module = getModule();
        if(module == null) {
            return Observable.just(new BaseResponse());
        }

        return module.checkDeviceExist(uuid);
    }

    public Observable<BaseResponse> shareDevice(String uuid, String uid) {
        DeviceModule module = getModule();
        if(module == null) {
            return Observable.just(new BaseResponse());
        }

        ShareDeviceRequest.Body body = new ShareDeviceRequest(uuid, uid).body;
        return module.shareDevice(body);
    }

    public Observable<BaseResponse> feedbackShare(int shareId, int feedbackType, int feedback) {
        DeviceModule module = getModule();
        if(module == null) {
            return Observable.just(new BaseResponse());
        }

        // The three integers go into the body in the order the wrapper receives them, so swapping
        // the feedbackType and feedback arguments would change what is sent without any compile
        // error.
        FeedbackShareRequest.Body body = new FeedbackShareRequest(shareId, feedbackType, feedback).body;
        return module.feedbackShare(body);
    }

    public Observable<BaseResponse> addDanaDevice(String uuid, String model, String sn, String mac,
                                                  String version, int isCheck, int type) {
        DeviceModule module = getModule();
        if(module == null) {
            return Observable.just(new BaseResponse());
        }

        // All seven values are passed by position. Since uuid, model, sn, mac and version are all
        // Strings, a wrongly ordered call still compiles.
        DanaDeviceAddRequest.Body body = new DanaDeviceAddRequest(uuid, model, sn,
                mac, version, isCheck, type).body;

        return module.addDanaDevice(body);
    }

    public Observable<BaseResponse<UpdateVersionResult>> checkDanaDeviceUpdatePackage(String uuid, String version) {
        DeviceModule module = getModule();
        if(module == null) {
            return Observable.just(new BaseResponse());
        }

        return module.checkDanaDeviceUpdatePackage(uuid, version);
    }

    public Observable<BaseResponse<UpdateVersionResult>> getDanaDeviceUpdateVersionInfo(String model) {
        DeviceModule module = getModule();
        if(module == null) {
            return Observable.just(new BaseResponse());
        }

        return module.getDanaDeviceUpdateVersionInfo(model);
    }

    public Observable<BaseResponse> changeDanaDeviceUpdateState(String uuid, int type) {
        DeviceModule module = getModule();
        if(module == null) {
            return Observable.just(new BaseResponse());
        }

        return module.changeDanaDeviceUpdateState(uuid, type);
    }

    public Observable<BaseResponse<DeviceUpdateStatusResult>> getDeviceUpdateStatus(String uuid) {
        DeviceModule module = getModule();
        if(module == null) {
            return Observable.just(new BaseResponse());
        }

        return module.getDeviceUpdateStatus(uuid);
    }

    /**
     * The sort argument is sent as one string. Its format is whatever the caller builds.
     */
    public Observable<BaseResponse> updateDeviceSort(String sort) {
        DeviceModule module = getModule();
        if(module == null) {
            return Observable.just(new BaseResponse());
        }

        DeviceSortRequest.Body body = new DeviceSortRequest(sort).body;
        return module.updateDeviceSort(body);
    }

    public Observable<BaseResponse> bindGatewayDevice(String uuid) {
        DeviceModule module = getModule();
        if(module == null) {
            return Observable.just(new BaseResponse());
        }

        BindGatewayRequest.Body body = new BindGatewayRequest(uuid).body;
        return module.bindGatewayDevice(body);
    }

    public Observable<BaseResponse> deleteGatewayDevice(String uuid) {
        DeviceModule module = getModule();
        if(module == null) {
            return Observable.just(new BaseResponse());
        }

        // The same DeleteDeviceRequest body as deleteDevice, posted to the gateway deletion path
        // instead.
        DeleteDeviceRequest.Body body = new DeleteDeviceRequest(uuid).body;
        return module.deleteGatewayDevice(body);
    }

    public Observable<BaseResponse<List<GatewayDevice>>> getGatewayDevices() {
        DeviceModule module = getModule();
        if(module == null) {
            return Observable.just(new BaseResponse());
        }

        return module.getGatewayDevices();
    }

    public Observable<BaseResponse> updateTimingConfig(String uuid, String config) {
        DeviceModule module = getModule();
        if(module == null) {
            return Observable.just(new BaseResponse());
        }

        UpdateTimingConfigRequest.Body body = new UpdateTimingConfigRequest(uuid, config).body;
        return module.updateTimingConfig(body);
    }

    /**
     * Like updateDeviceOpen, this method puts a uuid and an int status into a body. It returns the
     * untyped BaseResponse and has no payload.
     */
    public Observable<BaseResponse> updateDeviceNotice(String uuid,int status) {
        DeviceModule module = getModule();
        if(module == null) {
            return Observable.just(new BaseResponse());
        }
        UpdateDeviceNoticeRequest.Body body = new UpdateDeviceNoticeRequest(uuid, status).body;
        return module.updateDeviceNotice(body);
    }
}
