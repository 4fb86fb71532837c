/*
 * Plain mutable holder that pairs an integer code with a user_account string; it has no logic
 * beyond its getters and setters.
 */
package com.lp.teckin.push.bean;

public class PushMessageBaseExtras {
    private int code;
    private String user_account;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getUser_account() {
        return user_account;
    }

    public void setUser_account(String user_account) {
        this.user_account = user_account;
    }
}
