package com.dorbevo.sdk.device.listener;

import com.dorbevo.sdk.device.bean.MotionDetectLevel;

/**
 * Motion detection level of a camera.
 */
public interface OnMotionDetectLevelListener {
    void onMotionDetectInfo(int code, MotionDetectLevel level);
}
