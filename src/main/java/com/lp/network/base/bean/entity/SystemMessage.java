package com.lp.network.base.bean.entity;

/**
 * One message of the account's system message list; type 14 is a special offer (its msg carries
 * a url) and type 7 keeps its text in msg.msg, the others in msg.content. status 0 is unread.
 */
public class SystemMessage {
    private int id;
    private int type;
    private int status;
    private long time;
    private Msg msg;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public long getTime() {
        return time;
    }

    public Msg getMsg() {
        return msg;
    }

    public static class Msg {
        private String url;
        private String msg;
        private String content;

        public String getUrl() {
            return url;
        }

        public String getMsg() {
            return msg;
        }

        public String getContent() {
            return content;
        }
    }
}
