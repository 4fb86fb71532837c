package com.dorbevo.sdk.listener;

import com.dorbevo.sdk.device.bean.LedBrightness;

/**
 * Light brightness of a device.
 */
public interface OnGetLedBrightnessListener {
    void onGetLedBrightness(int result, LedBrightness info);
}
