package com.lp.teckin.push.bean;

/**
 * Push payload of a camera whose battery is low.
 */
public class PushBatteryMessageExtras extends PushMessageBaseExtras {
    private String uuid;
    private String name;

    public String getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }
}
