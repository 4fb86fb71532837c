/*
 * Lazily created singleton that checks whether a user is signed in and tears down session state on
 * logout. isLogin treats the user as signed in when GlobalPrefs holds both a saved account and a
 * saved password. logout clears notifications, signs out of the Tuya wrapper, starts an
 * asynchronous release of preference data on an io thread, and then calls clearCache straight
 * away. clearCache empties the user and device caches and the stored login, broadcasts a logout
 * action, clears the optional cache service and releases the cloud manager.
 */
package com.lp.teckin.account.helper;

import android.content.Context;
import android.text.TextUtils;

import com.lp.teckin.base.TeckinApplication;
import com.lp.teckin.device.helper.DorbevoDeviceHelper;
import com.lp.teckin.push.NotificationManagerHelper;
import com.lp.teckin.smart.cache.DeviceInfoCache;
import com.lp.teckin.smart.cache.UserInfoCache;
import com.lp.teckin.utils.preference.GlobalPrefs;
import com.dorbevo.common.utils.tool.SystemUtil;
import com.dorbevo.dorbevo_sdk.cloud.CloudManager;
import com.dorbevo.sdk.device.DeviceCmdService;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.clearcache.api.ClearCacheService;
import com.tuya.smart.wrapper.api.TuyaWrapper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AccountHelper {

    private AccountHelper() {
    }

    /**
     * Holder idiom: the JVM initializes this nested class once, on the first getInstance call, so
     * creating INSTANCE is thread-safe without locking.
     */
    private static class AccountHelperInstance {
        private final static AccountHelper INSTANCE = new AccountHelper();
    }

    public static AccountHelper getInstance() {
        return AccountHelperInstance.INSTANCE;
    }

    public boolean isLogin() {
        GlobalPrefs globalPrefs = GlobalPrefs.getPreferences(TeckinApplication.mCtx);
        // Both values must be non-empty; TextUtils.isEmpty counts null and "" as empty, so a saved
        // account with no password reads as logged out.
        return TextUtils.isEmpty(globalPrefs.account()) == false && TextUtils.isEmpty(globalPrefs.password()) == false;
    }

    public void logout() {
        NotificationManagerHelper.getInstance().clearAllNotification();
        TuyaWrapper.onLogout(TeckinApplication.mCtx);
        // The release runs on Schedulers.io() and its callbacks are posted to the main thread. All
        // four callbacks are empty, so its result and any error are dropped.
        GlobalPrefs.getPreferences(TeckinApplication.mCtx).releaseDataObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
        // Runs right after the subscription is made, without waiting for the release above, so the
        // two can overlap.
        clearCache();
    }

    public void clearCache() {
        // Drops the device-command connection registered under this fixed name.
        DeviceCmdService.getInstance(TeckinApplication.mCtx).apRemoveConn("victure007");
        UserInfoCache.getInstance().clear();
        DeviceInfoCache.getInstance().clearCache();
        GlobalPrefs.getPreferences(TeckinApplication.mCtx).logout();
        TeckinApplication.get().setIsUseJPush(false);

        // Sends the logout action with a null extra so that listeners can reset data they hold
        // globally.
        DorbevoDeviceHelper.sendBroadcast(TeckinApplication.mCtx,
                "com.app.update_global_data_for_logout",
                null);

        ClearCacheService clearCacheService = (ClearCacheService) MicroContext.getServiceManager()
                .findServiceByInterface(ClearCacheService.class.getName());
        // The service lookup returns null when no implementation is registered, and that step is
        // then skipped.
        if (clearCacheService != null) {
            clearCacheService.clearCache(TeckinApplication.mCtx);
        }

        CloudManager.getInstance().release();
    }

    public boolean isAppBeKilled(Context context) {
        // True when the app process is not alive or nobody is logged in. For example, a running
        // app whose saved password is empty gives !(true && false), which is true.
        return !(SystemUtil.isAppAlive(context, context.getPackageName()) && isLogin());
    }

}
