package com.dorbevo.sdk.listener;

import com.dorbevo.sdk.device.bean.FormatInfo;

/**
 * SD card size and format state.
 */
public interface OnGetFormatInfoListener {
    void onGetFormatInfo(int code, FormatInfo info);
}
