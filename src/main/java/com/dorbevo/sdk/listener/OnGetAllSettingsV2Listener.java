package com.dorbevo.sdk.listener;

import com.dorbevo.sdk.device.bean.DevAllSettingsV2;

/**
 * All settings of a camera in one read, second form.
 */
public interface OnGetAllSettingsV2Listener {
    void onGetAllSettingsV2(int resultCode, DevAllSettingsV2 settings);
}
