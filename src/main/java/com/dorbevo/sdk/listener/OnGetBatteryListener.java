package com.dorbevo.sdk.listener;

import com.dorbevo.sdk.device.bean.BatteryInfo;

/**
 * Battery state of a device.
 */
public interface OnGetBatteryListener {
    void onGetBatteryResult(int code, BatteryInfo info);
}
