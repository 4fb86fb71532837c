package com.dorbevo.sdk.device.listener;

import com.dorbevo.sdk.device.bean.SDCardInfo;

/**
 * SD card information of a camera.
 */
public interface OnDeviceCardInfoListener {
    void onDeviceCardInfo(int code, SDCardInfo info);
}
