package com.lp.network.base.bean.entity;

/**
 * Body of a plain system message.
 */
public class MsgSysInfo {
    private String content;

    public String getContent() {
        return content;
    }
}
