/*
 * Static helpers with no state of their own; getApVersion and getApVersionCode read the
 * application context held in TeckinApplication.mCtx, so that must be set before they are called.
 */
package com.lp.teckin.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dorbevo.common.utils.encrypt.MD5Util;
import com.lp.teckin.base.TeckinApplication;

import java.util.regex.Pattern;

/**
 * Small helpers: app and phone versions, e-mail check, md5, delayed actions and opening a link.
 */
public class CommonUtil {

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    public interface OnDelayTimeFinishListener {
        void onFinish();
    }

    /**
     * Calls the listener on the main thread after the delay in milliseconds.
     */
    public static void delayAction(long delayMillis, OnDelayTimeFinishListener listener) {
        // Posts to the main looper whatever thread calls this. A null listener leaves only an
        // empty timed callback.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (listener != null) {
                listener.onFinish();
            }
        }, delayMillis);
    }

    public static boolean checkEmail(String email) {
        // Null or empty text is rejected before the pattern runs.
        return !TextUtils.isEmpty(email) && EMAIL.matcher(email).matches();
    }

    /**
     * Lower-case hex MD5 of the text, as the backend expects passwords.
     */
    public static String md5(String text) {
        return MD5Util.MD5Hash(text);
    }

    public static String getLocalVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info != null && info.versionName != null ? info.versionName : "";
    }

    public static int getLocalVersion(Context context) {
        PackageInfo info = packageInfo(context);
        // Gives 0 when the package info cannot be read.
        return info != null ? info.versionCode : 0;
    }

    public static String getApVersion() {
        return getLocalVersionName(TeckinApplication.mCtx);
    }

    public static int getApVersionCode() {
        return getLocalVersion(TeckinApplication.mCtx);
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Opens the link in the phone's browser.
     */
    public static void gotoBrower(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets a non-activity context, such as the application context, start the
        // browser.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            // Flags 0 asks only for basic package info. NameNotFoundException becomes null, which
            // both version getters turn into their empty defaults.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
