package com.dorbevo.sdk.listener;

import com.dorbevo.sdk.device.bean.hub.HubInfo;

/**
 * Information of a hub.
 */
public interface OnGetHubInfoListener {
    void onGetHubInfo(int errCode, HubInfo hubInfo);
}
