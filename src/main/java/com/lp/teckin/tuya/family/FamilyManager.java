package com.lp.teckin.tuya.family;

import com.dorbevo.common.utils.log.LogUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;

import java.util.List;

/**
 * The account's homes and the current home, the one whose devices the screens show. The current
 * home is held for the running app; until one is set its id is 0.
 */
public class FamilyManager {

    private static volatile FamilyManager instance;

    private HomeBean mCurrentHome;

    private FamilyManager() {
    }

    public static FamilyManager getInstance() {
        if (instance == null) {
            synchronized (FamilyManager.class) {
                if (instance == null) {
                    instance = new FamilyManager();
                }
            }
        }
        return instance;
    }

    /** The current home, null until one is set. */
    public HomeBean getCurrentHome() {
        return mCurrentHome;
    }

    /** The current home's id, 0 when there is none. */
    public long getCurrentHomeId() {
        return mCurrentHome == null ? 0L : mCurrentHome.getHomeId();
    }

    public void setCurrentHome(HomeBean homeBean) {
        mCurrentHome = homeBean;
    }

    /** The account's homes. */
    public void getHomeList(ITuyaGetHomeListCallback callback) {
        TuyaHomeSdk.getHomeManagerInstance().queryHomeList(callback);
    }

    /** Creates a home with these rooms; it has no location yet. It does not become current. */
    public void createHome(String name, List<String> rooms, ITuyaHomeResultCallback callback) {
        TuyaHomeSdk.getHomeManagerInstance().createHome(name, 0, 0, "", rooms, callback);
    }

    /** Reloads the current home's detail and keeps it as the current home. */
    public void updateCurrentHome(ITuyaHomeResultCallback callback) {
        if (mCurrentHome == null) {
            LogUtil.e("-------- updateCurrentHome without a current home");
            if (callback != null) {
                callback.onError("NO_CURRENT_HOME", "no current home");
            }
            return;
        }
        updateCurrentHomeById(mCurrentHome.getHomeId(), callback);
    }

    /** Loads this home's detail and makes it the current home, then answers with it. */
    public void updateCurrentHomeById(long homeId, ITuyaHomeResultCallback callback) {
        TuyaHomeSdk.newHomeInstance(homeId).getHomeDetail(new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                mCurrentHome = bean;
                if (callback != null) {
                    callback.onSuccess(bean);
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onError(errorCode, errorMsg);
                }
            }
        });
    }
}
