/*
 * Captures mono 16-bit PCM through one shared instance and hands it to a listener on a background
 * AudioProcessor thread. start builds and starts an AudioRecord, then gives it to the processor,
 * which reads buffer-sized chunks until stopped, so the service and the thread share that
 * recorder. pause and resume stop and restart recording and flag the thread to idle, mute makes it
 * deliver zeroed buffers, and stop ends the thread's loop and releases the recorder.
 */
package com.dorbevo.sdk.audio.record;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.dorbevo.sdk.log.NLog;
import com.dorbevo.sdk.util.PhoneUtil;

public class AudioCaptureService {

    private static final String TAG = "AudioCaptureService";

    private static AudioCaptureService service = new AudioCaptureService();
    private AudioProcessor mAudioProcessor;
    private AudioRecord mAudioRecord;

    private AudioCaptureService() {

    }
    public static AudioCaptureService getInstance() {
        return service;
    }

    public void start(int sampleRate, OnAudioRecordDataListener mAudioRecordListener) {
        // A second start while the processor thread is running is ignored; after stop, isRunning
        // turns false and a new start is accepted.
        if (mAudioProcessor != null && mAudioProcessor.isRunning()) {
            return;
        }
        if (!isValidSampleRate(sampleRate)) {
            NLog.e(TAG, "invalid simple rate " + sampleRate);
            return;
        }
        int channelConfig = AudioFormat.CHANNEL_CONFIGURATION_MONO;
        int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
        int audioSource = MediaRecorder.AudioSource.VOICE_COMMUNICATION;
        // On these two device checks the voice-communication source is replaced by the default
        // source.
        if(PhoneUtil.isOnePlus7Android10() || PhoneUtil.isPixel3XL()) {
            NLog.e(TAG, "current device is one plus android 10");
            audioSource = MediaRecorder.AudioSource.DEFAULT;
        }
        // The buffer is at least 2048 bytes: if the platform minimum were 1280, 2048 would be
        // used. The same size sets each chunk the processor reads.
        int minBufferSize = Math.max(2048, AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat));
        mAudioRecord = new AudioRecord(audioSource, sampleRate, channelConfig, audioFormat, minBufferSize);
        try {
            mAudioRecord.startRecording();
            if (mAudioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                throw new IllegalStateException("recorder did not start");
            }
        } catch (Exception e) {
            e.printStackTrace();
            NLog.e(TAG, "recorder failed to start");
            mAudioRecord.release();
            mAudioRecord = null;
            return;
        }
        mAudioProcessor = new AudioProcessor(mAudioRecord, mAudioRecordListener, minBufferSize);
        mAudioProcessor.start();
        mAudioProcessor.setMute(false);
    }

    public boolean isRecord() {
        return mAudioProcessor != null && mAudioProcessor.isRunning();
    }

    public void stop() {
        // The thread is flagged before the recorder is stopped, so its loop ends after the current
        // read instead of reading again.
        if (mAudioProcessor != null) {
            mAudioProcessor.stopProcess();
        }
        if (mAudioRecord != null) {
            try {
                mAudioRecord.stop();
                mAudioRecord.release();
                mAudioRecord = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void pause() {
        if (mAudioRecord != null) {
            mAudioRecord.stop();
        }
        if (mAudioProcessor != null) {
            mAudioProcessor.pauseProcess(true);
        }
    }

    public void resume() {
        if (mAudioRecord != null) {
            mAudioRecord.startRecording();
        }
        if (mAudioProcessor != null) {
            mAudioProcessor.pauseProcess(false);
        }
    }

    public void mute(boolean value) {
        if (mAudioProcessor != null) {
            mAudioProcessor.setMute(value);
        }
    }

    /**
     * getMinBufferSize returns a negative error code for unsupported parameters, so any positive
     * size means the rate works.
     */
    private boolean isValidSampleRate(int sampleRate) {
        int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
        int channelConfig = AudioFormat.CHANNEL_CONFIGURATION_MONO;
        return AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat) > 0;
    }

    /**
     * Tries the rates from lowest to highest and returns the first one the device supports,
     * falling back to 8000 if none is supported.
     */
    private int getValidSampleRates() {
        int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
        int channelConfig = AudioFormat.CHANNEL_CONFIGURATION_MONO;
        int [] sampleRates = {8000, 11025, 16000, 22050, 44100};
        for (int i=0; i<sampleRates.length; i++) {
            int length = AudioRecord.getMinBufferSize(sampleRates[i], channelConfig, audioFormat);
            if (length > 0) {
                return sampleRates[i];
            }
        }
        return 8000;
    }
}
