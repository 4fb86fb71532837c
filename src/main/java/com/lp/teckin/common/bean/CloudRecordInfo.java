/*
 * The constructor fixes the device, channel, start, length, main type and the cloud flag. The list
 * of types and the matching CloudFileBean are attached afterwards and stay null until their
 * setters run.
 */
package com.lp.teckin.common.bean;

import com.scenery7f.timeaxis.model.RecordType;

import java.util.List;

/**
 * A stretch of a camera's recording (in milliseconds) on its card or in the cloud, with the kinds
 * of recording in it.
 */
public class CloudRecordInfo {
    private String deviceId;
    private int channel;
    private long startTime;
    private long duration;
    /**
     * The single main type; recordTypes may list several kinds for the same stretch.
     */
    private RecordType recordType;
    private boolean cloud;
    private List<RecordType> recordTypes;
    private CloudFileBean cloudFileBean;

    public CloudRecordInfo(String deviceId, int channel, long startTime, long duration, RecordType recordType, boolean cloud) {
        this.deviceId = deviceId;
        this.channel = channel;
        this.startTime = startTime;
        this.duration = duration;
        this.recordType = recordType;
        this.cloud = cloud;
    }

    public void setRecordTypes(List<RecordType> recordTypes) {
        this.recordTypes = recordTypes;
    }

    /**
     * Replaces any earlier link, and null clears it.
     */
    public void setCloudFileBean(CloudFileBean cloudFileBean) {
        this.cloudFileBean = cloudFileBean;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getDuration() {
        return duration;
    }

    public RecordType getRecordType() {
        return recordType;
    }
}
