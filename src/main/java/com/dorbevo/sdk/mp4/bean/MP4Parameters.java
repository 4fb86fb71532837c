/*
 * Holds the settings for one MP4 recording as a plain mutable bean. It is filled through setters
 * and validates nothing, so zero or null values pass straight to whichever encoder reads them.
 * AACEncodeWorker reads the sample rate, channel count and bit rate once, when it configures its
 * codec at the start of run. These values must therefore be set before that worker thread starts.
 * The video fields take H264EncodeWorker's Quality and FrameRate choices.
 */
package com.dorbevo.sdk.mp4.bean;

import com.dorbevo.sdk.mp4.encode.H264EncodeWorker;

/**
 * What one MP4 recording holds: file path, video size, quality and frame rate, and the PCM audio
 * it is fed (sample rate, channels, format) with the AAC bit rate to encode it at.
 */
public class MP4Parameters {
    private String videoPath;
    private int frameWidth;
    private int frameHeight;
    private H264EncodeWorker.Quality bitRateQuality;
    private H264EncodeWorker.FrameRate frameRateDegree;
    private boolean haveAudio;
    /**
     * Bits per second, set as the AAC encoder's KEY_BIT_RATE; 64000 asks for 64 kbit/s.
     */
    private int audioBitrate;
    /**
     * Samples per second, passed to MediaFormat.createAudioFormat together with audioChannelCount.
     */
    private int audioSampleRate;
    private int audioChannelConfig;
    /**
     * Number of channels, for example 1 for mono; the AAC encoder format is built from this value,
     * not from audioChannelConfig.
     */
    private int audioChannelCount;
    private int audioFormat;

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public int getFrameWidth() {
        return frameWidth;
    }

    public void setFrameWidth(int frameWidth) {
        this.frameWidth = frameWidth;
    }

    public int getFrameHeight() {
        return frameHeight;
    }

    public void setFrameHeight(int frameHeight) {
        this.frameHeight = frameHeight;
    }

    public H264EncodeWorker.Quality getBitRateQuality() {
        return bitRateQuality;
    }

    public void setBitRateQuality(H264EncodeWorker.Quality bitRateQuality) {
        this.bitRateQuality = bitRateQuality;
    }

    public H264EncodeWorker.FrameRate getFrameRateDegree() {
        return frameRateDegree;
    }

    public void setFrameRateDegree(H264EncodeWorker.FrameRate frameRateDegree) {
        this.frameRateDegree = frameRateDegree;
    }

    public boolean isHaveAudio() {
        return haveAudio;
    }

    public void setHaveAudio(boolean haveAudio) {
        this.haveAudio = haveAudio;
    }

    public int getAudioBitrate() {
        return audioBitrate;
    }

    public void setAudioBitrate(int audioBitrate) {
        this.audioBitrate = audioBitrate;
    }

    public int getAudioSampleRate() {
        return audioSampleRate;
    }

    public void setAudioSampleRate(int audioSampleRate) {
        this.audioSampleRate = audioSampleRate;
    }

    public void setAudioChannelConfig(int audioChannelConfig) {
        this.audioChannelConfig = audioChannelConfig;
    }

    public int getAudioChannelCount() {
        return audioChannelCount;
    }

    public void setAudioChannelCount(int audioChannelCount) {
        this.audioChannelCount = audioChannelCount;
    }

    public void setAudioFormat(int audioFormat) {
        this.audioFormat = audioFormat;
    }
}
