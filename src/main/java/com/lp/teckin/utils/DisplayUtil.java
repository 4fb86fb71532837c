/*
 * Screen metrics that initDisplayOpinion caches in static fields, plus dp conversion and view
 * height changes.
 */
package com.lp.teckin.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

/**
 * Screen size, read once at start by initDisplayOpinion, and dp conversion.
 */
public class DisplayUtil {

    /**
     * These stay 0 until initDisplayOpinion runs.
     */
    public static int SCREEN_WIDTH_PX;
    public static int SCREEN_HEIGHT_PX;
    public static float DENSITY;

    public static void initDisplayOpinion(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        SCREEN_WIDTH_PX = dm.widthPixels;
        SCREEN_HEIGHT_PX = dm.heightPixels;
        DENSITY = dm.density;
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 rounds to nearest: 10 dp at density 2.625 gives 26.25 + 0.5 = 26.75, cast to
        // 26.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void setViewHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view with no layout params yet is left unchanged.
        if (params != null) {
            params.height = height;
            view.setLayoutParams(params);
        }
    }
}
