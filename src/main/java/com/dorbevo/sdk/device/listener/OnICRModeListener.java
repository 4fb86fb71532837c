package com.dorbevo.sdk.device.listener;

import com.dorbevo.sdk.device.bean.ICRMode;

/**
 * Day and night (IR cut) mode of a camera.
 */
public interface OnICRModeListener {
    void onIcr(int code, ICRMode mode);
}
