/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.standin;

import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IGetOtaInfoCallback;
import com.tuya.smart.sdk.api.IOtaListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The stand-in's ITuyaDevice: one handle on a device of the signed-in account. */
public final class DeviceHandle implements ITuyaDevice {
    private static final int FIRMWARE_WIFI = 0;
    private static final int OTA_STATUS_UPGRADING = 2;

    private final Cloud cloud = Cloud.get();
    private final String devId;
    volatile IDevListener listener;
    private IOtaListener otaListener;

    public DeviceHandle(String devId) {
        this.devId = devId;
    }

    @Override
    public void registerDevListener(IDevListener listener) {
        this.listener = listener;
        List<DeviceHandle> handles = cloud.deviceHandles.get(devId);
        if (handles == null) {
            handles = new ArrayList<>();
            cloud.deviceHandles.put(devId, handles);
        }
        if (!handles.contains(this)) handles.add(this);
    }

    @Override
    public void unRegisterDevListener() {
        listener = null;
        List<DeviceHandle> handles = cloud.deviceHandles.get(devId);
        if (handles != null) handles.remove(this);
    }

    @Override
    public void publishDps(String dps, IResultCallback callback) {
        DeviceBean device = reachable(callback);
        if (device == null) return;
        Map<String, Object> changes;
        try {
            changes = Dps.parse(dps);
        } catch (IllegalArgumentException e) {
            fail(callback, Errors.BAD_DPS, e.getMessage());
            return;
        }
        for (String dpId : changes.keySet()) {
            if (Cloud.schemaEntry(device, dpId) == null) {
                fail(callback, Errors.DP_NOT_FOUND, "the device has no dp " + dpId);
                return;
            }
        }
        if (callback != null) cloud.post(callback::onSuccess);
        cloud.report(device, changes);
    }

    @Override
    public void getInitiativeQueryDpsInfoWithDpsArray(List<Integer> dpIds, IResultCallback callback) {
        DeviceBean device = reachable(callback);
        if (device == null) return;
        Map<String, Object> values = new LinkedHashMap<>();
        for (Integer dpId : dpIds) {
            String id = String.valueOf(dpId);
            if (Cloud.schemaEntry(device, id) == null) {
                fail(callback, Errors.DP_NOT_FOUND, "the device has no dp " + id);
                return;
            }
            if (device.dps.containsKey(id)) values.put(id, device.dps.get(id));
        }
        if (callback != null) cloud.post(callback::onSuccess);
        String json = Dps.toJson(values);
        cloud.notifyDevice(devId, l -> l.onDpUpdate(devId, json));
    }

    @Override
    public void renameDevice(String name, IResultCallback callback) {
        DeviceBean device = owned(callback);
        if (device == null) return;
        if (name == null || name.trim().isEmpty()) {
            fail(callback, Errors.BAD_ARGUMENT, "the name is empty");
            return;
        }
        device.name = name;
        if (callback != null) cloud.post(callback::onSuccess);
        cloud.notifyDevice(devId, l -> l.onDevInfoUpdate(devId));
    }

    @Override
    public void updateDpName(String dpId, String name, IResultCallback callback) {
        DeviceBean device = owned(callback);
        if (device == null) return;
        if (Cloud.schemaEntry(device, dpId) == null) {
            fail(callback, Errors.DP_NOT_FOUND, "the device has no dp " + dpId);
            return;
        }
        Account owner = cloud.current;
        Map<String, String> names = owner.dpNames.get(devId);
        if (names == null) {
            names = new LinkedHashMap<>();
            owner.dpNames.put(devId, names);
        }
        names.put(dpId, name);
        if (callback != null) cloud.post(callback::onSuccess);
        cloud.notifyDevice(devId, l -> l.onDevInfoUpdate(devId));
    }

    @Override
    public void removeDevice(IResultCallback callback) {
        Account account = cloud.current;
        if (account == null) {
            fail(callback, Errors.NOT_SIGNED_IN, "no user is signed in");
            return;
        }
        DeviceBean device = cloud.device(account, devId);
        if (device == null) {
            fail(callback, Errors.DEVICE_NOT_FOUND, "no device " + devId);
            return;
        }
        if (Boolean.TRUE.equals(device.isShare)) {
            new ShareImpl().removeReceivedDevShare(devId, callback);
            return;
        }
        if (callback != null) cloud.post(callback::onSuccess);
        cloud.removeDevice(account, device);
    }

    /** A reset device leaves the account as a removed one does. */
    @Override
    public void resetFactory(IResultCallback callback) {
        DeviceBean device = owned(callback);
        if (device == null) return;
        if (callback != null) cloud.post(callback::onSuccess);
        cloud.removeDevice(cloud.current, device);
    }

    @Override
    public void getOtaInfo(IGetOtaInfoCallback callback) {
        Account owner = cloud.owner(devId);
        DeviceBean device = cloud.device(cloud.current, devId);
        if (device == null || owner == null) {
            cloud.post(() -> callback.onFailure(Errors.DEVICE_NOT_FOUND, "no device " + devId));
            return;
        }
        Account.Firmware firmware = owner.firmware.get(devId);
        UpgradeInfoBean info = new UpgradeInfoBean();
        info.type = FIRMWARE_WIFI;
        info.currentVersion = firmware.current;
        info.version = firmware.latest;
        info.upgradeStatus = firmware.updating ? OTA_STATUS_UPGRADING : (newer(firmware.latest, firmware.current) ? 1 : 0);
        // This stub always answers with a single entry of the Wi-Fi firmware type, whose status
        // comes from the account's firmware record, whereas the SDK's list can hold one entry for
        // each firmware module of the device.
        List<UpgradeInfoBean> list = Collections.singletonList(info);
        cloud.post(() -> callback.onSuccess(list));
    }

    @Override
    public void registerOtaListener(IOtaListener listener) {
        this.otaListener = listener;
    }

    /** Updates in five steps a second apart, then reports success with the new version in place. */
    @Override
    public void startOta() {
        Account owner = cloud.owner(devId);
        DeviceBean device = cloud.device(cloud.current, devId);
        Account.Firmware firmware = owner == null ? null : owner.firmware.get(devId);
        if (device == null || firmware == null || firmware.updating || !newer(firmware.latest, firmware.current)
                || !Boolean.TRUE.equals(device.isOnline)) {
            String error = device == null ? "no device " + devId
                    : !Boolean.TRUE.equals(device.isOnline) ? "the device is offline" : "no firmware update";
            ota(l -> l.onFailure(FIRMWARE_WIFI, Errors.NO_UPGRADE, error));
            return;
        }
        firmware.updating = true;
        ota(l -> l.onStatusChanged(FIRMWARE_WIFI, OTA_STATUS_UPGRADING));
        for (int step = 1; step <= 5; step++) {
            int progress = step * 20;
            cloud.postDelayed(() -> {
                if (progress < 100) {
                    ota(l -> l.onProgress(FIRMWARE_WIFI, progress));
                    return;
                }
                firmware.current = firmware.latest;
                firmware.updating = false;
                ota(l -> l.onProgress(FIRMWARE_WIFI, 100));
                ota(l -> l.onSuccess(FIRMWARE_WIFI));
                cloud.notifyDevice(devId, l -> l.onDevInfoUpdate(devId));
            }, step * 1000L);
        }
    }

    @Override
    public void onDestroy() {
        unRegisterDevListener();
        otaListener = null;
    }

    private void ota(Cloud.Event<IOtaListener> event) {
        cloud.post(() -> {
            IOtaListener listener = otaListener;
            if (listener != null) event.deliver(listener);
        });
    }

    /** True when version a is later than b, compared number by number ("1.10.0" after "1.9.2"). */
    static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0, q = i < y.length ? parse(y[i]) : 0;
            if (p != q) return p > q;
        }
        return false;
    }

    private static int parse(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The device when the account may command it and it is online; else the callback hears why. */
    private DeviceBean reachable(IResultCallback callback) {
        if (cloud.current == null) {
            fail(callback, Errors.NOT_SIGNED_IN, "no user is signed in");
            return null;
        }
        DeviceBean device = cloud.device(cloud.current, devId);
        if (device == null) {
            fail(callback, Errors.DEVICE_NOT_FOUND, "no device " + devId);
            return null;
        }
        if (!Boolean.TRUE.equals(device.isOnline)) {
            fail(callback, Errors.DEVICE_OFFLINE, "the device is offline");
            return null;
        }
        return device;
    }

    /** The device when the signed-in account owns it; else the callback hears why. */
    private DeviceBean owned(IResultCallback callback) {
        if (cloud.current == null) {
            fail(callback, Errors.NOT_SIGNED_IN, "no user is signed in");
            return null;
        }
        DeviceBean device = cloud.current.devices.get(devId);
        if (device == null) {
            boolean shared = cloud.device(cloud.current, devId) != null;
            fail(callback, shared ? Errors.NO_PERMISSION : Errors.DEVICE_NOT_FOUND,
                    shared ? "the device is shared with this account" : "no device " + devId);
        }
        return device;
    }

    private void fail(IResultCallback callback, String code, String message) {
        if (callback != null) cloud.post(() -> callback.onError(code, message));
    }
}
