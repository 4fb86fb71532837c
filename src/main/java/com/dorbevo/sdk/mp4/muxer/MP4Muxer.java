/*
 * Records an MP4 file from raw video frames and, optionally, audio buffers, by pairing an Android
 * MediaMuxer with an H.264 worker and an AAC worker. Callers push raw data through writeVideo and
 * writeAudio into small bounded queues, and one executor thread per stream polls its queue and
 * hands each frame to its worker's encoderData. Encoded formats and buffers come back in through
 * addTrack and pumpStream, which share the muxer under this object's monitor. The muxer is started
 * only once every expected track is added. The calls must run in order: constructor, start, tracks
 * and samples, stop, then release.
 */
package com.dorbevo.sdk.mp4.muxer;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import com.dorbevo.sdk.log.NLog;
import com.dorbevo.sdk.mp4.bean.MP4Parameters;
import com.dorbevo.sdk.mp4.encode.AACEncodeWorker;
import com.dorbevo.sdk.mp4.encode.H264EncodeWorker;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

public class MP4Muxer {

    private static final String TAG = "MP4Muxer";

    /**
     * Names the threads of all instances MP4Muxer#0, MP4Muxer#1 and so on, because the counter is
     * static and shared by every muxer.
     */
    private static ThreadFactory THREADFACTORY = new ThreadFactory() {

        private AtomicInteger threadCnt = new AtomicInteger();

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "MP4Muxer#" + threadCnt.getAndIncrement());
        }
    };


    private boolean haveAudio;

    private int index = 0;
    private MediaMuxer mMuxer;
    private int mVideoTrackIndex = -1;
    private int mAudioTrackIndex = -1;
    /**
     * Set true by start and false first thing in stop, and the two polling loops run only while it
     * is true.
     */
    private boolean mIsRunning;// EncoderStart is true

    private String filePath;

    /**
     * Wall-clock time when the muxer was started, which release uses to decide whether the
     * recording was too short to keep.
     */
    private long mBeginMillis;
    private H264EncodeWorker h264EncodeWorker;
    private ExecutorService encodeVidService;
    private EncodeVidRunnable encodeVidRunnable;
    /**
     * Held by the video polling loop while it polls and encodes one frame, and by writeVideo and
     * stop, so the queue is never dropped in the middle of a poll.
     */
    private ReentrantLock encodeVidLock = new ReentrantLock();

    private AACEncodeWorker aacEncodeWorker;
    private ExecutorService encodeAudService;
    private EncodeAudRunnable encodeAudRunnable;
    private ReentrantLock encodeAudLock = new ReentrantLock();


    /**
     * Counts every writeVideo call, including calls made while not running or when the frame is
     * dropped.
     */
    volatile private int totalCount = 0;
    /**
     * With a capacity of 8, offer in writeVideo and writeAudio returns false and drops the frame
     * instead of blocking the caller once eight frames are waiting.
     */
    private ArrayBlockingQueue<byte[]> videoFramesQueue = new ArrayBlockingQueue<>(8);
    private ArrayBlockingQueue<byte[]> audioFramesQueue = new ArrayBlockingQueue<>(8);

    // 1: recording, 2: stopped
    volatile private int recState = 2;

    /**
     * Holds the JPEG bytes from converYuvToJPG, and stays null until that conversion has run.
     */
    private byte[] thumbnail = null;


    public boolean isRunning() {
        return mIsRunning;
    }

    /**
     * If MediaMuxer cannot open the path, mMuxer stays null, and addTrack, pumpStream and release
     * then log an error and return.
     */
    public MP4Muxer(String filePath) {
        this.filePath = filePath;
        try {
            mMuxer = new MediaMuxer(filePath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }

    /**
     * Starts each worker thread before its polling executor, so the worker exists when the first
     * frame is handed to it. Audio is set up only when the parameters ask for it.
     */
    public void start(MP4Parameters parameter) {
        mIsRunning = true;
        recState = 1;

        //Video
        h264EncodeWorker = new H264EncodeWorker();
        h264EncodeWorker.setTmpuMuxer(this, parameter);
        h264EncodeWorker.start();
        encodeVidService = Executors.newSingleThreadScheduledExecutor(THREADFACTORY);
        encodeVidRunnable = new EncodeVidRunnable();
        encodeVidService.execute(encodeVidRunnable);

        //Audio
        haveAudio = parameter.isHaveAudio();
        if(haveAudio) {
            aacEncodeWorker = new AACEncodeWorker();
            aacEncodeWorker.setTmpuMuxer(this, parameter);
            aacEncodeWorker.start();
            encodeAudService = Executors.newSingleThreadScheduledExecutor(THREADFACTORY);
            encodeAudRunnable = new EncodeAudRunnable();
            encodeAudService.execute(encodeAudRunnable);
        }
    }

    public void stop() {
        // Cleared first so both polling loops leave their while condition on their next pass.
        mIsRunning = false;

        //Video
        try {
            // Waits up to 3 seconds for the video loop to finish its current poll and encode
            // before the executor is shut down and the queue is dropped.
            encodeVidLock.tryLock(3L, TimeUnit.SECONDS);
            if (encodeVidService != null) {
                encodeVidService.shutdown();
            }
            encodeVidService = null;
            encodeVidRunnable = null;
            flushVidQueue();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            encodeVidLock.unlock();
        }

        //Audio
        if(haveAudio) {
            try {
                encodeAudLock.tryLock(3L, TimeUnit.SECONDS);
                if (encodeAudService != null) {
                    encodeAudService.shutdown();
                }
                encodeAudService = null;
                encodeAudRunnable = null;
                flushAudQueue();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                encodeAudLock.unlock();
            }
        }

        // Passes a null muxer and null parameters to each worker before the workers are told to
        // exit.
        if(h264EncodeWorker != null) {
            h264EncodeWorker.setTmpuMuxer(null, null);
        }
        if(haveAudio) {
            if(aacEncodeWorker != null) {
                aacEncodeWorker.setTmpuMuxer(null, null);
            }
        }

        if (h264EncodeWorker != null) {
            h264EncodeWorker.exit();
            try {
                // The field is cleared before join, and interrupt wakes a worker blocked in a wait
                // so that join can return.
                Thread th = h264EncodeWorker;
                h264EncodeWorker = null;
                if(th != null) {
                    th.interrupt();
                    th.join();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        if (aacEncodeWorker != null) {
            aacEncodeWorker.exit();
            try {
                Thread th = aacEncodeWorker;
                aacEncodeWorker = null;
                if(th != null) {
                    th.interrupt();
                    th.join();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // Marks the recording as stopped only after both worker threads have been joined.
        recState = 2;
    }

    /**
     * Sets the queue to null, so later writeVideo calls and the polling loop see no queue and skip
     * it.
     */
    private void flushVidQueue() {
        if(videoFramesQueue != null) {
            videoFramesQueue.clear();
            videoFramesQueue = null;
        }
    }

    private void flushAudQueue() {
        if(audioFramesQueue != null) {
            audioFramesQueue.clear();
            audioFramesQueue = null;
        }
    }


    //添加音视频轨道
    public synchronized void addTrack(MediaFormat format, boolean isVideo) {
        // now that we have the Magic Goodies, start the muxer
        if(mMuxer == null) {
            NLog.e(TAG, "add track failed, muxer is null");
            return;
        }

        // With both indices set, further tracks are refused. When audio is off, the audio index is
        // never set, so this check never triggers.
        if(mAudioTrackIndex != -1 && mVideoTrackIndex != -1) {
            NLog.e(TAG, "add track failed, already add all tracks");
            return;
        }

        int track = mMuxer.addTrack(format);
        NLog.e(TAG, String.format("add track " + (isVideo ? "video" : "audio") + " track " + track));

        if (isVideo) {
            mVideoTrackIndex = track;
            this.checkStart();
        } else {
            mAudioTrackIndex = track;
            this.checkStart();
        }
    }

    //检查开始的轨道数据
    private void checkStart() {
        // The muxer starts only once all expected tracks are added: video and audio when haveAudio
        // is set, and video alone otherwise.
        if(haveAudio) {
            if (mAudioTrackIndex != -1 && mVideoTrackIndex != -1) {
                mMuxer.start();
                mBeginMillis = System.currentTimeMillis();
            }
        }else{
            if (mVideoTrackIndex != -1) {
                mMuxer.start();
                mBeginMillis = System.currentTimeMillis();
            }
        }
    }


    //写入视频数据
    public synchronized int writeVideo(byte[] byteArray) {
        totalCount++;
        encodeVidLock.lock();
        if(isRunning()){
            if(videoFramesQueue != null) {
                try {
                    // Offers without waiting, so a full queue silently drops this frame, and the
                    // method returns 0 in every case.
                    videoFramesQueue.offer(byteArray);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        encodeVidLock.unlock();
        return 0;
    }

    //写入音频数据
    public synchronized int writeAudio(byte[] byteArray) {
        // Mirrors writeVideo for audio, using the audio lock and queue, but it does not count
        // calls in totalCount.
        encodeAudLock.lock();
        if(isRunning()){
            if(audioFramesQueue != null) {
                try {
                    audioFramesQueue.offer(byteArray);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        encodeAudLock.unlock();
        return 0;
    }

    //添加音视频流
    public synchronized void pumpStream(ByteBuffer outputBuffer, MediaCodec.BufferInfo bufferInfo, boolean isVideo) {
        // Samples are refused until every expected track has an index, which is also when
        // checkStart has started the muxer.
        if((haveAudio && mAudioTrackIndex == -1) || mVideoTrackIndex == -1) {
            NLog.e(TAG, "put stream failed, track index exception aud:" + mAudioTrackIndex + " vid:" + mVideoTrackIndex);
            return;
        }
        if(mMuxer == null) {
            NLog.e(TAG, "put stream failed, muxer is null");
            return;
        }
        // Codec-config buffers are skipped, because the muxer already received that data through
        // the MediaFormat passed to addTrack.
        if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
            // codec config buffers are not written to the muxer
        } else if (bufferInfo.size != 0) {
            // adjust the ByteBuffer values to match BufferInfo
            outputBuffer.position(bufferInfo.offset);
            // For example, offset 16 and size 4000 give position 16 and limit 4016, so only that
            // sample's bytes are written.
            outputBuffer.limit(bufferInfo.offset + bufferInfo.size);

            try{
                // The sample goes to the video or audio track chosen by isVideo, with timestamps
                // and flags taken from bufferInfo.
                mMuxer.writeSampleData(isVideo ? mVideoTrackIndex : mAudioTrackIndex, outputBuffer, bufferInfo);
            }catch (IllegalStateException e){
                e.printStackTrace();
            }
        }
        // The end-of-stream flag is only logged here, and the muxer is stopped in release.
        if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
            NLog.e(TAG, "BUFFER_FLAG_END_OF_STREAM received");
        }
    }

    //释放
    public synchronized void release() {
        // Unless every expected track was added, that is, unless the muxer was started, release
        // only frees the muxer.
        if((haveAudio && mAudioTrackIndex == -1) || mVideoTrackIndex == -1) {
            // An unstarted muxer cannot be stopped, so in that case it is only released and set to
            // null.
            NLog.e(TAG, "release failed, track index exception aud:" + mAudioTrackIndex + " vid:" + mVideoTrackIndex);
            if (mMuxer != null) {
                mMuxer.release();
                mMuxer = null;
            }
            return;
        }
        // If stop throws, the finally block still releases the muxer.
        if (mMuxer != null) {
            try {
                mMuxer.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } finally {
                mMuxer.release();
            }
        }else{
            NLog.e(TAG, "release failed, muxer is null");
            return;
        }
        //录制时间过短则删除文件
        if((System.currentTimeMillis() - mBeginMillis) <= 1500L) {
            // The path removed is the muxer's output file.
            new File(filePath).delete();
        }

        // Resetting both indices makes a later pumpStream or release take the track-missing path.
        mVideoTrackIndex = -1;
        mAudioTrackIndex = -1;
        NLog.i(TAG, "release success");
    }


    /**
     * Runs on the video executor thread and moves frames from videoFramesQueue into the H.264
     * worker until mIsRunning is cleared.
     */
    class EncodeVidRunnable implements Runnable {

        @Override
        public void run() {
            // Each pass takes at most one frame, waiting up to 5 ms, and sleeps 100 ms only when
            // no frame was taken, so queued frames are drained without delay.
            while (isRunning()) {
                byte[] fb = null;
                // Encoding happens while the lock is held, so stop and writeVideo wait at most for
                // one frame's encode.
                encodeVidLock.lock();
                try {
                    fb = videoFramesQueue == null ? null : videoFramesQueue.poll(5, TimeUnit.MILLISECONDS);
                    if (fb != null) {
                        h264EncodeWorker.encoderData(fb);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    encodeVidLock.unlock();
                }

                try {
                    // The sleep happens outside the lock, so writers are not blocked while the
                    // loop is idle.
                    if (fb == null) Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The audio counterpart of EncodeVidRunnable, feeding frames from audioFramesQueue to the AAC
     * worker under encodeAudLock.
     */
    class EncodeAudRunnable implements Runnable {

        @Override
        public void run() {
            while (isRunning()) {
                byte[] fb = null;
                encodeAudLock.lock();
                try {
                    fb = audioFramesQueue == null ? null : audioFramesQueue.poll(5, TimeUnit.MILLISECONDS);
                    if (fb != null) {
                        aacEncodeWorker.encoderData(fb);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    encodeAudLock.unlock();
                }

                try {
                    if (fb == null) Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Compresses one YUV frame to a JPEG at quality 50 and stores the result in thumbnail.
     */
    private void converYuvToJPG(byte[] data) {
        NLog.e("TAG", "------------->>111");
        int width = h264EncodeWorker.yuvWidth();
        // When the worker reports -1 for a dimension, the frame is taken to be 1920 by 1080.
        if(width == -1) width = 1920;
        int height = h264EncodeWorker.yuvHeight();
        if(height == -1) height = 1080;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        YuvImage yuvimage = new YuvImage(data, ImageFormat.YUV_420_888, width, height, null);
        try {
            yuvimage.compressToJpeg(new Rect(0, 0, width, height), 50, baos);
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            try {
                // This runs in finally, so thumbnail is replaced by whatever the stream holds,
                // even if the compression failed.
                thumbnail = baos.toByteArray();
                baos.flush();
                baos.close();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        NLog.e("TAG", "------------->>222");
    }

    /**
     * Returns 1 from start until the end of stop, and 2 before start and after stop has joined the
     * workers.
     */
    public int getRecState() {
        return recState;
    }

    /**
     * Returns the stored array itself rather than a copy, or null if no conversion has run.
     */
    public byte[] getThumbnail() {
        return thumbnail;
    }
}
