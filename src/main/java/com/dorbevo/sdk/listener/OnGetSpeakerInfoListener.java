package com.dorbevo.sdk.listener;

import com.dorbevo.sdk.device.bean.SpeakerInfo;

/**
 * Speaker state of a camera.
 */
public interface OnGetSpeakerInfoListener {
    void onSpeakerInfo(int code, SpeakerInfo info);
}
