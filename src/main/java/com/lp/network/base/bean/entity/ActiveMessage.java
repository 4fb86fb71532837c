package com.lp.network.base.bean.entity;

/**
 * Latest message of the special-offer kind (msg/get-last-active): status 0 is unread.
 */
public class ActiveMessage {
    private int id;
    private int status;
    private String msg;
    private String url;

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getUrl() {
        return url;
    }
}
