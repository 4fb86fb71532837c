/*
 * Plain holder for the signed-in user's account, nickname, photo, country and level, all kept as
 * strings; each setter stores its value and each getter returns it unchanged, with no checks on
 * null or format.
 */
package com.lp.teckin.common.bean;

/**
 * The signed-in user's profile as UserCache keeps it.
 */
public class User {

    private String account;
    private String nickname;
    private String photo;
    private String country;
    /**
     * Level is text, not a number; nothing here parses or compares it.
     */
    private String level;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
