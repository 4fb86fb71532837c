package com.dorbevo.sdk.listener;

import com.dorbevo.sdk.device.bean.MTAreaInfo;

/**
 * Motion detection area of a camera.
 */
public interface OnGetMTAreaListener {
    void onGetAreaInfoResult(int errCode, MTAreaInfo areaInfo);
}
