/*
 * Wraps the SettingModule endpoints in a lazily created singleton that callers use instead of the
 * Retrofit interface. Each method gets a fresh module from the service manager's createV1. When
 * that lookup yields null, the method returns an Observable that emits one empty BaseResponse
 * instead of making a request, so subscribers see a response object rather than a
 * NullPointerException. Otherwise the module's own Observable is returned unchanged.
 */
package com.lp.network.setting;

import com.lp.network.base.bean.BaseResponse;
import com.lp.network.base.bean.entity.AppVersionResult;
import com.lp.network.base.bean.entity.FeedbackProduct;
import com.lp.network.base.bean.entity.FeedbackType;
import com.lp.network.base.bean.request.PostFeedbackRequest;
import com.lp.network.base.bean.request.RecordOperationEventRequest;
import com.lp.network.base.core.DorbevoServiceManager;

import io.reactivex.Observable;

import java.util.List;

public class SettingService {
    /**
     * volatile makes the double-checked locking in getService publish a fully constructed instance
     * to other threads.
     */
    private static volatile SettingService mService;

    public static SettingService getService() {
        if(mService == null) {
            synchronized (SettingService.class) {
                if (mService == null) {
                    mService = new SettingService();
                }
            }
        }
        return mService;
    }

    /**
     * The module is looked up on every call rather than cached, so each request uses whatever
     * client the manager returns at that moment.
     */
    private SettingModule getModule() {
        return DorbevoServiceManager.getInstance().createV1(SettingModule.class);
    }

    public Observable<BaseResponse<List<FeedbackType>>> getFeedbackType() {
        SettingModule module = getModule();
        if (module == null) {
            // The emitted response is whatever a no-argument BaseResponse holds, with no data from
            // the server.
            return Observable.just(new BaseResponse());
        }
        return module.getFeedbackType();
    }

    public Observable<BaseResponse<List<FeedbackProduct>>> getFeedbackProduct() {
        SettingModule module = getModule();
        if (module == null) {
            return Observable.just(new BaseResponse());
        }
        return module.getFeedbackProduct();
    }

    public Observable<BaseResponse> postFeedback(int productId, int typeId, String content, String country, String contact) {
        // The request object is built before the null check, and only its body field is sent.
        PostFeedbackRequest request = new PostFeedbackRequest(productId, typeId, content, country, contact);
        SettingModule module = getModule();
        if (module == null) {
            return Observable.just(new BaseResponse());
        }
        return module.postFeedback(request.body);
    }

    public Observable<BaseResponse> checkFeedback() {
        SettingModule module = getModule();
        if (module == null) {
            return Observable.just(new BaseResponse());
        }
        return module.checkFeedback();
    }

    /**
     * 上传事件记录。
     *
     * @param category 事件类型。
     *
     * @param action   事件描述。
     *
     * @param label    附加文字描述。
     *
     * @return         BaseResponse
     */
    public Observable<BaseResponse> recordOperationEvent(String category, String action, String label) {
        SettingModule module = getModule();
        if (module == null) {
            return Observable.just(new BaseResponse());
        }
        return module.recordOperationEvent(new RecordOperationEventRequest(category, action, label).body);
    }

    public Observable<BaseResponse<AppVersionResult>> getHardVersion(String model) {
        SettingModule module = getModule();
        if (module == null) {
            return Observable.just(new BaseResponse());
        }
        return module.getHardVersion(model);
    }
}
