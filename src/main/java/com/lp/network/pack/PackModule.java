/*
 * Declares the cloud storage order and package endpoints as a Retrofit interface. Each method
 * returns an Observable of the parsed BaseResponse, and PackService builds the implementation and
 * calls it.
 */
package com.lp.network.pack;

import com.lp.network.base.bean.BaseResponse;
import com.lp.network.base.bean.entity.DeviceCloudPackResult;
import com.lp.network.base.bean.entity.DeviceOfOrderResult;
import com.lp.network.base.bean.entity.DredgeOrderResult;
import com.lp.network.base.bean.entity.OrdersResult;
import com.lp.network.base.bean.entity.PackInfoResult;
import com.lp.network.base.bean.request.DredgeCloudOrderRequest;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Cloud storage module
 */
public interface PackModule {

    /**
     * Posts a DredgeCloudOrderRequest body built from uuid, type and num. The reply is parsed into
     * DredgeOrderResult.
     */
    @POST("order/dredge")
    Observable<BaseResponse<DredgeOrderResult>> dredgeCloudOrder(@Body DredgeCloudOrderRequest.Body body);

    /**
     * Package info for a shared device, with the same result type as getPackInfo. PackService
     * picks between the two using its share flag.
     */
    @GET("pack/share-get")
    Observable<BaseResponse<PackInfoResult>> getSharePackInfoFo(@Query("uuid") String uuid);

    /**
     * uuid is substituted into the path, for example pack/file/d1.
     */
    @GET("pack/file/{uuid}")
    Observable<BaseResponse<DeviceCloudPackResult>> getDeviceCloudPack(@Path("uuid") String uuid);

    /**
     * Each of these three headers carries 10000. Retrofit sends them as ordinary request headers,
     * so they change timeouts only if the HTTP client reads them.
     */
    @Headers({"CONNECT_TIMEOUT:10000",
            "READ_TIMEOUT:10000",
            "WRITE_TIMEOUT:10000"})
    @GET("order/cancel")
    Observable<BaseResponse> cancelOrder(@Query("uuid") String uuid);

    @GET("pack/info")
    Observable<BaseResponse<PackInfoResult>> getPackInfo(@Query("uuid") String uuid);

    @GET("order/get")
    Observable<BaseResponse<OrdersResult>> getOrderList(@Query("uuid") String uuid,
                                                        @Query("page") int page,
                                                        @Query("rows") int rows);

    @GET("order/devices")
    Observable<BaseResponse<List<DeviceOfOrderResult>>> getDeviceOfOrder(@Query("uuid") String uuid);
}
