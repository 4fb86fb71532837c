/*
 * Gson fills this from a message's raw body through Message.Msg.obtainMsgFeedbackInfo. With no
 * setters, that parse is the only source of its values.
 */
package com.lp.network.base.bean.entity;

/**
 * Body of a feedback reply.
 */
public class MsgFeedbackInfo {
    private String feed_type_name;
    private int feedback_status;
    private String msg;
    private String content;

    public String getFeed_type_name() {
        return feed_type_name;
    }

    public int getFeedback_status() {
        return feedback_status;
    }

    public String getMsg() {
        return msg;
    }

    public String getContent() {
        return content;
    }
}
