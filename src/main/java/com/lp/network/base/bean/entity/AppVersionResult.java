package com.lp.network.base.bean.entity;

/**
 * Firmware version answered by version/hard; the player adds the version the device runs now.
 */
public class AppVersionResult {
    private String currentVersionCode;

    public void setCurrentVersionCode(String currentVersionCode) {
        this.currentVersionCode = currentVersionCode;
    }
}
