/*
 * Turns dp into whole pixels by screen density, rounded: 10dp at density 1.5 gives 15.
 */
package com.dorbevo.common.utils.graphics;

import android.content.Context;

/**
 * Screen unit conversions.
 */
public class DisplayUtil {

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
