/*
 * Declares the message endpoints, plus one package endpoint, as a Retrofit interface. Each method
 * maps to one HTTP call whose JSON reply is read into a BaseResponse wrapper and delivered through
 * an RxJava Observable. MessageService gets an implementation of it and routes every call through
 * it, picking between overloads and building request bodies first. No request is sent until the
 * returned Observable is subscribed.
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

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Message module (system messages and device messages)
 */
public interface MessageModule {

    /**
     * Pages system messages. time and rows go out as query parameters, and because they are int
     * they are always sent, even when zero.
     */
    @GET("msg/sys-list")
    Observable<BaseResponse<List<Message>>> getSystemMsg(@Query("time") int time,
                                                         @Query("rows") int rows);

    /**
     * Uses the same path as the next overload but sends no type parameter, so no type filter goes
     * to the server. MessageService picks this one when type is 0.
     */
    @GET("msg/device-list")
    Observable<BaseResponse<List<DeviceMessage>>> getDeviceMsg(@Query("uuid") String uuid,
                                                               @Query("time") int time,
                                                               @Query("rows") int rows);

    /**
     * Adds type to the query. Parameters are appended in declaration order: uuid, type, time,
     * rows.
     */
    @GET("msg/device-list")
    Observable<BaseResponse<List<DeviceMessage>>> getDeviceMsg(@Query("uuid") String uuid,
                                                               @Query("type") int type,
                                                               @Query("time") int time,
                                                               @Query("rows") int rows);

    /**
     * Pages device messages around a device timestamp. direction, zero_device_time and sort are
     * passed through unchanged. A null sort is left out of the URL, since Retrofit drops null
     * query values.
     */
    @GET("msg/device-time-list")
    Observable<BaseResponse<List<DeviceMessage>>> getDeviceMsgByTime(@Query("uuid") String uuid,
                                                               @Query("device_time") int deviceTime,
                                                               @Query("direction") int direction,
                                                               @Query("zero_device_time") int zeroDeviceTime,
                                                               @Query("rows") int rows,
                                                               @Query("sort") String sort);

    /**
     * Type-filtered form of the call above. MessageService chooses it for any non-zero type.
     */
    @GET("msg/device-time-list")
    Observable<BaseResponse<List<DeviceMessage>>> getDeviceMsgByTime(@Query("uuid") String uuid,
                                                                     @Query("device_time") int deviceTime,
                                                                     @Query("direction") int direction,
                                                                     @Query("zero_device_time") int zeroDeviceTime,
                                                                     @Query("type") int type,
                                                                     @Query("rows") int rows,
                                                                     @Query("sort") String sort);

    @POST("msg/sysall")
    Observable<BaseResponse> deleteAllSystemMsg();

    /**
     * The body comes from a DeleteDeviceRequest that MessageService builds from a single device
     * uuid.
     */
    @POST("msg/delall")
    Observable<BaseResponse> deleteAllDeviceMsg(@Body DeleteDeviceRequest.Body body);

    @POST("msg/del")
    Observable<BaseResponse> deleteMsgById(@Body DeleteMsgRequest.Body body);

    @POST("pack/del")
    Observable<BaseResponse> unSubscribePackage(@Body UnsubscribePackageRequest.Body body);

    /**
     * type is substituted into the URL path while uuid stays a query parameter. For example, type
     * 1 with uuid d1 requests msg/unread/1?uuid=d1.
     */
    @GET("msg/unread/{type}")
    Observable<BaseResponse<MsgUnreadResult>> getMsgUnread(@Path("type") int type,
                                                           @Query("uuid") String uuid);

    /**
     * Reuses the DeleteMsgRequest body that deleteMsgById sends, so the same uuid and message id
     * fields are posted, but to a different path.
     */
    @POST("msg/status")
    Observable<BaseResponse> updateMsgStatus(@Body DeleteMsgRequest.Body body);

    /**
     * Reports a device event with a GET. files is one string sent as a query value, so Retrofit
     * URL-encodes it, and a null files leaves the parameter out.
     */
    @GET("msg/device")
    Observable<BaseResponse> dispatchDeviceEvent(@Query("uuid") String uuid,
                                                 @Query("time") int time,
                                                 @Query("type") int type,
                                                 @Query("files") String files);

    @POST("msg/sys-all-read")
    Observable<BaseResponse> setSystemAllMsgRead();

    @POST("msg/dev-all-read")
    Observable<BaseResponse> setDeviceAllMsgRead(@Body SetDeviceMsgReadRequest.Body body);

    /**
     * Takes no parameters. The reply is parsed into MsgActiveInfo inside the wrapper.
     */
    @GET("msg/get-last-active")
    Observable<BaseResponse<MsgActiveInfo>> getLastActiveMsg();
}
