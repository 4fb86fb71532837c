package com.lp.network.base.bean.entity.aws;

/**
 * Where an account's data lives: the V1 (web), RestV2 (s3) and P2P addresses and the region;
 * exist is 0 when the account is not registered yet.
 */
public class BaseUrlResult {
    private String web;
    private String s3;
    private String region;
    private String p2p;
    private int exist;

    public String getWeb() {
        return web;
    }

    public String getS3() {
        return s3;
    }

    public String getRegion() {
        return region;
    }

    public String getP2p() {
        return p2p;
    }

    public int getExist() {
        return exist;
    }
}
