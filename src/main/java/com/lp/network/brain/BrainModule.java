/*
 * Retrofit endpoint declarations for GET calls that fetch the server time and look up per-user
 * base URLs by country, account, account plus country, or open id plus user type; each reply
 * arrives wrapped in a BaseResponse Observable.
 */
package com.lp.network.brain;

import com.lp.network.base.bean.BaseResponse;
import com.lp.network.base.bean.entity.aws.BaseUrlResult;
import com.lp.network.base.bean.entity.aws.GlobalTimeResult;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface BrainModule {

  @GET("global/time")
  Observable<BaseResponse<GlobalTimeResult>> getGlobalTime();

  @GET("account/country")
  Observable<BaseResponse<BaseUrlResult>> getBaseUrlByCountry(@Query("country") String country);

  @GET("account/baseurl")
  Observable<BaseResponse<BaseUrlResult>> getBaseUrlByAccount(@Query("account") String account);

  @GET("account/get-baseurl")
  Observable<BaseResponse<BaseUrlResult>> getBaseUrlByEmail(@Query("account") String account,
                                                            @Query("country") String country);

  /**
   * The parameter named account is sent as the open_id query value.
   */
  @GET("open/base")
  Observable<BaseResponse<BaseUrlResult>> getBaseUrlByOpenId(@Query("open_id") String account,
                                                             @Query("user_type") String userType);
}
