package com.dorbevo.sdk.device.bean.hub;

/**
 * State of a camera attached to a hub.
 */
public class CameraInfo {
    public boolean videoRotate;
    public int batteryLevel;
    public int batteryStatus;
    public boolean ai;
    public IRMode ir;
    public PirState pir;
}
