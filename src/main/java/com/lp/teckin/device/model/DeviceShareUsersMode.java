/*
 * Queries a device's share users by handing the id and callback straight to the Tuya share API.
 */
package com.lp.teckin.device.model;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;

public class DeviceShareUsersMode implements IDeviceShareUsersMode {
    @Override
    public void queryDevShareUserList(String devId, final ITuyaResultCallback callback) {
        TuyaHomeSdk.getDeviceShareInstance().queryDevShareUserList(devId, callback);
    }
}
