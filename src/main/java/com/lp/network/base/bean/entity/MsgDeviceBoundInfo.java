package com.lp.network.base.bean.entity;

/**
 * Body of a "device bound by another account" message.
 */
public class MsgDeviceBoundInfo {
    private String uuid;
    private String puuid;

    public String getUuid() {
        return uuid;
    }

    public String getPuuid() {
        return puuid;
    }
}
