package com.dorbevo.sdk.device.bean;

/**
 * One picture a device holds.
 */
public class ImgItem {
}
