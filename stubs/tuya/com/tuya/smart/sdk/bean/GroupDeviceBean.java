/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.sdk.bean;

/** A device offered for a group, checked when it is already a member. */
public class GroupDeviceBean {
    private final DeviceBean deviceBean;
    private final boolean checked;

    public GroupDeviceBean(DeviceBean deviceBean, boolean checked) {
        this.deviceBean = deviceBean;
        this.checked = checked;
    }

    public DeviceBean getDeviceBean() {
        return deviceBean;
    }

    public boolean isChecked() {
        return checked;
    }
}
