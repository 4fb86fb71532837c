package com.dorbevo.sdk.listener;

import com.dorbevo.sdk.device.bean.WifiSingleInfo;

/**
 * Wi-Fi signal of a device.
 */
public interface OnGetWifiSingleInfoListener {
    void onGetSingleInfo(int code, WifiSingleInfo info);
}
