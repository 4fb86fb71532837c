package com.dorbevo.sdk.device.bean;

/**
 * Battery state of a device.
 */
public class BatteryInfo {
}
