package com.dorbevo.sdk.audio.record;

/**
 * Receives each block of captured PCM audio.
 */
public interface OnAudioRecordDataListener {
    void onAudioData(byte[] audioData);
}
