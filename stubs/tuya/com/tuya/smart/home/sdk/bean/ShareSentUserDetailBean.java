/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.home.sdk.bean;

import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

/** What this account shares with one user: the user's names and the shared devices. */
public class ShareSentUserDetailBean {
    public String mobile;
    public String remarkName;
    public String nameWithoutRemark;
    public List<DeviceBean> devices = new ArrayList<>();

    public String getMobile() {
        return mobile;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public String getNameWithoutRemark() {
        return nameWithoutRemark;
    }

    public List<DeviceBean> getDevices() {
        return devices;
    }
}
