package com.lp.teckin.push.bean;

/**
 * Push payload of a camera's firmware upgrade.
 */
public class PushUpdateMessageExtras extends PushMessageBaseExtras {
    private String uuid;

    public String getUuid() {
        return uuid;
    }
}
