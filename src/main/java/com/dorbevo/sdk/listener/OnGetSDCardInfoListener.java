/*
 * Callback that receives a result code and the SD card information.
 */
package com.dorbevo.sdk.listener;

import com.dorbevo.sdk.device.bean.SDCardInfo;

/**
 * SD card information.
 */
public interface OnGetSDCardInfoListener {
    void onGetSDCardInfo(int code, SDCardInfo info);
}
