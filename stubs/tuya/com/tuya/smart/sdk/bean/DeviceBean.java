/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.sdk.bean;

import java.util.Map;

/**
 * A device as the account sees it. The dps map is the device's live state: the stand-in cloud
 * updates it in place when dps are published or reported, so a held map follows the device.
 */
public class DeviceBean {
    public String devId;
    public String name;
    public String productId;
    public String uuid;
    public String iconUrl;
    public Boolean isOnline = Boolean.TRUE;
    /** True on the copy that an account sees of a device another account shared with it. */
    public Boolean isShare = Boolean.FALSE;
    public Map<String, Object> dps;
    public long homeId;
    public ProductBean productBean;

    public String getDevId() {
        return devId;
    }

    public String getName() {
        return name;
    }

    public String getProductId() {
        return productId;
    }

    public String getUuid() {
        return uuid;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public Boolean getIsOnline() {
        return isOnline;
    }

    public Boolean getIsShare() {
        return isShare;
    }

    public Map<String, Object> getDps() {
        return dps;
    }

    public ProductBean getProductBean() {
        return productBean;
    }
}
