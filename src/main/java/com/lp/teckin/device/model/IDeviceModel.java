package com.lp.teckin.device.model;

import com.lp.teckin.base.mvp.IBaseModel;
import com.tuya.smart.sdk.api.IGetOtaInfoCallback;
import com.tuya.smart.sdk.api.IOtaListener;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.Map;

/**
 * Commands to one device: dps, removal, reset and firmware update.
 */
public interface IDeviceModel extends IBaseModel {

    /** Sets one dp, e.g. "1" to true. */
    void sendCommand(String dpId, Object value, IResultCallback callback);

    /** Sets these dps in one command. */
    void sendCommands(Map<String, Object> dps, IResultCallback callback);

    void removeDevice(IResultCallback callback);

    void resetFactory(IResultCallback callback);

    void getOtaInfo(IGetOtaInfoCallback callback);

    void registerOtaListener(IOtaListener listener);

    void startOta();

    void release();
}
