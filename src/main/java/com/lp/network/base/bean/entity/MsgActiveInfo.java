package com.lp.network.base.bean.entity;

/**
 * Body of a special-offer message.
 */
public class MsgActiveInfo {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
