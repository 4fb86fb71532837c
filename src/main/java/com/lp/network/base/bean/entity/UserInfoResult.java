package com.lp.network.base.bean.entity;

/**
 * The signed-in user's profile (user/read); isdebug other than 0 asks the app to upload its logs.
 */
public class UserInfoResult {
    private String account;
    private String nickname;
    private String photo;
    private String country;
    private String level;
    private int isdebug;

    public String getAccount() {
        return account;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public String getCountry() {
        return country;
    }

    public String getLevel() {
        return level;
    }

    public int getIsdebug() {
        return isdebug;
    }
}
