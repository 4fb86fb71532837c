package com.dorbevo.sdk;

import android.content.Context;

import com.dorbevo.sdk.device.bean.LogState;
import com.dorbevo.sdk.jni.DorbevoNative;

/**
 * Starts and stops the native camera library and sets where and how much it logs.
 */
public class DorbevoNativeSDK {
    private static volatile DorbevoNativeSDK instance;
    private final Context ctx;

    private DorbevoNativeSDK(Context ctx) {
        this.ctx = ctx;
    }

    public static DorbevoNativeSDK getInstance(Context ctx) {
        if (instance == null) {
            synchronized (DorbevoNativeSDK.class) {
                if (instance == null) {
                    instance = new DorbevoNativeSDK(ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx);
                }
            }
        }
        return instance;
    }

    /**
     * logState picks console, file (at logPath) or no log.
     */
    public void init(LogState logState, String logPath) {
        DorbevoNative.getInstance(ctx).nativeInit(logState.getIntValue(), logPath);
    }

    /**
     * Lowest LogLevel value that is logged.
     */
    public void setLogLevel(int level) {
        DorbevoNative.getInstance(ctx).nativeSetLogLevel(level);
    }

    public void uninit() {
        DorbevoNative.getInstance(ctx).nativeUninit();
    }
}
