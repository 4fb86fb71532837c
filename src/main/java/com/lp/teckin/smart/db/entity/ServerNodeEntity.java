/*
 * Holds one account's set of server endpoint strings; ServerNodeEntityDao stores them in
 * SERVER_NODE_ENTITY, whose ACCOUNT column is UNIQUE, so at most one row exists per non-null
 * account.
 */
package com.lp.teckin.smart.db.entity;

/**
 * The server addresses an account uses (table SERVER_NODE_ENTITY), one row per account.
 */
public class ServerNodeEntity {
    /**
     * Null until inserted; the DAO then sets it from the new row id.
     */
    private Long id;
    /**
     * Identifies the row; a second row with the same account violates the table's UNIQUE
     * constraint.
     */
    private String account;
    private String web;
    private String p2p;
    private String s3;
    private String region;
    private String ss;

    /**
     * Argument order matches the table's columns; ServerNodeEntityDao.readEntity passes cursor
     * values in exactly this order.
     */
    public ServerNodeEntity(Long id, String account, String web, String p2p, String s3, String region, String ss) {
        this.id = id;
        this.account = account;
        this.web = web;
        this.p2p = p2p;
        this.s3 = s3;
        this.region = region;
        this.ss = ss;
    }

    public ServerNodeEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAccount() {
        return this.account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getWeb() {
        return this.web;
    }

    public void setWeb(String web) {
        this.web = web;
    }

    public String getP2p() {
        return this.p2p;
    }

    public void setP2p(String p2p) {
        this.p2p = p2p;
    }

    public String getS3() {
        return this.s3;
    }

    public void setS3(String s3) {
        this.s3 = s3;
    }

    public String getRegion() {
        return this.region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getSs() {
        return this.ss;
    }

    public void setSs(String ss) {
        this.ss = ss;
    }

}
