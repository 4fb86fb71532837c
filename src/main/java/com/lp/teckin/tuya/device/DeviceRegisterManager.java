/*
 * Keeps one SDK device object per device id and lets callers attach one listener per device
 * through a wrapper that forwards all five device events. register creates the object on first
 * use. unregister and a removal event destroy it and drop it from the map. unregisterAll only
 * detaches listeners and leaves the objects cached for reuse. The manager is a lazily created,
 * process-wide singleton.
 */
package com.lp.teckin.tuya.device;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.ITuyaDevice;

import java.util.HashMap;
import java.util.Map;

public class DeviceRegisterManager {
    private static volatile DeviceRegisterManager instance;
    /**
     * Keyed by device id. An entry exists from the first register until unregister or a removal
     * event.
     */
    private Map<String, ITuyaDevice> mDevices = new HashMap<>();

    private DeviceRegisterManager() {

    }

    /**
     * Double-checked locking. The volatile field lets threads that skip the lock see a fully built
     * instance.
     */
    public static DeviceRegisterManager getInstance() {
        if (instance == null) {
            synchronized (DeviceRegisterManager.class) {
                if (instance == null) {
                    instance = new DeviceRegisterManager();
                }
            }
        }
        return instance;
    }

    private void addDevice(String devId) {
        if (!mDevices.containsKey(devId)) {
            ITuyaDevice tuyaDevice = TuyaHomeSdk.newDeviceInstance(devId);
            mDevices.put(devId, tuyaDevice);
        }
    }

    private void deleteDevice(String devId) {
        if (mDevices.containsKey(devId)) {
            mDevices.remove(devId);
        }
    }

    public void register(String devId, IDevListener listener) {
        addDevice(devId);
        ITuyaDevice tuyaDevice = mDevices.get(devId);
        // Clears any earlier listener first, so calling register again for the same id replaces
        // the old listener instead of adding a second one.
        tuyaDevice.unRegisterDevListener();
        tuyaDevice.registerDevListener(new IDevListener() {
            @Override
            public void onDpUpdate(String devId, String s) {
                // A null listener is allowed. Events are then consumed without being forwarded.
                if (null != listener)
                    listener.onDpUpdate(devId, s);
            }

            @Override
            public void onRemoved(String devId) {
                // Destroys and drops the device object before telling the caller, so a later
                // register for this id builds a fresh one.
                unregister(devId);
                if (null != listener)
                    listener.onRemoved(devId);
            }

            @Override
            public void onStatusChanged(String devId, boolean online) {
                if (null != listener)
                    listener.onStatusChanged(devId, online);
            }

            @Override
            public void onNetworkStatusChanged(String devId, boolean status) {
                if (null != listener)
                    listener.onNetworkStatusChanged(devId, status);
            }

            @Override
            public void onDevInfoUpdate(String devId) {
                if (null != listener)
                    listener.onDevInfoUpdate(devId);
            }
        });

    }

    public void unregister(String devId) {
        if (mDevices.containsKey(devId)) {
            ITuyaDevice tuyaDevice = mDevices.get(devId);
            tuyaDevice.unRegisterDevListener();
            tuyaDevice.onDestroy();
            deleteDevice(devId);
        }

    }

    public void unregisterAll() {
        // Detaches listeners but neither destroys nor removes the objects, so a later register
        // reuses them.
        for (Map.Entry<String, ITuyaDevice> entry : mDevices.entrySet())
            entry.getValue().unRegisterDevListener();
    }
}
