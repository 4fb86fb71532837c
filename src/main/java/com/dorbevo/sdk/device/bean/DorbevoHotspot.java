/*
 * Holds a hotspot's ssid and psd strings, with plain getters and setters. The constructor takes
 * psd first, so callers must not swap the two string arguments.
 */
package com.dorbevo.sdk.device.bean;

public class DorbevoHotspot {
    public String psd;
    public String ssid;

    public DorbevoHotspot(String psd, String ssid) {
        this.psd = psd;
        this.ssid = ssid;
    }

    public void setPsd(String psd) {
        this.psd = psd;
    }

    public String getPsd() {
        return this.psd;
    }

    public String getSsid() {
        return this.ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }
}
