package com.dorbevo.sdk.listener;

import com.dorbevo.sdk.device.bean.hub.DoorbellInfo;

/**
 * Information of a doorbell camera.
 */
public interface OnGetDoorbellInfoListener {
    void onInfo(int errorCode, DoorbellInfo info);
}
