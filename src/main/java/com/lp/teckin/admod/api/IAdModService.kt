/*
 * Retrofit definition: GET advert/config with the device type as the device_type query parameter,
 * returning a wrapped AdModInfoModel list.
 */
package com.lp.teckin.admod.api

import com.lp.network.base.bean.BaseResponse
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface IAdModService {
    @GET("advert/config")
    fun getAdModInfo(@Query("device_type")deviceType: Int): Observable<BaseResponse<List<AdModInfoModel>>>
}
