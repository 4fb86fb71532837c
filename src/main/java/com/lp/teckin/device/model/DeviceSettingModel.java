/*
 * Device-settings model holding a Tuya device handle created for the given device id when
 * constructed.
 */
package com.lp.teckin.device.model;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.ITuyaDevice;

public class DeviceSettingModel implements IDeviceSettingModel {

    private ITuyaDevice mDevice;

    public DeviceSettingModel(String devId) {
        mDevice = TuyaHomeSdk.newDeviceInstance(devId);
    }
}
