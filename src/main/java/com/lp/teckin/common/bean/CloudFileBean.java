/*
 * Holds one cloud file's record: device and user ids, file and picture type, timing, detection
 * times, URLs and record type. Each field is set through its own setter with no checks. No
 * constructor fills them, so until set the strings are null and the numbers are 0. Only the start
 * time, base time and record type can be read back.
 */
package com.lp.teckin.common.bean;

/**
 * A clip or picture a camera keeps in cloud storage, with its detection events.
 */
public class CloudFileBean {
    private String deviceId;
    private String userId;
    private String fileType;
    private String picType;
    private long startTime;
    private int expiration;
    private int bindType;
    private int motionDetectionTime;
    private int soundDetectionTime;
    private int pirDetectionTime;
    private long baseTime;
    private String fileUrl;
    private String preSignUrl;
    /**
     * An int code, kept apart from the RecordType enum that CloudRecordInfo uses.
     */
    private int recordType;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setPicType(String picType) {
        this.picType = picType;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setExpiration(int expiration) {
        this.expiration = expiration;
    }

    public void setBindType(int bindType) {
        this.bindType = bindType;
    }

    public void setMotionDetectionTime(int motionDetectionTime) {
        this.motionDetectionTime = motionDetectionTime;
    }

    public void setSoundDetectionTime(int soundDetectionTime) {
        this.soundDetectionTime = soundDetectionTime;
    }

    public void setPirDetectionTime(int pirDetectionTime) {
        this.pirDetectionTime = pirDetectionTime;
    }

    public void setBaseTime(long baseTime) {
        this.baseTime = baseTime;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setPreSignUrl(String preSignUrl) {
        this.preSignUrl = preSignUrl;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    /** Seconds after the base time. */
    public long getStartTime() {
        return startTime;
    }

    /** Milliseconds. */
    public long getBaseTime() {
        return baseTime;
    }

    public int getRecordType() {
        return recordType;
    }
}
