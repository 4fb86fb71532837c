package com.dorbevo.sdk.device.bean.hub;

/**
 * One person detection zone of a camera.
 */
public class ZoneRect {
}
