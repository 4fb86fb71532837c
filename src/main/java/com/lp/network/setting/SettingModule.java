/*
 * Declares the Retrofit endpoints for feedback, event logging and hardware version lookup. Each
 * returns an RxJava Observable wrapping a BaseResponse, and the relative paths resolve against the
 * base URL of whatever Retrofit instance builds this interface.
 */
package com.lp.network.setting;

import com.lp.network.base.bean.BaseResponse;
import com.lp.network.base.bean.entity.AppVersionResult;
import com.lp.network.base.bean.entity.FeedbackProduct;
import com.lp.network.base.bean.entity.FeedbackType;
import com.lp.network.base.bean.request.PostFeedbackRequest;
import com.lp.network.base.bean.request.RecordOperationEventRequest;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SettingModule {
    @GET("feedback/type")
    Observable<BaseResponse<List<FeedbackType>>> getFeedbackType();

    @GET("feedback/product")
    Observable<BaseResponse<List<FeedbackProduct>>> getFeedbackProduct();

    @POST("feedback/create")
    Observable<BaseResponse> postFeedback(@Body PostFeedbackRequest.Body body);

    @GET("feedback/check")
    Observable<BaseResponse> checkFeedback();

    @POST("log/event")
    Observable<BaseResponse> recordOperationEvent(@Body RecordOperationEventRequest.Body body);

    /**
     * The model argument becomes a query parameter, so getHardVersion("X1") requests
     * version/hard?model=X1.
     */
    @GET("version/hard")
    Observable<BaseResponse<AppVersionResult>> getHardVersion(@Query("model") String model);
}
