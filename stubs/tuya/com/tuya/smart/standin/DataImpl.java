/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.standin;

import com.tuya.smart.home.sdk.api.ITuyaHomeDataManager;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.ProductBean;

/** The stand-in's ITuyaHomeDataManager: reads of the signed-in account's state. */
public final class DataImpl implements ITuyaHomeDataManager {
    private final Cloud cloud = Cloud.get();

    @Override
    public DeviceBean getDeviceBean(String devId) {
        return cloud.device(cloud.current, devId);
    }

    @Override
    public GroupBean getGroupBean(long groupId) {
        return cloud.current == null ? null : cloud.current.groups.get(groupId);
    }

    @Override
    public ProductBean getProductBean(String productId) {
        if (cloud.current == null || productId == null) return null;
        ProductBean product = cloud.current.products.get(productId);
        if (product != null) return product;
        for (DeviceBean device : cloud.received(cloud.current)) {
            if (productId.equals(device.productId)) return device.productBean;
        }
        return null;
    }
}
