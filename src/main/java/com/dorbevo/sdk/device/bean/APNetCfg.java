package com.dorbevo.sdk.device.bean;

/**
 * Network settings handed to a camera during access-point pairing: the user id, the Wi-Fi network
 * and password, the region and the time zone.
 */
public class APNetCfg {
    public String uid;
    public String ssid;
    public String psd;
    public String region;
    public String zone;
    public int encrypt;
}
