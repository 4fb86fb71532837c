package com.lp.network.base.bean.entity;

/**
 * The msg/unread answer: how many messages of the asked type are unread.
 */
public class MsgUnreadResult {
    private int count;

    public int getCount() {
        return count;
    }
}
