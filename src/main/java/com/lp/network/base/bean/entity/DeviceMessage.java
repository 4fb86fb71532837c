package com.lp.network.base.bean.entity;

/**
 * One device event (msg/device-list, msg/device-time-list); files holds the file link of the event.
 */
public class DeviceMessage {
    private String uuid;
    private int device_time;
    private int type;
    private String files;

    public String getUuid() {
        return uuid;
    }

    public int getDevice_time() {
        return device_time;
    }

    public int getType() {
        return type;
    }

    public String getFiles() {
        return files;
    }
}
