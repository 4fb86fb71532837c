package com.lp.teckin.widget.titlebar;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Sizes of the screen and of the status bar, in pixels.
 */
public class DisplayHelper {

    private DisplayHelper() {
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    /**
     * The system's status bar height; 0 when the system gives none.
     */
    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
