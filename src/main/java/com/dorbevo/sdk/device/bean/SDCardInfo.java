package com.dorbevo.sdk.device.bean;

/**
 * SD card information of a camera.
 */
public class SDCardInfo {
}
