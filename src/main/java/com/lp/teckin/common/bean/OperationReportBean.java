package com.lp.teckin.common.bean;

/**
 * An operation reported to the backend: the event, the device it concerns and a description.
 */
public class OperationReportBean<T> {
    private String event;
    private String deviceId;
    private T description;

    public OperationReportBean(String event, String deviceId, T description) {
        this.event = event;
        this.deviceId = deviceId;
        this.description = description;
    }

    public String getEvent() {
        return event;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public T getDescription() {
        return description;
    }
}
