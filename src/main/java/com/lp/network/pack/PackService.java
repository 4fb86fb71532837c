/*
 * Lazily creates one PackService and forwards each call to a PackModule fetched from
 * DorbevoServiceManager at call time. When no module is returned, each method emits a single
 * BaseResponse from the no-arg constructor instead of calling the server. The two-argument
 * getPackInfo uses its share flag to choose between the own-device and shared-device endpoints.
 */
package com.lp.network.pack;

import com.lp.network.base.bean.BaseResponse;
import com.lp.network.base.bean.entity.DeviceCloudPackResult;
import com.lp.network.base.bean.entity.DeviceOfOrderResult;
import com.lp.network.base.bean.entity.DredgeOrderResult;
import com.lp.network.base.bean.entity.OrdersResult;
import com.lp.network.base.bean.entity.PackInfoResult;
import com.lp.network.base.bean.request.DredgeCloudOrderRequest;
import com.lp.network.base.core.DorbevoServiceManager;

import io.reactivex.Observable;

import java.util.List;

public class PackService {
    /**
     * Volatile for the double-checked locking in getService. The second null check, made under the
     * lock, keeps two racing threads from each building an instance.
     */
    private static volatile PackService mService;

    public static PackService getService() {

        if (mService == null) {
            synchronized (PackService.class) {
                if (mService == null) {
                    mService = new PackService();
                }
            }
        }

        return mService;
    }

    /**
     * Not cached. Each method checks the result for null before using it.
     */
    private PackModule getModule() {
        return DorbevoServiceManager.getInstance().createV1(PackModule.class);
    }

    public Observable<BaseResponse<OrdersResult>> getOrderList(String uuid, int page, int rows) {
        PackModule module = getModule();

        if (module == null) {
            return Observable.just(new BaseResponse());
        }

        return module.getOrderList(uuid, page, rows);
    }

    /**
     * @param uuid Device uuid
     * @param type Cloud order type
     * @param num Number ordered
     */
    public Observable<BaseResponse<DredgeOrderResult>> dredgeCloudOrder(String uuid, int type, int num) {
        PackModule module = getModule();

        if (module == null) {
            return Observable.just(new BaseResponse());
        }

        // Only the request's body field is sent. type and num are passed as given, with no range
        // check here.
        return module.dredgeCloudOrder(new DredgeCloudOrderRequest(uuid, type, num).body);
    }

    public Observable<BaseResponse<PackInfoResult>> getPackInfo(String uuid) {
        PackModule module = getModule();

        if (module == null) {
            return Observable.just(new BaseResponse());
        }

        return module.getPackInfo(uuid);
    }

    public Observable<BaseResponse<PackInfoResult>> getPackInfo(String uuid, int share) {
        PackModule module = getModule();

        if (module == null) {
            return Observable.just(new BaseResponse());
        }

        // 1: own device, anything else: shared device
        if (share == 1) {
            return module.getPackInfo(uuid);
        }

        // For example, share 0 or 2 both reach pack/share-get, while 1 uses pack/info, the same
        // endpoint as the one-argument getPackInfo.
        return module.getSharePackInfoFo(uuid);
    }

    public Observable<BaseResponse<DeviceCloudPackResult>> getDeviceCloudPack(String uuid){
        PackModule module = getModule();

        if (module == null) {
            return Observable.just(new BaseResponse());
        }

        return module.getDeviceCloudPack(uuid);
    }

    public Observable<BaseResponse> cancelOrder(String uuid) {
        PackModule module = getModule();

        if (module == null) {
            return Observable.just(new BaseResponse());
        }

        // The timeout headers come from the interface method; nothing extra is added here.
        return module.cancelOrder(uuid);
    }

    public Observable<BaseResponse<List<DeviceOfOrderResult>>> getDeviceOfOrder(String orderId) {
        PackModule module = getModule();

        if (module == null) {
            return Observable.just(new BaseResponse());
        }

        // The orderId argument is sent as the uuid query parameter of order/devices.
        return module.getDeviceOfOrder(orderId);
    }
}
