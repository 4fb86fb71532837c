/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.home.sdk.bean;

/** A user that this account shares devices with. memberId is the id the share calls take. */
public class SharedUserInfoBean {
    public long memberId;
    public String userName;
    public String remarkName;
    public String iconUrl;

    public long getMemberId() {
        return memberId;
    }

    public String getUserName() {
        return userName;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
