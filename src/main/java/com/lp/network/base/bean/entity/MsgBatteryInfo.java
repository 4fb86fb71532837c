package com.lp.network.base.bean.entity;

/**
 * Body of a low-battery message: the device name.
 */
public class MsgBatteryInfo {
    private String name;

    public String getName() {
        return name;
    }
}
