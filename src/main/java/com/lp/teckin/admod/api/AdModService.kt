/*
 * Fetches the ad configuration list for a device type through an IAdModService obtained from
 * DorbevoServiceManager, which is requested again on every call.
 */
package com.lp.teckin.admod.api

import com.lp.network.base.bean.BaseResponse
import com.lp.network.base.core.DorbevoServiceManager
import io.reactivex.Observable

object AdModService {
    private fun createService(): IAdModService? {
        val serviceManager = DorbevoServiceManager.getInstance()
        return serviceManager.createV1(IAdModService::class.java)
    }

    fun getAdModInfo(deviceType: Int): Observable<BaseResponse<List<AdModInfoModel>>> {
        val service = createService()
        // If no service instance is returned, a default-constructed BaseResponse is emitted once
        // instead of an error.
        return service?.getAdModInfo(deviceType) ?: Observable.just(BaseResponse())
    }
}
