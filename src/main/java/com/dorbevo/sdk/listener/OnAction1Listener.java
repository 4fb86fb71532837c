package com.dorbevo.sdk.listener;

/**
 * Result code with a text payload.
 */
public interface OnAction1Listener {
    void onResult(int err, String content);
}
