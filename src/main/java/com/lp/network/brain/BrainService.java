/*
 * Singleton facade whose methods forward to the BrainModule endpoints, obtaining the module from
 * DorbevoServiceManager.createBrain at each call and returning the Retrofit Observable unchanged.
 * With Retrofit's RxJava adapter the request runs when the Observable is subscribed, so callers
 * choose threads and handle errors.
 */
package com.lp.network.brain;

import com.lp.network.base.bean.BaseResponse;
import com.lp.network.base.bean.entity.aws.BaseUrlResult;
import com.lp.network.base.bean.entity.aws.GlobalTimeResult;
import com.lp.network.base.core.DorbevoServiceManager;

import io.reactivex.Observable;

public class BrainService {
    /**
     * volatile lets the double-checked locking in getService publish a fully built instance to
     * other threads.
     */
    private static  volatile BrainService mService;
    public static BrainService getService() {
        if (mService == null) {
            synchronized (BrainService.class) {
                if (mService == null) {
                    mService = new BrainService();
                }
            }
        }
        return mService;
    }
    /**
     * Looked up per call rather than cached, so whatever client the manager returns at that moment
     * is used.
     */
    private BrainModule getModule() {
    return DorbevoServiceManager.getInstance().createBrain(BrainModule.class);
  }

    public Observable<BaseResponse<BaseUrlResult>> getBaseUrlByCountry(String country){
      return getModule().getBaseUrlByCountry(country);
    }

    public Observable<BaseResponse<BaseUrlResult>> getBaseUrlByAccount(String account){
      return getModule().getBaseUrlByAccount(account);
    }

    public Observable<BaseResponse<BaseUrlResult>> getBaseUrlOpenId(String openId,String userType){
      return getModule().getBaseUrlByOpenId(openId,userType);
    }

    public Observable<BaseResponse<BaseUrlResult>> getBaseUrlByEmail(String account, String country) {
      return getModule().getBaseUrlByEmail(account,country);
    }
        public Observable<BaseResponse<GlobalTimeResult>> getGlobalTime() {
        return getModule().getGlobalTime();
    }
}
