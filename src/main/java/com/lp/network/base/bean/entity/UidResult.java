package com.lp.network.base.bean.entity;

/**
 * The uid that belongs to an account (account/tuya).
 */
public class UidResult {
    private String uid;

    public String getUid() {
        return uid;
    }
}
