package com.lp.teckin.push.bean;

/**
 * Push payload of a camera share: who shares which device, and the share's state (2 rejected,
 * 3 accepted).
 */
public class PushShareMessageExtras extends PushMessageBaseExtras {
    private String account;
    private String device;
    private int msg_id;
    private int share_id;
    private int status;

    public String getAccount() {
        return account;
    }

    public String getDevice() {
        return device;
    }

    public int getMsg_id() {
        return msg_id;
    }

    public int getShare_id() {
        return share_id;
    }

    public int getStatus() {
        return status;
    }
}
