package com.dorbevo.sdk.listener;

/**
 * UTC clock of a device, in seconds.
 */
public interface OnGetTimeStampListener {
    void onGetTime(int code, long timestamp);
}
