package com.lp.network.base.bean.entity;

/**
 * Upgrade state of a device (device/upgrade-status); type 0 means no upgrade pending.
 */
public class DeviceUpdateStatusResult {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
