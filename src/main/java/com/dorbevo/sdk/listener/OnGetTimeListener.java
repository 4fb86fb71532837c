package com.dorbevo.sdk.listener;

/**
 * Time settings of a device.
 */
public interface OnGetTimeListener {
    void onGetTime(int code, int mode, float timezone, int time);
}
