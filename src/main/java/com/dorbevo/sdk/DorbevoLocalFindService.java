/*
 * Keeps one process-wide instance, created from the first non-null Context, and forwards local
 * device search start, stop and result queries to the native layer through DorbevoNative with that
 * stored Context.
 */
package com.dorbevo.sdk;

import android.content.Context;

import com.dorbevo.sdk.device.bean.DorbevoLocalDeviceInfo;
import com.dorbevo.sdk.jni.DorbevoNative;

public class DorbevoLocalFindService {
    private static volatile DorbevoLocalFindService localFindService;

    private Context ctx;

    private DorbevoLocalFindService(Context context) {
        this.ctx = context;
    }

    /**
     * A null context never creates the instance; it returns whatever exists, which is null before
     * any non-null call. Once the instance exists, later contexts are ignored.
     */
    public static DorbevoLocalFindService getInstance(Context context) {
        if(context == null) {
            return localFindService;
        }
        if (localFindService == null) {
            // This locks on DorbevoNativeSDK.class, so it shares that lock with any other code
            // synchronizing on it.
            synchronized (DorbevoNativeSDK.class) {
                if (localFindService == null) {
                    localFindService = new DorbevoLocalFindService(context);
                }
            }
        }
        return localFindService;
    }

    public void startLocalFind() {
        DorbevoNative.getInstance(ctx).nativeLocalSearchStart();
    }

    public void stopLocalFind() {
        DorbevoNative.getInstance(ctx).nativeLocalSearchStop();
    }

    public DorbevoLocalDeviceInfo[] getAllLocalDevice() {
        return DorbevoNative.getInstance(ctx).nativeGetLocalSearch();
    }
}
