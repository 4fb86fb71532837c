package com.dorbevo.sdk.listener;

import com.dorbevo.sdk.device.bean.hub.DoorbellHubInfo;

/**
 * Information of a doorbell hub.
 */
public interface OnGetDoorbellHubInfoListener {
    void onInfo(int errCode, DoorbellHubInfo info);
}
