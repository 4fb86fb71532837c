package com.dorbevo.sdk.listener;

import com.dorbevo.sdk.device.bean.DorbevoMediaMode;

/**
 * Media mode of a device.
 */
public interface OnGetMediaModeListener {
    void onResult(int result, DorbevoMediaMode mediaMode);
}
