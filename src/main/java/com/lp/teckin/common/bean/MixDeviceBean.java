package com.lp.teckin.common.bean;

import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

/**
 * One entry of the home's lists: a device or a group.
 */
public class MixDeviceBean {
    private DeviceBean deviceBean;
    private GroupBean groupBean;

    public DeviceBean getDeviceBean() {
        return deviceBean;
    }

    public void setDeviceBean(DeviceBean deviceBean) {
        this.deviceBean = deviceBean;
    }

    public GroupBean getGroupBean() {
        return groupBean;
    }

    public void setGroupBean(GroupBean groupBean) {
        this.groupBean = groupBean;
    }

    /** True when the entry holds a group. */
    public boolean isGroupBean() {
        return groupBean != null;
    }
}
