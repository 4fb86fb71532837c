package com.dorbevo.sdk.device.bean;

/**
 * All settings of a camera, second form; the common switches are in commSettings (1 on, 0 off).
 */
public class DevAllSettingsV2 {
    public DevAllSettings commSettings;
}
