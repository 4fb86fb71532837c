package com.dorbevo.sdk.device.listener;

import com.dorbevo.sdk.device.bean.SoundDetectLevel;

/**
 * Sound detection level of a camera.
 */
public interface OnSoundDetectLevelListener {
    void OnSoundDetectLevelListener(int code, SoundDetectLevel level);
}
