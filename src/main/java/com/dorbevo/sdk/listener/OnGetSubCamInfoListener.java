package com.dorbevo.sdk.listener;

import com.dorbevo.sdk.device.bean.hub.CameraInfo;

/**
 * Information of a camera attached to a hub.
 */
public interface OnGetSubCamInfoListener {
    void onSubCamInfo(int result, CameraInfo info);
}
