package com.lp.teckin.smart.cache;

import android.text.TextUtils;

import com.lp.network.base.bean.entity.BindDevice;
import com.lp.teckin.base.TeckinApplication;
import com.lp.teckin.common.bean.ListDeviceItem;
import com.lp.teckin.device.helper.DorbevoDeviceHelper;
import com.lp.teckin.smart.db.dao.DeviceCacheService;
import com.lp.teckin.smart.db.entity.DeviceConfigureEntity;
import com.lp.teckin.utils.preference.GlobalPrefs;
import com.mivizo.base.utils.CollectionUtil;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The cameras of the account as they load, by device id: first those of the local database, then
 * each page of the backend's device list. It also keeps the ids the backend listed in the current
 * listing pass, so cameras the backend no longer lists can be dropped.
 */
public class DeviceListCache extends BaseCache<ListDeviceItem> {

    /** Platform of the cameras in the local device table. */
    public static final int PLATFORM_DORBEVO = 1;

    private final Set<String> mCacheDeviceIds = ConcurrentHashMap.newKeySet();
    /**
     * True once the backend has answered the first page of a listing pass, so the ids above are the
     * backend's list and not just empty.
     */
    private volatile boolean mIsDeviceIdsLoaded = false;

    public static DeviceListCache getInstance() {
        return DeviceListCacheHolder.INSTANCE;
    }

    private static final class DeviceListCacheHolder {
        private static final DeviceListCache INSTANCE = new DeviceListCache();
    }

    /**
     * Adds the devices, replacing those with the same id.
     */
    public void addDevices(List<ListDeviceItem> devices) {
        for (ListDeviceItem item : CollectionUtil.safeFor(devices)) {
            if (item != null && item.getBindDevice() != null) {
                addCache(item.getDeviceId(), item);
            }
        }
    }

    /**
     * Starts a new listing pass: no id is listed yet.
     */
    public void clearCacheDeviceIds() {
        mCacheDeviceIds.clear();
        mIsDeviceIdsLoaded = true;
    }

    /**
     * Records the ids of a page the backend listed in the current pass.
     */
    public void addCacheDeviceIds(List<String> deviceIds) {
        for (String deviceId : CollectionUtil.safeFor(deviceIds)) {
            if (!TextUtils.isEmpty(deviceId)) {
                mCacheDeviceIds.add(deviceId);
            }
        }
    }

    /**
     * Drops the cached devices that the backend's current listing pass does not hold, here and in
     * the account's device table. Does nothing before the backend has answered a first page.
     */
    public void compareDevcieListCache(String account) {
        if (!mIsDeviceIdsLoaded) {
            return;
        }
        for (String deviceId : mCacheMap.keySet()) {
            if (!mCacheDeviceIds.contains(deviceId)) {
                removeCacheById(deviceId);
                DeviceCacheService.getInstance().deleteDevice(account, deviceId);
            }
        }
    }

    /**
     * Writes every cached device into the signed-in account's device table, with its cloud state and
     * the SD card and cloud end time of its stored configuration.
     */
    public void updateDevicesInDb() {
        String account = GlobalPrefs.getPreferences(TeckinApplication.mCtx).account();
        if (TextUtils.isEmpty(account)) {
            return;
        }
        for (ListDeviceItem item : getAllCache()) {
            BindDevice bindDevice = item.getBindDevice();
            DeviceConfigureEntity configure = DeviceConfigureCache.getInstance().getCacheById(item.getDeviceId());
            boolean hasSdCard = DorbevoDeviceHelper.isHasSdCard(DorbevoDeviceHelper.getFormatStatus(configure));
            long cloudTime = configure != null ? configure.getEndTime() : 0L;
            DeviceCacheService.getInstance().updateDevice(account, item.getDeviceId(), PLATFORM_DORBEVO,
                    bindDevice.getVersion(), bindDevice.getType(), item.isOpenCloud(), hasSdCard, cloudTime, -1, bindDevice);
        }
    }

    /**
     * Empties the devices and the listed ids.
     */
    @Override
    public void clear() {
        super.clear();
        mCacheDeviceIds.clear();
        mIsDeviceIdsLoaded = false;
    }
}
