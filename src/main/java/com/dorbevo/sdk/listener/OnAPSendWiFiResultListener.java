package com.dorbevo.sdk.listener;

/**
 * Result of handing the Wi-Fi network to a camera; ssid is the network sent.
 */
public interface OnAPSendWiFiResultListener {
    void onResult(int result, String ssid);
}
