/*
 * Keeps one process-wide MP4Muxer and guards every call against it being absent. start checks its
 * parameters and the API level, stops and releases any current muxer, then opens a new one on the
 * parameters' video path; writes, state and thumbnail queries go to that muxer until stop releases
 * it and clears the field.
 */
package com.dorbevo.sdk.mp4;

import android.os.Build;

import com.dorbevo.sdk.log.NLog;
import com.dorbevo.sdk.mp4.bean.MP4Parameters;
import com.dorbevo.sdk.mp4.muxer.MP4Muxer;

public class Mp4Composer {

    private static String TAG = "com.dorbevo.sdk.mp4.Mp4Composer";

    /**
     * Created eagerly; the private constructor makes this the only instance.
     */
    private static Mp4Composer recorder = new Mp4Composer();

    private MP4Muxer mp4Muxer;

    public static Mp4Composer getInstance() {
        return recorder;
    }

    public boolean isRunning() {
        return mp4Muxer != null && mp4Muxer.isRunning();
    }

    /**
     * 开始录制
     *
     * @return int
     */
    public int start(MP4Parameters mp4Parameters) {
        // Returns -1 and leaves any current recording untouched when parameters are null or
        // MediaCodec is unsupported; otherwise returns 0 whatever MP4Muxer.start does.
        if (mp4Parameters == null) {
            NLog.e(TAG, "EncoderParams can not be null,need call setEncodeParams method!");
            return -1;
        }
        if (!supportMediaCodec()) {
            NLog.e(TAG, "API " + Build.VERSION.SDK_INT + " not support media codec");
            return -1;
        }
        // Replacing a recording first stops and releases the old muxer, so only one is held at a
        // time.
        stop();
        mp4Muxer = new MP4Muxer(mp4Parameters.getVideoPath());
        mp4Muxer.start(mp4Parameters);
        return 0;
    }

    private Mp4Composer() {
    }

    /**
     * 停止录制
     */
    public int stop() {
        if (mp4Muxer != null) {
            mp4Muxer.stop();
            mp4Muxer.release();
            mp4Muxer = null;
        }
        return 0;
    }

    /**
     * -1 means no muxer is open; otherwise the muxer's own result is returned.
     */
    public int writeVideo(byte[] data) {
        if (mp4Muxer != null) {
            return mp4Muxer.writeVideo(data);
        } else {
            return -1;
        }
    }

    public int writeAudio(byte[] audioData) {
        if (mp4Muxer != null) {
            return mp4Muxer.writeAudio(audioData);
        } else {
            return -1;
        }
    }

    public int getRecState() {
        if (mp4Muxer != null) {
            return mp4Muxer.getRecState();
        } else {
            return 2;
        }
    }

    public byte[] getThumbnail() {
        return mp4Muxer != null ? mp4Muxer.getThumbnail() : null;
    }

    /**
     * 判断当前的Sdk版本是否支持MediaCodec特性
     *
     * @return 是否支持MediaCodec
     */
    public boolean supportMediaCodec() {
        // JELLY_BEAN_MR2 is API level 18.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }
}
