package com.lp.teckin.device.model;

import com.google.gson.Gson;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IGetOtaInfoCallback;
import com.tuya.smart.sdk.api.IOtaListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Commands to one device through its SDK handle. dps go out as JSON keyed by dp id; the device
 * reports the values it took to its listeners.
 */
public class DeviceModel implements IDeviceModel {

    private ITuyaDevice mDevice;

    public DeviceModel(String devId) {
        mDevice = TuyaHomeSdk.newDeviceInstance(devId);
    }

    @Override
    public void sendCommand(String dpId, Object value, IResultCallback callback) {
        Map<String, Object> dps = new LinkedHashMap<>();
        dps.put(dpId, value);
        sendCommands(dps, callback);
    }

    @Override
    public void sendCommands(Map<String, Object> dps, IResultCallback callback) {
        mDevice.publishDps(new Gson().toJson(dps), callback);
    }

    @Override
    public void removeDevice(IResultCallback callback) {
        mDevice.removeDevice(callback);
    }

    @Override
    public void resetFactory(IResultCallback callback) {
        mDevice.resetFactory(callback);
    }

    @Override
    public void getOtaInfo(IGetOtaInfoCallback callback) {
        mDevice.getOtaInfo(callback);
    }

    @Override
    public void registerOtaListener(IOtaListener listener) {
        mDevice.registerOtaListener(listener);
    }

    @Override
    public void startOta() {
        mDevice.startOta();
    }

    /** Lets the handle go; the model takes no further commands. */
    @Override
    public void release() {
        mDevice.onDestroy();
    }
}
