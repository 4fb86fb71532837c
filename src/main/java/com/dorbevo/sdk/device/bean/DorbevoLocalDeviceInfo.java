package com.dorbevo.sdk.device.bean;

/**
 * A device found on the local network.
 */
public class DorbevoLocalDeviceInfo {
}
