/*
 * Holds four strings about a login (account, phone code, phone brand and login IP address), each
 * read and written through its own getter and setter. Field names match the sample JSON keys, and
 * every field is null until set.
 */
package com.lp.network.base.bean.entity;

public class MsgOtherLogin {

    /**
     * account : user@mail.example
     * phone_code : CN
     * phone_brand : NN0000
     * login_ip : 203.0.113.8
     */

    private String account;
    private String phone_code;
    private String phone_brand;
    /**
     * Kept as the plain string given, with no parsing or checking of the address.
     */
    private String login_ip;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPhone_code() {
        return phone_code;
    }

    public void setPhone_code(String phone_code) {
        this.phone_code = phone_code;
    }

    public String getPhone_brand() {
        return phone_brand;
    }

    public void setPhone_brand(String phone_brand) {
        this.phone_brand = phone_brand;
    }

    public String getLogin_ip() {
        return login_ip;
    }

    public void setLogin_ip(String login_ip) {
        this.login_ip = login_ip;
    }
}
