/*
 * Declares the device and sharing endpoints as a Retrofit interface: each method maps to one HTTP
 * call, and its annotations say how the arguments are sent, as query parameters, headers, a path
 * segment or a serialized request body. Every call returns an RxJava Observable of BaseResponse,
 * with the typed payload, where one exists, given as its type argument. The RxJava call adapter
 * builds cold Observables, so the request is sent only when a caller subscribes. DeviceService
 * below builds the request bodies and gets an implementation of this interface from the service
 * manager.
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

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Paths have no leading slash, so Retrofit resolves each one against the base URL of the Retrofit
 * instance that creates this interface. Methods declared with the raw BaseResponse return type
 * give back only its common fields, with no typed payload.
 */
public interface DeviceModule {
    @GET("device/bind-status")
    public Observable<BaseResponse<DeviceBindStatusResult>> getDeviceBindStatus();

    @GET("device/newlist")
    public Observable<BaseResponse<List<BindDevice>>> getRecentBindDevices();

    @POST("device/up-name")
    public Observable<BaseResponse> updateDeviceName(@Body UpdateDeviceNameRequest.Body body);

    @GET("device/status")
    public Observable<BaseResponse<DeviceStatusResult>> getDeviceStatus(@Query("uuid") String uuid);

    @GET("device/online")
    public Observable<BaseResponse<DeviceOnlineResult>> getDeviceOnline(@Query("uuid") String uuid);

    /**
     * The page and prePage arguments go out as the page and per_page query parameters. For
     * example, (2, 20) requests device/list?page=2&per_page=20.
     */
    @GET("device/list")
    public Observable<BaseResponse<BindDeviceResult>> getBindDevices(@Query("page") int page, @Query("per_page") int prePage);

    @POST("device/up-status")
    public Observable<BaseResponse<DeviceStatusResult>> updateDeviceOpen(@Body UpdateDeviceOpenRequest.Body body);

    @POST("device/up-online")
    public Observable<BaseResponse<DeviceOnlineResult>> updateDeviceOnline(@Body UpdateDeviceOnlineRequest.Body body);

    @GET("device/info")
    public Observable<BaseResponse<BindDevice>> getDeviceInfo(@Query("uuid") String uuid);

    @POST("device/delete")
    public Observable<BaseResponse> deleteDevice(@Body DeleteDeviceRequest.Body body);

    /**
     * Uses the same page and per_page paging as getBindDevices, limited to the relations of the
     * one device named by uuid.
     */
    @GET("device/bind-list")
    public Observable<BaseResponse<DeviceRelationResult>> getDeviceRelationList(@Query("uuid") String uuid, @Query("page") int page,
                                                                                @Query("per_page") int prePage);

    /**
     * The id is put into the URL path, so id 7 posts to device/del-bind/7. The POST has no request
     * body.
     */
    @POST("device/del-bind/{id}")
    public Observable<BaseResponse> deleteDeviceRelation(@Path("id") int id);

    /**
     * The device id is sent twice: headerUuid as an HTTP header named uuid, and uuid as a query
     * parameter. Because they are separate arguments, the caller decides whether the two match.
     * Here localIp is a String.
     */
    @GET("device/cloud-info")
    public Observable<BaseResponse<CloudInfoResult>> getCloudInfo(@Header("uuid") String headerUuid, @Query("uid") String uid,
                                                                  @Query("uuid") String uuid, @Query("version") String version,
                                                                  @Query("local_ip") String localIp, @Query("zone") String zone);

    @GET("device/verify")
    public Observable<BaseResponse<CloudInfo>> verifyCloud(@Query("uid") String uid, @Query("appid") String appid,
                                                           @Query("uuid") String uuid, @Query("bind_type") int bindType);

    @GET("device/exist")
    public Observable<BaseResponse> checkDeviceExist(@Query("uuid") String uuid);

    /**
     * As in getCloudInfo, a header named uuid and a uuid query parameter are both sent. Here
     * local_ip is declared as an int, so it appears in the query string as a decimal number.
     */
    @GET("device/bind")
    public Observable<BaseResponse<UserBindResult>> bindUser(@Header("uuid") String headerUuid, @Query("uid") String uid,
                                                             @Query("uuid") String uuid, @Query("sn") String sn,
                                                             @Query("mac") String mac, @Query("version") String version,
                                                             @Query("type") String type, @Query("zone") String zone,
                                                             @Query("local_ip") int localIp);

    @POST("share/send")
    public Observable<BaseResponse> shareDevice(@Body ShareDeviceRequest.Body body);

    @POST("share/feedback")
    public Observable<BaseResponse> feedbackShare(@Body FeedbackShareRequest.Body body);

    @POST("device/dana")
    public Observable<BaseResponse> addDanaDevice(@Body DanaDeviceAddRequest.Body body);

    @GET("device/dana-inquire")
    public Observable<BaseResponse<UpdateVersionResult>> checkDanaDeviceUpdatePackage(@Query("uuid") String uuid, @Query("version") String version);

    @GET("device/dana-version")
    public Observable<BaseResponse<UpdateVersionResult>> getDanaDeviceUpdateVersionInfo(@Query("model") String model);

    /**
     * This state change is sent as a GET, with uuid and type as query parameters. type goes out as
     * a plain integer.
     */
    @GET("device/upgrade")
    public Observable<BaseResponse> changeDanaDeviceUpdateState(@Query("uuid") String uuid, @Query("type") int type);

    @GET("device/upgrade-status")
    public Observable<BaseResponse<DeviceUpdateStatusResult>> getDeviceUpdateStatus(@Query("uuid") String uuid);

    @POST("device/up-sort")
    public Observable<BaseResponse> updateDeviceSort(@Body DeviceSortRequest.Body body);

    @POST("device/app-bind")
    public Observable<BaseResponse> bindGatewayDevice(@Body BindGatewayRequest.Body body);

    /**
     * Takes the same body type as deleteDevice, but posts it to a different path.
     */
    @POST("device/del-gateway")
    public Observable<BaseResponse> deleteGatewayDevice(@Body DeleteDeviceRequest.Body body);

    @GET("device/level-list")
    public Observable<BaseResponse<List<GatewayDevice>>> getGatewayDevices();

    @POST("device/up-timing-config")
    public Observable<BaseResponse> updateTimingConfig(@Body UpdateTimingConfigRequest.Body body);


    /**
     * Interface methods are implicitly public, so this method and updateDeviceNotice can be called
     * like the others even though they leave out the modifier.
     */
    @GET("device/gateway-child-list")
    Observable<BaseResponse<List<BindDevice>>> getSubDevices(@Query("uuid") String uuid);

    @POST("device/up-notice")
    Observable<BaseResponse> updateDeviceNotice(@Body UpdateDeviceNoticeRequest.Body body);
}
