package com.dorbevo.sdk.device.bean;

/**
 * Device information.
 */
public class DevInfo {
}
