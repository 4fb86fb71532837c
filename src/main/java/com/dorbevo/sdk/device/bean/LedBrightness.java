package com.dorbevo.sdk.device.bean;

/**
 * Light brightness of a device.
 */
public class LedBrightness {
}
