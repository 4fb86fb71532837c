package com.dorbevo.sdk.listener;

/**
 * Result code of a device command: 0 on success, -1 when the device could not be reached.
 */
public interface OnActionResultListener {
    void onResult(int code);
}
