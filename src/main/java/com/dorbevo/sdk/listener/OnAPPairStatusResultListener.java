package com.dorbevo.sdk.listener;

import com.dorbevo.sdk.device.bean.APPairStatus;

/**
 * Pairing progress of a camera reached over its access point; uuid is the camera being paired.
 */
public interface OnAPPairStatusResultListener {
    void onResult(int result, APPairStatus status, String uuid);
}
