package com.dorbevo.sdk.listener;

/**
 * One state value of a device; switches read 4 for on and 5 for off.
 */
public interface OnGetStateListener {
    void onGetStateResult(int code, int state);
}
