/*
 * Runs one AAC encoding session on its own thread. run starts the codec from the weakly held
 * parameters, then loops pulling encoded output until exit clears the flag or the codec throws. On
 * a format change the loop registers the audio track with the muxer, and it pumps each encoded
 * buffer to the muxer. Other threads push PCM through encoderData, stamped with microseconds since
 * codec start. setTmpuMuxer must come before start; otherwise startCodec finds no parameters and
 * the thread ends at once.
 */
package com.dorbevo.sdk.mp4.encode;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import com.dorbevo.sdk.log.NLog;
import com.dorbevo.sdk.mp4.bean.MP4Parameters;
import com.dorbevo.sdk.mp4.muxer.MP4Muxer;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

/**
 * Encodes the PCM audio of a recording to AAC and hands it to the muxer, the audio side of
 * H264EncodeWorker: the codec is started on this thread, fed through encoderData and drained until
 * exit is called.
 */
public class AACEncodeWorker extends Thread {

    private static final String TAG = "AACEncodeWorker";
    private static final String MIME_TYPE = "audio/mp4a-latm";
    /**
     * Dequeue timeout in microseconds.
     */
    private static final int TIMES_OUT = 10000;
    /**
     * Held weakly so the worker does not keep these alive; once the muxer is collected, output is
     * still drained but dropped.
     */
    private WeakReference<MP4Parameters> mParamsRef;
    private WeakReference<MP4Muxer> mMuxerRef;
    private MediaCodec mAudioEncodec;
    /**
     * Volatile because exit and encoderData run on threads other than the run loop.
     */
    private volatile boolean isRunning = true;
    private volatile boolean isEncoderStart = false;
    /**
     * System.nanoTime taken when the codec started; every input timestamp is measured from it.
     */
    private long startTimes = 0;

    /**
     * Both are held weakly, as in H264EncodeWorker.
     */
    public synchronized void setTmpuMuxer(MP4Muxer muxer, MP4Parameters params) {
        mMuxerRef = new WeakReference<>(muxer);
        mParamsRef = new WeakReference<>(params);
    }

    private void startCodec() {
        MP4Parameters params = mParamsRef == null ? null : mParamsRef.get();
        if (params == null) {
            return;
        }
        MediaFormat format = MediaFormat.createAudioFormat(MIME_TYPE, params.getAudioSampleRate(), params.getAudioChannelCount());
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        format.setInteger(MediaFormat.KEY_BIT_RATE, params.getAudioBitrate());
        try {
            mAudioEncodec = MediaCodec.createEncoderByType(MIME_TYPE);
            mAudioEncodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            mAudioEncodec.start();
            startTimes = System.nanoTime();
            isEncoderStart = true;
        } catch (IOException | RuntimeException e) {
            NLog.e(TAG, "init audio encoder failed " + e);
            if (mAudioEncodec != null) {
                mAudioEncodec.release();
            }
            mAudioEncodec = null;
        }
    }

    private void stopCodec() {
        try {
            if (mAudioEncodec != null) {
                mAudioEncodec.stop();
                mAudioEncodec.release();
                mAudioEncodec = null;
                isEncoderStart = false;
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } finally {
            // Reached only if stop threw, since a successful stop already nulled the codec; the
            // codec is still released.
            if (mAudioEncodec != null) {
                isEncoderStart = false;
                mAudioEncodec.release();
                mAudioEncodec = null;
            }
        }
    }

    /**
     * Queues one PCM block; blocks that arrive before the codec has started are dropped.
     */
    public void encoderData(byte[] data) {
        // Read once into a local so the null check and the calls below use the same reference even
        // if another thread changes the field.
        MediaCodec codec = mAudioEncodec;
        if (!isEncoderStart || codec == null || data == null) {
            return;
        }
        try {
            int index = codec.dequeueInputBuffer(TIMES_OUT);
            // A negative index means no input buffer freed up within 10 ms, and this block is
            // dropped.
            if (index >= 0) {
                ByteBuffer inputBuffer = codec.getInputBuffer(index);
                inputBuffer.clear();
                // A block larger than the buffer is cut: 4096 bytes into a 2048-byte buffer queues
                // only 2048.
                int len = Math.min(data.length, inputBuffer.remaining());
                inputBuffer.put(data, 0, len);
                // Converts nanoseconds to microseconds; 500,000,000 ns after start gives a
                // timestamp of 500,000.
                codec.queueInputBuffer(index, 0, len, (System.nanoTime() - startTimes) / 1000L, 0);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void run() {
        startCodec();
        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
        while (isRunning && mAudioEncodec != null) {
            int index;
            try {
                index = mAudioEncodec.dequeueOutputBuffer(bufferInfo, TIMES_OUT);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                break;
            }
            // The muxer can add the audio track only once the encoder reports its actual output
            // format.
            if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                synchronized (this) {
                    MP4Muxer muxer = mMuxerRef == null ? null : mMuxerRef.get();
                    if (muxer != null) {
                        muxer.addTrack(mAudioEncodec.getOutputFormat(), false);
                    }
                }
            } else if (index >= 0) {
                synchronized (this) {
                    MP4Muxer muxer = mMuxerRef == null ? null : mMuxerRef.get();
                    if (muxer != null) {
                        muxer.pumpStream(mAudioEncodec.getOutputBuffer(index), bufferInfo, false);
                    }
                }
                // Released even with no muxer present, so the codec keeps getting free output
                // buffers.
                mAudioEncodec.releaseOutputBuffer(index, false);
            }
        }
        // The codec is stopped and released on the same thread that drained it.
        stopCodec();
    }

    /**
     * Only clears the flag; the worker stops the codec itself.
     */
    public void exit() {
        isRunning = false;
    }
}
