/*
 * Encodes raw YUV420 planar frames to H.264 with an Android MediaCodec on its own thread and
 * passes the encoded stream to an MP4Muxer. setTmpuMuxer supplies the muxer and parameters first.
 * run then waits briefly, configures the encoder from the parameters' size, frame rate and
 * quality, and drains output buffers until exit is called. Producer threads push frames through
 * encoderData, which converts them to semi-planar when that is the chosen color format and queues
 * them, while codecLock keeps feeding from overlapping codec release. An output format change adds
 * a track to the muxer, and encoded frames are forwarded only from the first key frame on.
 */
package com.dorbevo.sdk.mp4.encode;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;

import com.dorbevo.sdk.log.NLog;
import com.dorbevo.sdk.mp4.bean.MP4Parameters;
import com.dorbevo.sdk.mp4.muxer.MP4Muxer;
import com.dorbevo.sdk.util.PhoneUtil;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * 硬编码处理
 */
public class H264EncodeWorker extends Thread {

    private static final String TAG = "H264EncodeWorker";
    private static final String MIME_TYPE = "video/avc";
    private static final int FRAME_INTERVAL = 1;//I帧间隔(s)
    /**
     * Timeout in microseconds for both dequeueInputBuffer and dequeueOutputBuffer, so each wait
     * lasts at most 10 ms.
     */
    private static final int TIMES_OUT = 10000;
    /**
     * Weak references, so the worker does not keep the parameters or muxer alive; once either is
     * collected, the getters return -1 and output is no longer muxed.
     */
    private WeakReference<MP4Parameters> mParamsRef;
    private WeakReference<MP4Muxer> mMuxerRef;
    private MediaCodec mVideoEncodec;

    /**
     * Checked by run's outer loop between drain passes; exit clears it.
     */
    private boolean isRunning = true;
    /**
     * Set only after configure and start both succeed, and cleared in stopCodec; encoderData drops
     * frames while it is false.
     */
    private boolean isEncoderStart = false;
    /**
     * Gate for non-key frames: it becomes true once a key frame is forwarded with a muxer
     * reference set, so the muxed stream never begins with a frame that depends on an earlier one.
     */
    private boolean isAddKeyFrame = false;
    /**
     * The input layout the encoder was configured with; feedMediaCodecData converts planar input
     * to interleaved chroma only when this equals COLOR_FormatYUV420SemiPlanar.
     */
    private int mColorFormat;
    /**
     * System.nanoTime taken in startCodec, the zero point for every presentation timestamp from
     * getPTSUs.
     */
    private long startTimes = 0;
    private MediaFormat newFormat;
    /**
     * Held by stopCodec and encoderData only, so a frame is never fed to a codec being released.
     * It is not the worker's own monitor, which run holds while it calls into the muxer.
     */
    private final Object codecLock = new Object();

    /**
     * Synchronized on the worker, the same monitor run holds while it adds the track, so the muxer
     * reference cannot change during addTrack. startCodec reads the parameters after run's 200 ms
     * sleep; if they are absent then, no encoder is created and run ends at once.
     */
    public synchronized void setTmpuMuxer(MP4Muxer muxer, MP4Parameters params) {
        mMuxerRef = new WeakReference<>(muxer);
        mParamsRef = new WeakReference<>(params);
    }

    /**
     * Maps the parameters' FrameRate value to frames per second, and returns -1 when no parameters
     * are reachable. Any value outside the listed cases falls back to 30.
     */
    private int getFrameRate() {
        int frameRate = -1;
        if (mParamsRef == null || mParamsRef.get() == null)
            return frameRate;

        MP4Parameters params = mParamsRef.get();
        switch (params.getFrameRateDegree()) {
            case _10fps:
                frameRate = 10;
                break;
            case _12fps:
                frameRate = 12;
                break;
            case _15fps:
                frameRate = 15;
                break;
            case _20fps:
                frameRate = 20;
                break;
            case _25fps:
                frameRate = 25;
                break;
            case _30fps:
                frameRate = 30;
                break;
            case _60fps:
                frameRate = 60;
                break;
            case _120fps:
                frameRate = 120;
                break;
            case _240fps:
                frameRate = 240;
                break;
            default:
                frameRate = 30;
                break;
        }

        return frameRate;
    }

    /**
     * Base rate is width*height*40*0.07 bits per second, then scaled by quality in three size
     * bands chosen by the larger-or-equal test on either dimension. Example: 1280x720 gives
     * 921600*40*0.07 = 2580480, which falls in the 1280 band, so MIDDLE gives 2580480*1.4 =
     * 3612672. Frames under 640 on both sides keep the base rate whatever the quality is.
     */
    private int getBitrate() {
        int bitrate = -1;
        if (mParamsRef == null || mParamsRef.get() == null)
            return bitrate;

        MP4Parameters params = mParamsRef.get();
        int width = params.getFrameWidth();
        int height = params.getFrameHeight();

        // The integer product is formed before the float factor, so width*height*40 must fit in an
        // int; 1920x1080 gives 82944000.
        bitrate = (int) (width * height * 20 * 2 * 0.07f);
        if (width >= 1920 || height >= 1920) {
            switch (params.getBitRateQuality()) {
                case LOW:
                    bitrate = (int) (bitrate * 0.75);
                    break;
                case MIDDLE:
                    bitrate = (int) (bitrate * 1.1);
                    break;
                case HIGH:
                    bitrate = (int) (bitrate * 1.5);
                    break;
                default:
                    break;
            }
        } else if (width >= 1280 || height >= 1280) {
            switch (params.getBitRateQuality()) {
                case LOW:
                    bitrate = (int) (bitrate * 1.0);
                    break;
                case MIDDLE:
                    bitrate = (int) (bitrate * 1.4);
                    break;
                case HIGH:
                    bitrate = (int) (bitrate * 1.9);
                    break;
                default:
                    break;
            }
        } else if (width >= 640 || height >= 640) {
            switch (params.getBitRateQuality()) {
                case LOW:
                    bitrate = (int) (bitrate * 1.4);
                    break;
                case MIDDLE:
                    bitrate = (int) (bitrate * 2.1);
                    break;
                case HIGH:
                    bitrate = bitrate * 3;
                    break;
                default:
                    break;
            }
        }
        return bitrate;
    }

    public enum Quality {
        LOW,
        MIDDLE,
        HIGH,
    }

    public enum FrameRate {
        _10fps,
        _12fps,
        _15fps,
        _20fps,
        _25fps,
        _30fps,
        _60fps,
        _120fps,
        _240fps,
    }

    /**
     * Tries every encoder listed for video/avc in MediaCodecList order and keeps the first one
     * that configures and starts. A candidate that fails is released and the next is tried. The
     * same MediaFormat is reused across attempts, so a color format set for one candidate stays in
     * it unless a later one overwrites it.
     */
    private void initMediaCodecForSpecialDevice(MediaFormat mediaFormat, int width, int height) {
        MediaCodec mediaCodec = null;
        List<MediaCodecInfo> mMediaCodecInfoList = selectSupportCodec(MIME_TYPE);
        if (mMediaCodecInfoList.size() == 0) {
            NLog.d(TAG, "匹配编码器失败" + MIME_TYPE);
            return;
        }
        for (int i = 0; i < mMediaCodecInfoList.size(); i++) {
            MediaCodecInfo mediaCodecInfo = mMediaCodecInfoList.get(i);
            try {
                mediaCodec = MediaCodec.createByCodecName(mediaCodecInfo.getName());
            } catch (IOException e) {
                e.printStackTrace();
                if (mediaCodec != null) {
                    try {
                        mediaCodec.flush();
                        mediaCodec.stop();
                        mediaCodec.release();
                    } catch (IllegalStateException e1) {
                        e1.printStackTrace();
                    }
                    mediaCodec = null;
                }
                continue;
            }

            if (mediaCodec == null) {
                continue;
            }
            // The first color format of this codec that isCodecRecognizedFormat accepts, or 0. The
            // format key is only set when the value is positive, which leaves startCodec's
            // semi-planar default in place.
            mColorFormat = selectSupportColorFormat(mediaCodecInfo, MIME_TYPE);
            if (mColorFormat > 0) mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, mColorFormat);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    MediaCodecInfo.CodecCapabilities codecCapabilities = mediaCodec.getCodecInfo().getCapabilitiesForType(MIME_TYPE);
                    if (codecCapabilities != null) {
                        int[] colorFormats = codecCapabilities.colorFormats;
                        boolean isSupportYUV420SemiPlanar = false;
                        for (int j = 0; j < colorFormats.length; j++) {
                            NLog.e("TAG", "--->>color fmt " + colorFormats[j]);
                            if (colorFormats[j] == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar) {//手机支持yuv420
                                isSupportYUV420SemiPlanar = true;
                            }
                        }
                        // When semi-planar is not listed, the codec's last listed color format is
                        // used instead, and mColorFormat changes with it so feedMediaCodecData
                        // skips the conversion.
                        if (!isSupportYUV420SemiPlanar) {
                            mColorFormat = colorFormats[colorFormats.length - 1];
                            mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, mColorFormat);
                        }
                        MediaCodecInfo.VideoCapabilities videoCapabilities = codecCapabilities.getVideoCapabilities();
                        // The size and rate check is only logged; configuration goes ahead either
                        // way.
                        boolean supported = videoCapabilities.areSizeAndRateSupported(width, height, getFrameRate());
                        NLog.e(TAG, (supported ? "SUPPORT" : "NOT SUPPORT") + " the video resolution");
                    }
                    mediaCodec.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                    mediaCodec.start();
                    isEncoderStart = true;
                    // The break leaves mediaCodec pointing at the started codec, and the
                    // assignment after the loop keeps it.
                    break;
                } catch (IllegalArgumentException | IllegalStateException e) {
                    e.printStackTrace();
                    // Stop failures are ignored so release still runs, and the local is nulled so
                    // the codec is not kept when every candidate fails.
                    if (mediaCodec != null) {
                        try {
                            mediaCodec.flush();
                            mediaCodec.stop();
                        } catch (IllegalStateException e1) {
                            e1.printStackTrace();
                        }
                        mediaCodec.release();
                        mediaCodec = null;
                    }
                }

            } else {
                try {
                    mediaCodec.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                    mediaCodec.start();
                    isEncoderStart = true;
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    if (mediaCodec != null) {
                        try {
                            mediaCodec.flush();
                            mediaCodec.stop();
                        } catch (IllegalStateException e1) {
                            e1.printStackTrace();
                        }
                        mediaCodec.release();
                        mediaCodec = null;
                    }
                }

            }
        }

        // Stays null, with isEncoderStart false, when no candidate could be created and started.
        if (mediaCodec != null) mVideoEncodec = mediaCodec;
    }

    /**
     * Uses the platform's default encoder for video/avc. On API 21 and above, only
     * IllegalArgumentException from configure and CodecException are caught. If configure fails,
     * mVideoEncodec stays set but isEncoderStart stays false, so encoderData ignores frames.
     */
    private void initMediaCodecForCommon(MediaFormat mediaFormat, int width, int height) {
        try {
            mVideoEncodec = MediaCodec.createEncoderByType(MIME_TYPE);
            if (mVideoEncodec == null)
                return;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The return inside finally ends the method when creation threw, leaving mVideoEncodec
            // null for startCodec to report.
            if (mVideoEncodec == null)
                return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                MediaCodecInfo.CodecCapabilities codecCapabilities = mVideoEncodec.getCodecInfo().getCapabilitiesForType(MIME_TYPE);
                if (codecCapabilities != null) {
                    int[] colorFormats = codecCapabilities.colorFormats;
                    boolean isSupportYUV420SemiPlanar = false;
                    for (int j = 0; j < colorFormats.length; j++) {
                        if (colorFormats[j] == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar) {//手机支持yuv420
                            isSupportYUV420SemiPlanar = true;
                        }
                    }
                    if (!isSupportYUV420SemiPlanar) {
                        mColorFormat = colorFormats[colorFormats.length - 1];
                        mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, mColorFormat);
                    }
                    MediaCodecInfo.VideoCapabilities videoCapabilities = codecCapabilities.getVideoCapabilities();
                    boolean supported = videoCapabilities.areSizeAndRateSupported(width, height, getFrameRate());
                    NLog.e(TAG, (supported ? "SUPPORT" : "NOT SUPPORT") + " the video resolution");
                }
                try {
                    mVideoEncodec.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                    mVideoEncodec.start();
                    isEncoderStart = true;
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            } catch (MediaCodec.CodecException e) {
                e.printStackTrace();
                NLog.e("TAG", e.getMessage());
            }

        } else {
            try {
                mVideoEncodec.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                mVideoEncodec.start();
                isEncoderStart = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the encoder format from the parameters and then picks the device-specific or the
     * common init path. It returns without creating anything when the parameters are unset or
     * collected, and run then skips its loop.
     */
    private void startCodec() {
        if (mParamsRef == null)
            return;
        MP4Parameters params = mParamsRef.get();
        if (params == null)
            return;
        MediaFormat mediaFormat = MediaFormat.createVideoFormat(MIME_TYPE, params.getFrameWidth(), params.getFrameHeight());
        mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, getBitrate());
        mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, getFrameRate());
        mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, FRAME_INTERVAL);
        /*setup color-format*/
        mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
        // This default is kept unless an init path replaces it with a format the chosen codec
        // reports.
        mColorFormat = MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar;
        // Reset here so timestamps count from encoder setup, not from thread creation.
        startTimes = System.nanoTime();

        if (PhoneUtil.isSamSungSMJ330() || PhoneUtil.isPixel3XL()) {
            initMediaCodecForSpecialDevice(mediaFormat, params.getFrameWidth(), params.getFrameHeight());
        } else {
            initMediaCodecForCommon(mediaFormat, params.getFrameWidth(), params.getFrameHeight());
        }

        if (mVideoEncodec == null) {
            NLog.e(TAG, "init video encoder failed failed");
        } else {
            NLog.e(TAG, "encoder:" + mVideoEncodec.getName() + " color format:" + mColorFormat);
        }
    }


    /**
     * Runs under codecLock so no frame is being queued while the codec is released. Flush and stop
     * errors are swallowed so release always follows. The flags are reset so encoderData stops
     * feeding and a later session must see a new key frame before any frame is muxed.
     */
    private void stopCodec() {
        synchronized (codecLock) {
            try {
                if (mVideoEncodec != null) {
                    try {
                        mVideoEncodec.flush();
                        mVideoEncodec.stop();
                    } catch (IllegalStateException e1) {
                        e1.printStackTrace();
                    }
                    mVideoEncodec.release();
                    mVideoEncodec = null;
                    isAddKeyFrame = false;
                    isEncoderStart = false;
                    NLog.d(TAG, "stop video codec");
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Frames that arrive before the encoder has started, or after it is stopped, are dropped
     * without error.
     */
    public void encoderData(byte[] data) {
        synchronized (codecLock) {
            if (isEncoderStart && mParamsRef != null) {
                feedMediaCodecData(data);
            }
        }
    }

    /**
     * Rearranges I420 (full Y plane, then a quarter-size U plane, then V) into NV12, where U and V
     * alternate after Y. Example for 4x2: frameSize 8 and qFrameSize 2; Y fills bytes 0-7; U is
     * read from 8-9 and V from 10-11; the output is U0 V0 U1 V1 in bytes 8-11. data must hold at
     * least frameSize*3/2 bytes.
     */
    private byte[] yuv420pToYuv420sp(byte[] data) {
        int width = mParamsRef.get().getFrameWidth();
        int height = mParamsRef.get().getFrameHeight();
        byte[] output = new byte[data.length];
        int frameSize = width * height;
        int qFrameSize = frameSize / 4;
        byte[] cbb = new byte[qFrameSize];
        byte[] crr = new byte[qFrameSize];
        //copy y data
        System.arraycopy(data, 0, output, 0, frameSize);
        //copy cbb cr
        System.arraycopy(data, frameSize, cbb, 0, qFrameSize);
        System.arraycopy(data, frameSize * 5 / 4, crr, 0, qFrameSize);
        //组装yuv420sp数据
        int j = 0;
        // j runs over the frameSize/2 chroma bytes: even j takes U at j/2 and odd j takes V at
        // (j-1)/2.
        for (j = 0; j < frameSize / 2; j++) {
            if (j % 2 == 0)
                output[j + frameSize] = cbb[j / 2];
            else
                output[j + frameSize] = crr[(j - 1) / 2];
        }
        return output;
    }

    /**
     * Waits up to 10 ms for a free input buffer; if none comes, the frame is dropped. Every queued
     * frame carries BUFFER_FLAG_KEY_FRAME and a timestamp in microseconds since startCodec.
     */
    private void feedMediaCodecData(byte[] data) {
        if (mColorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar) {
            data = yuv420pToYuv420sp(data);
        }
        ByteBuffer[] inputBuffers = mVideoEncodec.getInputBuffers();
        int inputBufferIndex = mVideoEncodec.dequeueInputBuffer(TIMES_OUT);
        if (inputBufferIndex >= 0) {
            ByteBuffer inputBuffer;
            // Before API 21, input buffers come from the array fetched above; from API 21 on,
            // getInputBuffer returns the buffer for that index.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                inputBuffer = inputBuffers[inputBufferIndex];
            } else {
                inputBuffer = mVideoEncodec.getInputBuffer(inputBufferIndex);
            }
            ((Buffer) inputBuffer).clear();
            // put throws BufferOverflowException if the frame is larger than the codec's buffer
            // capacity.
            inputBuffer.put(data);
            ((Buffer) inputBuffer).clear();
            // The offset 0 and size data.length are passed explicitly, so the second clear only
            // resets the buffer's own position and limit.
            mVideoEncodec.queueInputBuffer(inputBufferIndex, 0, data.length, getPTSUs(), MediaCodec.BUFFER_FLAG_KEY_FRAME);
        }

    }

    /**
     * Sleeps 200 ms before setup to give setTmpuMuxer time to supply the parameters, then drains
     * output until exit clears isRunning or no encoder exists, and finally releases the codec.
     */
    @Override
    public void run() {

        if (!isEncoderStart) {
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            startCodec();
        }
        ByteBuffer[] outputBuffers = null;
        while (isRunning && mVideoEncodec != null) {

            try {
                // Fetched on each outer pass because it is needed as the buffer array before API
                // 21. A failure here, such as an encoder that was never started, ends the loop and
                // leads straight to stopCodec.
                outputBuffers = mVideoEncodec.getOutputBuffers();
            } catch (IllegalStateException e) {
                e.printStackTrace();
                break;
            }
            int outputBufferIndex = -1;
            MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

            // The inner loop keeps draining while real buffer indexes arrive. Any negative code,
            // whether try-again, buffers-changed or format-changed, ends it and returns to the
            // outer loop, where isRunning is checked again.
            do {
                try {
                    outputBufferIndex = mVideoEncodec.dequeueOutputBuffer(bufferInfo, TIMES_OUT);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }

                if (outputBufferIndex != MediaCodec.INFO_TRY_AGAIN_LATER) {

                    if (outputBufferIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                            outputBuffers = mVideoEncodec.getOutputBuffers();
                        }
                    } else if (outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                        // Holds the worker's monitor so setTmpuMuxer cannot swap the muxer while
                        // the track is added. If the muxer is gone, the new format is still stored
                        // in newFormat but no track is added.
                        synchronized (this) {
                            newFormat = mVideoEncodec.getOutputFormat();
                            if (mMuxerRef != null) {
                                MP4Muxer muxer = mMuxerRef.get();
                                if (muxer != null)
                                    muxer.addTrack(newFormat, true);
                            }
                        }
                        NLog.e(TAG, "encoder output buffer format changed, add video tack to muxer");
                    } else {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                            ByteBuffer outputBuffer = outputBuffers[outputBufferIndex];
                            onEncodecResultForwards(bufferInfo, outputBuffer, outputBuffers, outputBufferIndex);
                        } else {
                            ByteBuffer outputBuffer = mVideoEncodec.getOutputBuffer(outputBufferIndex);
                            onEncodecResultForwards(bufferInfo, outputBuffer, outputBuffers, outputBufferIndex);
                        }
                    }
                }
            } while (outputBufferIndex >= 0);
        }

        stopCodec();
    }

    /**
     * Forwards one encoded buffer to the muxer and always releases it back to the codec without
     * rendering. A buffer is matched as a key frame only when its flags equal
     * BUFFER_FLAG_KEY_FRAME exactly. A frame with zero flags is forwarded only after a key frame
     * has been sent. A buffer with any other flag value is released without being muxed.
     */
    private void onEncodecResultForwards(MediaCodec.BufferInfo bufferInfo, ByteBuffer outputBuffer, ByteBuffer[] outputBuffers, int outputBufferIndex) {
        // On API 19 and below, the buffer's window is set from bufferInfo so only the encoded
        // bytes are read.
        if (isKITKAT()) {
            ((Buffer) outputBuffer).position(bufferInfo.offset);
            ((Buffer) outputBuffer).limit(bufferInfo.offset + bufferInfo.size);
        }

        if (bufferInfo.flags == MediaCodec.BUFFER_FLAG_KEY_FRAME) {
            // The bytes are copied into a heap array so the start code can be searched by index.
            ByteBuffer byteBuffer = ByteBuffer.allocate(outputBuffer.capacity());
            byteBuffer.put(outputBuffer);
            byte[] array = byteBuffer.array();
            // locate the IDR slice start code
            for (int i = 0; i < array.length - 4; ++i) {
                if (array[i + 0] == 0 && array[i + 1] == 0 && array[i + 2] == 0 && array[i + 3] == 1 && (array[i + 4] & 0x1F) == 5) {
                    bufferInfo.offset = i;
                    bufferInfo.size -= i;
                    break;
                }
            }
            /*add first frame*/
            if (mMuxerRef != null) {
                MP4Muxer muxer = mMuxerRef.get();
                if (muxer != null) {
                    NLog.d(TAG, "->h264 I frame");
                    muxer.pumpStream(outputBuffer, bufferInfo, true);
                }
                // Set only when a muxer reference exists, even if the muxer itself has been
                // collected.
                isAddKeyFrame = true;

            }
        } else if (bufferInfo.flags == 0) {
            if (isAddKeyFrame) {
                if (mMuxerRef != null) {
                    MP4Muxer muxer = mMuxerRef.get();
                    if (muxer != null) {
                        NLog.d(TAG, "------h264 normal frame");
                        muxer.pumpStream(outputBuffer, bufferInfo, true);
                    }
                }
            }

        }
        mVideoEncodec.releaseOutputBuffer(outputBufferIndex, false);
    }

    /**
     * Hex-encodes the first min(needLen, length) bytes as two lowercase digits each. Example:
     * {0x0A, 0xFF} with needLen 1 gives "0a". It returns null for a null or empty array and an
     * empty string when needLen is zero or negative.
     */
    public static String byteToHexStr(byte[] bArr, int needLen) {
        StringBuilder sb = new StringBuilder("");
        if (bArr == null || bArr.length <= 0) {
            return null;
        }
        for (int i = 0; i < (bArr.length > needLen ? needLen : bArr.length); i++) {
            // 将byte转换成int，然后利用Integer.toHexString(int)来转换成16进制字符串
            String hexString = Integer.toHexString(bArr[i] & 0xFF);
            if (hexString.length() < 2) {
                // Adds the leading zero that toHexString leaves out for values under 16.
                sb.append(0);
            }
            sb.append(hexString);
        }
        return sb.toString();
    }

    /**
     * Only asks run to stop: the loop sees the flag after its current drain pass, which can
     * include a 10 ms dequeue wait, and then releases the codec.
     */
    public void exit() {
        isRunning = false;
    }

    /**
     * Returns -1 when the parameters were never set or have been collected.
     */
    public int yuvWidth() {
        if (mParamsRef != null && mParamsRef.get() != null)
            return mParamsRef.get().getFrameWidth();
        else
            return -1;
    }

    /**
     * Returns -1 in the same cases as yuvWidth.
     */
    public int yuvHeight() {
        if (mParamsRef != null && mParamsRef.get() != null)
            return mParamsRef.get().getFrameHeight();
        else
            return -1;
    }

    /**
     * Collects the encoders that list mimeType, compared without case, in MediaCodecList order.
     * The break keeps a codec from being added twice when it lists the type more than once. It
     * returns an empty list when no encoder matches.
     */
    private List<MediaCodecInfo> selectSupportCodec(String mimeType) {
        List<MediaCodecInfo> mCodecInfos = new ArrayList<>();
        for (int i = 0; i < MediaCodecList.getCodecCount(); i++) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);

            if (!codecInfo.isEncoder()) {
                continue;
            }

            String[] types = codecInfo.getSupportedTypes();
            for (String type : types) {
                if (type.equalsIgnoreCase(mimeType)) {
                    mCodecInfos.add(codecInfo);
                    break;
                }
            }
        }

        return mCodecInfos;
    }

    /**
     * Returns the first color format of the codec, in the order the codec lists them, that
     * isCodecRecognizedFormat accepts, or 0 when none is accepted.
     */
    private int selectSupportColorFormat(MediaCodecInfo mediaCodecInfo, String mimeType) {
        MediaCodecInfo.CodecCapabilities capabilities = mediaCodecInfo.getCapabilitiesForType(mimeType);

        for (int i = 0; i < capabilities.colorFormats.length; i++) {
            int colorFormat = capabilities.colorFormats[i];
            if (isCodecRecognizedFormat(colorFormat)) {
                return colorFormat;
            }
        }

        return 0;
    }

    /**
     * Accepts five planar and semi-planar YUV420 variants, one of them TI's, and rejects every
     * other format.
     */
    private boolean isCodecRecognizedFormat(int colorFormat) {
        switch (colorFormat) {
            case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedSemiPlanar:
                return true;
            case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedPlanar:
                return true;
            case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar:
                return true;
            case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar:
                return true;
            case MediaCodecInfo.CodecCapabilities.COLOR_TI_FormatYUV420PackedSemiPlanar:
                return true;
            default:
                return false;
        }
    }

    private boolean isLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * True on API 19 and below, where the output buffer's position and limit are set by hand
     * before use.
     */
    private boolean isKITKAT() {
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT;
    }

    /**
     * Microseconds elapsed since startCodec, used as the presentation time of each queued input
     * frame.
     */
    private long getPTSUs() {
        return (System.nanoTime() - startTimes) / 1000L;
    }
}
