/*
 * Mutable message record filled through setters; compareTo orders by utcTime alone, so sorting a
 * list puts newer messages first, while type and devicePlatform are stored exactly as given.
 */
package com.lp.teckin.common.bean.message;

/**
 * A message of the message list, from the Tuya cloud ("TYPE_MESSAGE_TUYA") or the backend
 * ("TYPE_MESSAGE_DORBEVO"); utcTime is in seconds.
 */
public class TeckinMessage implements Comparable<TeckinMessage> {
    /**
     * compareTo ignores id, so two messages with the same utcTime rank as equal even when their
     * ids differ.
     */
    private String id;
    private long utcTime;
    private String title;
    private String content;
    private String icon;
    private String devicePlatform;
    private int type;
    private int status;
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDevicePlatform() {
        return devicePlatform;
    }

    public void setDevicePlatform(String devicePlatform) {
        this.devicePlatform = devicePlatform;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** Newest first. */
    @Override
    public int compareTo(TeckinMessage other) {
        // The arguments are swapped to reverse the order: for this utcTime 100 against other 200,
        // Long.compare(200, 100) is positive, so this older message sorts after it. Equal times
        // give 0, and Long.compare avoids the overflow that subtracting two longs could cause.
        return Long.compare(other.utcTime, utcTime);
    }
}
