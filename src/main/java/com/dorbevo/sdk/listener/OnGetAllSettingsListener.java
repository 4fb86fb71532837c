package com.dorbevo.sdk.listener;

import com.dorbevo.sdk.device.bean.DevAllSettings;

/**
 * All settings of a camera in one read.
 */
public interface OnGetAllSettingsListener {
    void onGetAllSettings(int resultCode, DevAllSettings settings);
}
