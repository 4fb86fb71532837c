/*
 * Pairs a device's IP and MAC strings, both fixed at construction since there are no setters.
 */
package com.lp.teckin.common.bean;

/**
 * A device's network addresses.
 */
public class DeviceInfoBean {
    private String ip;
    private String mac;

    public DeviceInfoBean(String ip, String mac) {
        this.ip = ip;
        this.mac = mac;
    }

    public String getIp() {
        return ip;
    }

    public String getMac() {
        return mac;
    }
}
