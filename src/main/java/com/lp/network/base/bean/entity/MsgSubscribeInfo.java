package com.lp.network.base.bean.entity;

/**
 * Body of a subscription message (charged, cancelled, expired).
 */
public class MsgSubscribeInfo {
    private String device;

    public String getDevice() {
        return device;
    }
}
