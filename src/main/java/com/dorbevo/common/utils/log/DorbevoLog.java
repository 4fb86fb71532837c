package com.dorbevo.common.utils.log;

import android.util.Log;

/**
 * App log: off until init(true), to Logcat or to the delegate set by setDelegate.
 */
public class DorbevoLog {
    private static final String TAG = "DorbevoLog";
    private static volatile boolean enabled;
    private static volatile IDorbevoLog delegate;

    /**
     * Turns the log on or off.
     */
    public static void init(boolean enable) {
        enabled = enable;
    }

    /**
     * Sends later output to delegate instead of Logcat; null goes back to Logcat.
     */
    public static void setDelegate(IDorbevoLog logDelegate) {
        delegate = logDelegate;
    }

    public static void d(String message) {
        if (!enabled || message == null) {
            return;
        }
        IDorbevoLog target = delegate;
        if (target != null) {
            target.d(TAG, message);
        } else {
            Log.d(TAG, message);
        }
    }

    public static void e(String message) {
        if (!enabled || message == null) {
            return;
        }
        IDorbevoLog target = delegate;
        if (target != null) {
            target.e(TAG, message);
        } else {
            Log.e(TAG, message);
        }
    }

    /**
     * Logs the throwable with its stack trace as an error.
     */
    public static void printStackTrace(Throwable throwable) {
        if (throwable != null) {
            e(Log.getStackTraceString(throwable));
        }
    }
}
