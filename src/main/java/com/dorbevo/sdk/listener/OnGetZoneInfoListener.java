package com.dorbevo.sdk.listener;

import com.dorbevo.sdk.device.bean.hub.ZoneRect;

/**
 * Person detection zones of a camera.
 */
public interface OnGetZoneInfoListener {
    void onGetZoneResult(int errorCode, ZoneRect[] zoneRectList);
}
