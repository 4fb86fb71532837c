package com.lp.teckin.push.bean;

/**
 * Push payload of a camera that came online for the first time.
 */
public class PushActiveMessageExtras extends PushMessageBaseExtras {
    private String uuid;

    public String getUuid() {
        return uuid;
    }
}
