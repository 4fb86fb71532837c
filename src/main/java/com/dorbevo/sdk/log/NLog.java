/*
 * Static logging helpers that send each message to the native logger through
 * DorbevoNative.logToNative. Each method passes the integer value of its matching LogLevel
 * constant, and the tag and text are passed through unchanged.
 */
package com.dorbevo.sdk.log;

import com.dorbevo.sdk.device.bean.LogLevel;
import com.dorbevo.sdk.jni.DorbevoNative;

public class NLog {

    public static void i(String logTag, String log) {
        DorbevoNative.logToNative(LogLevel.LOG_LEVEL_I.getIntValue(), logTag, log);
    }

    public static void d(String logTag, String log) {
        DorbevoNative.logToNative(LogLevel.LOG_LEVEL_D.getIntValue(), logTag, log);
    }

    public static void w(String logTag, String log) {
        DorbevoNative.logToNative(LogLevel.LOG_LEVEL_W.getIntValue(), logTag, log);
    }

    public static void e(String logTag, String log) {
        DorbevoNative.logToNative(LogLevel.LOG_LEVEL_E.getIntValue(), logTag, log);
    }

    public static void v(String logTag, String log) {
        DorbevoNative.logToNative(LogLevel.LOG_LEVEL_V.getIntValue(), logTag, log);
    }

}
