package com.dorbevo.sdk.device.bean;

/**
 * Media mode of a device.
 */
public class DorbevoMediaMode {
}
