package com.lp.teckin.smart.cache;

import com.lp.teckin.common.bean.DeviceInfo;
import com.lp.teckin.common.bean.ListDeviceItem;
import com.mivizo.base.utils.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The cameras the camera tab shows, by device id: a snapshot of DeviceListCache taken by
 * replaceCaches once a load has finished, so the list does not change while pages still arrive.
 */
public class DeviceInfoCache extends BaseCache<DeviceInfo> {

    public static DeviceInfoCache getInstance() {
        return DeviceInfoCacheHolder.INSTANCE;
    }

    private static final class DeviceInfoCacheHolder {
        private static final DeviceInfoCache INSTANCE = new DeviceInfoCache();
    }

    /**
     * Replaces the whole snapshot with the devices DeviceListCache holds now.
     */
    public void replaceCaches() {
        List<ListDeviceItem> items = DeviceListCache.getInstance().getAllCache();
        clearCacheMap();
        for (ListDeviceItem item : CollectionUtil.safeFor(items)) {
            if (item != null && item.getBindDevice() != null) {
                addCache(item.getDeviceId(), new DeviceInfo(item.getBindDevice()));
            }
        }
    }

    public List<DeviceInfo> getAllDeviceInfo() {
        return getAllCache();
    }

    public List<String> getAllDeviceIds() {
        return new ArrayList<>(mCacheMap.keySet());
    }

    /**
     * The model of the device, or null when the device is not in the snapshot.
     */
    public String getDeviceModelById(String deviceId) {
        DeviceInfo deviceInfo = getCacheById(deviceId);
        return deviceInfo != null && deviceInfo.getDorbevoDevice() != null ? deviceInfo.getDorbevoDevice().getType() : null;
    }

    /**
     * Empties the snapshot only; the loaded list stays in DeviceListCache.
     */
    public void clearCacheMap() {
        clear();
    }

    /**
     * Empties the snapshot and the loaded list, as on logout.
     */
    public void clearCache() {
        clearCacheMap();
        DeviceListCache.getInstance().clear();
    }
}
