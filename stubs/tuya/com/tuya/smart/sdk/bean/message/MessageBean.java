/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.sdk.bean.message;

/** A message of the account's message centre. time is in seconds since the epoch. */
public class MessageBean {
    public String id;
    public String msgTypeContent;
    public String msgContent;
    public String icon;
    public long time;

    public String getId() {
        return id;
    }

    public String getMsgTypeContent() {
        return msgTypeContent;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getIcon() {
        return icon;
    }

    public long getTime() {
        return time;
    }
}
