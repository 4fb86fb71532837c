package com.dorbevo.sdk.audio;

/**
 * Progress of recording and playing a voice message.
 */
public interface DorbevoSmartAudServiceListener {
    void onStartAudRec();

    /**
     * Seconds of recording time left.
     */
    void onAudRecRemain(float remain);

    /**
     * stopped is false when the recording ended by itself; outputFile is the recorded file.
     */
    void onStopAudRec(boolean stopped, String outputFile);

    void onStartAudPlay();

    void onPauseAudPlay();

    void onResumeAudPlay();

    /**
     * Seconds played so far.
     */
    void onAudPlayTime(float playTime);

    void onStopAudPlay(boolean stopped);
}
