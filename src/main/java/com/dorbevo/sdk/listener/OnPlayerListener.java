/*
 * Callbacks a player reports to its client, each passing the DorbevoMediaPlayer that raised it:
 * start and stop of video, audio, buffering and talking, end of playback, bad files, recording and
 * snapshot outcomes, and running bitrate, fps and record-timer values.
 */
package com.dorbevo.sdk.listener;

import com.dorbevo.sdk.media.DorbevoMediaPlayer;

public interface OnPlayerListener {
    void onVideoStart(DorbevoMediaPlayer player);

    void onVideoStop(DorbevoMediaPlayer player);

    void onAudioStart(DorbevoMediaPlayer player);

    void onAudioStop(DorbevoMediaPlayer player);

    void onBufferingStart(DorbevoMediaPlayer player);

    void onBufferingStop(DorbevoMediaPlayer player);

    void onPlayFinish(DorbevoMediaPlayer player);

    /**
     * result tells whether recording started, with errorMessage alongside it; onRecordStop and
     * onSnapShot report their outcome the same way.
     */
    void onRecordStart(DorbevoMediaPlayer player, boolean result, String errorMessage);

    void onRecordStop(DorbevoMediaPlayer player, boolean result, String errorMessage);

    void onRecordTimer(DorbevoMediaPlayer player, int time);

    void onSnapShot(DorbevoMediaPlayer player, boolean result, String errorMessage);

    void onBitrate(DorbevoMediaPlayer player, double bitrate);

    void onFps(DorbevoMediaPlayer player, int fps);

    void onPlayOneFinish(DorbevoMediaPlayer player);

    void onPlayFileBad(DorbevoMediaPlayer player);

    void onTalkingStart(DorbevoMediaPlayer player);

    void onTalkingStop(DorbevoMediaPlayer player);
}
