package com.dorbevo.sdk.listener;

/**
 * Days that hold recordings, as yyyyMMdd numbers, and today in the same form.
 */
public interface OnGetRecDatesListener {
    void onRecDates(int code, int[] dates, int today);
}
