/*
 * Holds a single account string, which the uid getter and setter read and write.
 */
package com.lp.network.base.bean.entity;

public class AccountResult {
    /**
     * account : string
     */

    private String account;

    public String getUid() {
        return account;
    }

    public void setUid(String account) {
        this.account = account;
    }
}
