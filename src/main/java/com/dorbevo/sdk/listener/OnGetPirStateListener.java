package com.dorbevo.sdk.listener;

import com.dorbevo.sdk.device.bean.hub.PirState;

/**
 * PIR settings of a camera.
 */
public interface OnGetPirStateListener {
    void onGetPirState(int result, PirState pirState);
}
