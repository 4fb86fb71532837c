package com.dorbevo.sdk.audio.record;

import android.media.AudioRecord;

import java.util.Arrays;

/**
 * Read loop on its own thread. The same buffer is reused for every read, so a listener must copy
 * the data before returning.
 */
class AudioProcessor extends Thread {

    private volatile boolean mStopFlag;
    private volatile boolean mPauseFlag;
    private volatile boolean mMute;
    private AudioRecord mAudioRecord;
    private int mRecordBufferSize;
    private byte[] mRecordBuffer;
    private OnAudioRecordDataListener mDataListener;

    public AudioProcessor(AudioRecord audioRecord, OnAudioRecordDataListener listener, int bufferSize) {
        mRecordBufferSize = bufferSize;
        mDataListener = listener;
        mRecordBuffer = new byte[mRecordBufferSize];
        mAudioRecord = audioRecord;
    }

    public void stopProcess() {
        mStopFlag = true;
    }

    public boolean isRunning() {
        return !mStopFlag;
    }

    public void pauseProcess(boolean value) {
        mPauseFlag = value;
    }

    public void setMute(boolean value) {
        mMute = value;
    }

    @Override
    public void run() {
        while (!mStopFlag) {
            // Pause is polled once a second, so resuming can lag up to a second. The stop flag is
            // checked here too, so stopping while paused also ends the thread.
            while (mPauseFlag && !mStopFlag) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            int read = mAudioRecord.read(mRecordBuffer, 0, mRecordBufferSize);
            if (read > 0) {
                // Muting zeroes the whole buffer, so the listener still receives buffers at the
                // same pace, just silent.
                if (mMute) {
                    Arrays.fill(mRecordBuffer, (byte) 0);
                }
                if (mDataListener != null) {
                    // Only the bytes actually read are passed on.
                    mDataListener.onAudioData(read == mRecordBufferSize ? mRecordBuffer : Arrays.copyOf(mRecordBuffer, read));
                }
            }
        }
    }
}
