package com.lp.teckin.scan.bean;

import com.lp.network.base.bean.entity.BindDevice;
import com.mivizo.base.utils.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The cameras found by the current add-camera scan: those the backend reports bound to this
 * account, and those it reports bound by another account (bind type 2).
 */
public class DorbevoScanDeviceCache {
    /** Bind type of a camera bound by another account. */
    public static final int BIND_TYPE_BY_OTHER = 2;

    private final List<BindDevice> mSearchDevList = new ArrayList<>();

    public static DorbevoScanDeviceCache getInstance() {
        return DorbevoScanDeviceCacheHolder.INSTANCE;
    }

    private static final class DorbevoScanDeviceCacheHolder {
        private static final DorbevoScanDeviceCache INSTANCE = new DorbevoScanDeviceCache();
    }

    /**
     * Replaces the cameras found with these.
     */
    public synchronized void updateSearchDevList(List<BindDevice> devices) {
        mSearchDevList.clear();
        for (BindDevice device : CollectionUtil.safeFor(devices)) {
            if (device != null) {
                mSearchDevList.add(device);
            }
        }
    }

    /**
     * Every camera found.
     */
    public synchronized List<BindDevice> getDeviceInfoEntityList() {
        return new ArrayList<>(mSearchDevList);
    }

    /**
     * The cameras found that another account has bound.
     */
    public synchronized List<BindDevice> getBindByOtherDeviceInfoEntityList() {
        List<BindDevice> devices = new ArrayList<>();
        for (BindDevice device : mSearchDevList) {
            if (device.getBind_type() == BIND_TYPE_BY_OTHER) {
                devices.add(device);
            }
        }
        return devices;
    }

    public synchronized void clear() {
        mSearchDevList.clear();
    }
}
