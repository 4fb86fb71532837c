package com.dorbevo.sdk.device.bean;

/**
 * One recording: start time and length, in seconds.
 */
public class RecordFragment {
    private int start;
    private int len;

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getLen() {
        return len;
    }

    public void setLen(int len) {
        this.len = len;
    }
}
