package com.lp.network.base.bean.entity;

/**
 * Body of a free-trial cloud storage message; expire_date is in seconds.
 */
public class MsgFreeTrialStorageInfo {
    private long expire_date;

    public long getExpire_date() {
        return expire_date;
    }
}
