/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.sdk.bean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A group of devices of one product, switched together; dps hold the group's last state. */
public class GroupBean {
    public long id;
    public String name;
    public String productId;
    public long homeId;
    public Map<String, Object> dps;
    public List<DeviceBean> deviceBeans = new ArrayList<>();

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getProductId() {
        return productId;
    }

    public Map<String, Object> getDps() {
        return dps;
    }

    public List<DeviceBean> getDeviceBeans() {
        return deviceBeans;
    }

    public int getDeviceNum() {
        return deviceBeans.size();
    }
}
