/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.sdk.bean;

/**
 * One timer of a task: time "HH:mm", loops as seven 0/1 digits from Sunday, value the dps JSON it
 * sets, dpId the first dp id in value, status 1 when enabled and 0 when not.
 */
public class Timer {
    public String timerId;
    public String time;
    public String loops;
    public String value;
    public String dpId;
    public int status;

    public String getTimerId() {
        return timerId;
    }

    public String getTime() {
        return time;
    }

    public String getLoops() {
        return loops;
    }

    public String getValue() {
        return value;
    }

    public String getDpId() {
        return dpId;
    }

    public int getStatus() {
        return status;
    }
}
