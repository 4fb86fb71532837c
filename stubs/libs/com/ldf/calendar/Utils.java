/*
 * Stand-in for the ldf calendar library (com.ldf.calendar), which no registry serves. Written from
 * the app's callers (the energy month screen and its day cell).
 */
package com.ldf.calendar;

import android.content.Context;

/** Unit helpers. */
public final class Utils {

    private Utils() {
    }

    /** dp to whole pixels for this context's screen density. */
    public static int dpi2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
