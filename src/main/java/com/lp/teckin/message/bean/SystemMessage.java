package com.lp.teckin.message.bean;

import com.lp.network.base.bean.entity.Message;

/**
 * A message of the system message list: from the backend (platform 1) or the Tuya cloud
 * (platform 2), with the backend message it came from and, for a device share, the share and
 * whether it can still be accepted or refused.
 */
public class SystemMessage implements Comparable<SystemMessage> {
    private String id;
    private long utcTime;
    private String title;
    private String content;
    private int devicePlatform;
    private String deviceId;
    private Message message;
    private SystemMessageType messageType;
    private int shareId;
    private boolean showAgreeReject;
    private String state;
    private String tuyaIcon;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /** Milliseconds. */
    public long getUtcTime() {
        return utcTime;
    }

    public void setUtcTime(long utcTime) {
        this.utcTime = utcTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getDevicePlatform() {
        return devicePlatform;
    }

    public void setDevicePlatform(int devicePlatform) {
        this.devicePlatform = devicePlatform;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    public void setMessageType(SystemMessageType messageType) {
        this.messageType = messageType;
    }

    public int getShareId() {
        return shareId;
    }

    public void setShareId(int shareId) {
        this.shareId = shareId;
    }

    public boolean isShowAgreeReject() {
        return showAgreeReject;
    }

    public void setShowAgreeReject(boolean showAgreeReject) {
        this.showAgreeReject = showAgreeReject;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTuyaIcon(String tuyaIcon) {
        this.tuyaIcon = tuyaIcon;
    }

    /** Newest first. */
    @Override
    public int compareTo(SystemMessage other) {
        return Long.compare(other.utcTime, utcTime);
    }
}
