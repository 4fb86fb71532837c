package com.dorbevo.sdk.device.bean;

/**
 * Wi-Fi signal of a device.
 */
public class WifiSingleInfo {
}
