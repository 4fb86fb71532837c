package com.dorbevo.sdk.device.listener;

import com.dorbevo.sdk.device.bean.FormatInfo;

/**
 * SD card size and format state of a camera.
 */
public interface OnDeviceFormatInfoListener {
    void onDeviceFormatInfo(int resultCode, FormatInfo formatInfo);
}
