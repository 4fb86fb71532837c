/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.android.device.bean;

/**
 * Firmware state of one firmware type (0 = Wi-Fi module). upgradeStatus: 0 up to date, 1 update
 * available, 2 updating.
 */
public class UpgradeInfoBean {
    public int type;
    public int upgradeStatus;
    public String version;
    public String currentVersion;

    public int getType() {
        return type;
    }

    public int getUpgradeStatus() {
        return upgradeStatus;
    }

    public String getVersion() {
        return version;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }
}
