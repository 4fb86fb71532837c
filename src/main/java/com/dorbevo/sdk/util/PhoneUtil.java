/*
 * Recognises particular phone models from Build.MODEL, some of them only at a minimum API level.
 * deviceModel replaces a null model with an empty string, so none of the checks dereference null.
 */
package com.dorbevo.sdk.util;

import android.os.Build;

public class PhoneUtil {
    private static final String TAG = "PhoneUtil";

    public static String deviceModel() {
        return Build.MODEL == null ? "" : Build.MODEL;
    }

    /**
     * The API-gated checks need the whole model to equal the name, ignoring case, so a model with
     * any suffix fails.
     */
    public static boolean isOnePlus7Android10() {
        if (Build.VERSION.SDK_INT >= 29) {
            return deviceModel().equalsIgnoreCase("GM190");
        }
        return false;
    }

    public static boolean isXM8Android10() {
        if (Build.VERSION.SDK_INT >= 29) {
            return deviceModel().equalsIgnoreCase("MI 8");
        }
        return false;
    }

    public static boolean isSMS767Android9() {
        if (Build.VERSION.SDK_INT >= 28) {
            return deviceModel().equalsIgnoreCase("SM-S767");
        }
        return false;
    }

    public static boolean isSMG960Android10() {
        if (Build.VERSION.SDK_INT >= 29) {
            return deviceModel().equalsIgnoreCase("SM-G960");
        }
        return false;
    }

    /**
     * The ungated checks use case-sensitive prefix matching, so a model of "SM-J330F" passes here.
     */
    public static boolean isSamSungSMJ330() {
        return deviceModel().startsWith("SM-J330");
    }

    public static boolean isPixel3XL() {
        return deviceModel().startsWith("Pixel 3 XL");
    }

    public static boolean isHuaWeiHonor7X() {
        return deviceModel().startsWith("BND-AL");
    }

    public static boolean isRedmi7A() {
        return deviceModel().startsWith("Redmi 7A");
    }

    public static boolean isSamSungSMG9910() {
        return deviceModel().startsWith("SM-G9910");
    }

    public static boolean isSamSungSMS908B() {
        return deviceModel().startsWith("SM-S908B");
    }
}
