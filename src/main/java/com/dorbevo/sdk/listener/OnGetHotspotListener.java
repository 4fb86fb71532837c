package com.dorbevo.sdk.listener;

import com.dorbevo.sdk.device.bean.DorbevoHotspot;

/**
 * Hotspot set on a device.
 */
public interface OnGetHotspotListener {
    void onResult(int result, DorbevoHotspot dorbevoHotspot);
}
