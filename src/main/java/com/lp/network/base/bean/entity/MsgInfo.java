package com.lp.network.base.bean.entity;

/**
 * Body of a device sharing message; share_status is "0" (asked), "2" (rejected) or "3" (accepted).
 */
public class MsgInfo {
    private int share_id;
    private String account;
    private String device;
    private String share_status;

    public int getShare_id() {
        return share_id;
    }

    public String getAccount() {
        return account;
    }

    public String getDevice() {
        return device;
    }

    public String getShare_status() {
        return share_status;
    }
}
