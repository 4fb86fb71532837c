package com.lp.teckin.common.bean;

import com.lp.network.base.bean.entity.BindDevice;

/**
 * A camera known to the app, with its bound device.
 */
public class DeviceInfo {
    private BindDevice dorbevoDevice;

    public DeviceInfo(BindDevice dorbevoDevice) {
        this.dorbevoDevice = dorbevoDevice;
    }

    public BindDevice getDorbevoDevice() {
        return dorbevoDevice;
    }
}
