package com.dorbevo.sdk.device.listener;

import com.dorbevo.sdk.device.bean.hub.IRMode;

/**
 * Infrared mode of a camera.
 */
public interface OnIRModeListener {
    void onIR(int code, IRMode mode);
}
