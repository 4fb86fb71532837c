/*
 * Records voice to an AAC file and plays such a file back through one shared instance, allowing
 * only one of the two at a time. Recording and playback each start a repeating Handler task that
 * reports remaining record time or current play position to the listener about once a second. The
 * recorder's info callbacks and the player's completion and error callbacks go through the same
 * stop methods as manual stops, which set a flag telling the listener whether the session ended
 * normally.
 */
package com.dorbevo.sdk.audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dorbevo.sdk.log.NLog;

import java.io.File;
import java.io.IOException;

public class DorbevoSmartAudService implements MediaRecorder.OnInfoListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    private static String TAG = DorbevoSmartAudService.class.getName();
    private static final String DEFAULT_AUD_FILE_NAME = "dorbevo.aac";
    public static final int REC_DUARTION = 30 * 1000;
    private static final int AUDIO_SAMPLE_RATE  = 16 * 1000;
    private static final int AUDIO_CHANNELS = 1;

    private static DorbevoSmartAudService manage = new DorbevoSmartAudService();

    private MediaRecorder audRecord;
    private MediaPlayer audPlay;

    /**
     * Bound to the looper of the thread that first loads this class, since the instance is built
     * in a static initializer; ticks and the listener calls they make run on that thread.
     */
    private Handler mHandler = new Handler(Looper.myLooper());
    private long startTime;
    private int recDuration;
    private boolean timerRunning;
    /**
     * True means the stop is reported as normal; onInfo and startAudRecord set it before
     * stopAudRecord reads it.
     */
    private boolean stopAudRecordFlag = true;
    private boolean stopAudPlayFlag = true;
    private String outputFile;

    private DorbevoSmartAudServiceListener listener;

    public void setAudServiceListener(DorbevoSmartAudServiceListener listener) {
        this.listener = listener;
    }

    public static DorbevoSmartAudService getInstance() {
        return manage;
    }

    private DorbevoSmartAudService() {

    }

    private void startTimer() {
        timerRunning = true;
        startTime = System.currentTimeMillis();
        mHandler.post(worker);
    }

    private void stopTimer() {
        timerRunning = false;
        mHandler.removeCallbacks(worker);
    }

    /**
     * Recording takes priority: while a recorder exists it reports remaining seconds and reposts
     * itself. With no recorder it reports play position only while the player is playing, so a
     * pause lets the chain lapse until resume restarts it.
     */
    private Runnable worker = new Runnable() {
        public void run() {
            if(!timerRunning) {
                return;
            }
            if(audRecord != null) {
                if(listener != null) {
                    // Example: recDuration 30000 with 12500 ms elapsed gives (30000 - 12500) /
                    // 1000 = 17.5 seconds; past the limit the max keeps it at 0.
                    float remain = Math.max(0, (recDuration - (System.currentTimeMillis() - startTime))) / 1000f;
                    remain = Math.min(recDuration, remain);
                    listener.onAudRecRemain(remain);
                }
                mHandler.postDelayed(worker, 995);
            } else if(audPlay != null && audPlay.isPlaying()) {
                if(audPlay != null && audPlay.isPlaying()) {
                    int playTime = audPlay.getCurrentPosition();
                    int totalDuration = audPlay.getDuration();
                    if(listener != null) {
                        listener.onAudPlayTime(playTime / 1000f);
                    }

                }
                mHandler.postDelayed(worker, 995);
            }
        }
    };

    /**
     * Reaching the duration or size limit counts as a normal stop, an unknown info event stops the
     * recording as abnormal, and the other two events are only logged.
     */
    @Override
    public void onInfo(MediaRecorder mr, int what, int extra) {
        switch (what) {
            case MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED:
                NLog.i(TAG, "had reach the max duration");
                stopAudRecordFlag = true;
                stopAudRecord();
                break;
            case MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED:
                NLog.i(TAG, "had reach the max file size");
                stopAudRecordFlag = true;
                stopAudRecord();
                break;
            case MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_APPROACHING:
                NLog.i(TAG, "file size approaching the max size");
                break;
            case MediaRecorder.MEDIA_RECORDER_INFO_NEXT_OUTPUT_FILE_STARTED:
                NLog.i(TAG, "next output file started");
                break;
            case MediaRecorder.MEDIA_RECORDER_INFO_UNKNOWN:
                NLog.i(TAG, "unknown info");
                stopAudRecordFlag = false;
                stopAudRecord();
                break;
            default:
                break;
        }
    }

    /**
     * Refused while a recording or playback is active. The duration in ms drives both the
     * countdown and the recorder's own limit. Any earlier dorbevo.aac in audDir is replaced.
     */
    public boolean startAudRecord(String audDir, int duration) {
        if(audRecord != null) {
            NLog.e(TAG, "aud record had started");
            return false;
        }

        if(audPlay != null) {
            NLog.e(TAG, "Please stop audio play");
            return false;
        }

        // Reset before each session so an earlier abnormal stop does not carry over to this one.
        stopAudRecordFlag = true;
        outputFile = null;

        File sdCardDir = new File(audDir);
        File audFile;
        if(!sdCardDir.exists()) {
            if(!sdCardDir.mkdirs()) {
                NLog.e(TAG, "mkdirs failed");
                return false;
            }
        }

        // The fixed file name means each recording replaces the last, and startAudioPlay accepts
        // only paths ending in this name.
        audFile = new File(sdCardDir, DEFAULT_AUD_FILE_NAME);
        if (audFile.exists()) {
            audFile.delete();
        }

        try {
            if(!audFile.createNewFile()) {
                NLog.e(TAG, "create new file failed");
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        outputFile = audFile.getAbsolutePath();

        recDuration = duration;

        // Mono AAC in an ADTS stream at 16 kHz. The setters follow MediaRecorder's required order:
        // source, then output format, then encoder and its parameters, then output file and
        // prepare. setMaxDuration makes the recorder raise MAX_DURATION_REACHED through onInfo,
        // which ends the session.
        audRecord = new MediaRecorder();
        audRecord.setAudioSource(MediaRecorder.AudioSource.VOICE_COMMUNICATION);
        audRecord.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
        audRecord.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        audRecord.setAudioChannels(AUDIO_CHANNELS);
        audRecord.setAudioSamplingRate(AUDIO_SAMPLE_RATE);
        audRecord.setMaxDuration(duration);
        audRecord.setOnInfoListener(this);
        audRecord.setOutputFile(audFile.getAbsolutePath());

        try {
            audRecord.prepare();
            audRecord.start();
            // The timer starts only after start succeeds, so a failed prepare leaves no ticking
            // task.
            startTimer();
        } catch (IOException e) {
            e.printStackTrace();
            audRecord.release();
            audRecord = null;
            outputFile = null;
            return false;
        }

        if(listener != null) {
            listener.onStartAudRec();
        }

        return true;
    }

    /**
     * Returns true whether or not a recording was active. The timer stops first so no tick reads
     * the recorder after release; the listener then gets a final remaining value of 0, followed by
     * the end flag and the file path, which is cleared afterwards.
     */
    public boolean stopAudRecord() {
        if(audRecord != null){
            stopTimer();
            try {
                // MediaRecorder.stop throws a RuntimeException when no valid data was recorded, as
                // in a very short session; catching it lets release still run.
                audRecord.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            audRecord.release();
            audRecord = null;
            if(listener != null) {
                listener.onAudRecRemain(0);
                listener.onStopAudRec(stopAudRecordFlag, outputFile);
            }
            outputFile = null;
            NLog.i(TAG, "stop audio record");
        } else {
            NLog.i(TAG, "had stop audio record");
        }
        return true;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        stopAudPlayFlag = true;
        stopAudPlay();
    }

    /**
     * Reports an abnormal stop; returning false tells MediaPlayer the error was not handled here.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        stopAudPlayFlag = false;
        stopAudPlay();
        return false;
    }

    /**
     * Only an existing file whose path ends in dorbevo.aac is accepted, and not while recording.
     */
    public boolean startAudioPlay(Context context, String path) {
        if(TextUtils.isEmpty(path)) {
            return false;
        }

        if(audRecord != null){
            NLog.e(TAG, "Please stop audio record");
            return false;
        }

        if(!new File(path).exists()) {
            NLog.e(TAG, "file not exists");
            return false;
        }

        if(!path.endsWith(DEFAULT_AUD_FILE_NAME)) {
            NLog.e(TAG, "file is invalid");
            return false;
        }
        // Any earlier player is torn down first and reported to the listener as a normal stop.
        stopAudPlayFlag = true;
        stopAudPlay();

        // MediaPlayer.create prepares the player itself and yields null on failure, so no separate
        // prepare call follows.
        audPlay = MediaPlayer.create(context, Uri.parse(path));
        if(audPlay == null) {
            NLog.e(TAG, "create media player failed");
            return false;
        }
        audPlay.setOnCompletionListener(this);
        audPlay.setOnErrorListener(this);
        // An IllegalStateException from start is only logged; the method still notifies the
        // listener and returns true.
        try {
            audPlay.start();
            startTimer();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        if(listener != null) {
            listener.onStartAudPlay();
        }

        return true;
    }

    /**
     * True only when a player exists and is not playing; with no player at all it reports false.
     */
    public boolean isPausePlay() {
        if(this.audPlay != null) {
            return !this.audPlay.isPlaying();
        }

        return false;
    }

    /**
     * The timer is left running; on its next tick the worker sees isPlaying false and stops
     * reposting.
     */
    public boolean pauseAudPlay() {
        if(audPlay != null) {
            audPlay.pause();
            if(listener != null) {
                listener.onPauseAudPlay();
            }
            NLog.i(TAG, "pause audio play");
        } else {
            NLog.i(TAG, "audio play had released");
            return false;
        }
        return true;
    }

    /**
     * Stopping before starting the timer clears any still-queued tick, so exactly one worker chain
     * runs after resume.
     */
    public boolean resumeAudPlay() {
        if(audPlay != null) {
            audPlay.start();
            stopTimer();
            startTimer();
            if(listener != null) {
                listener.onResumeAudPlay();
            }
            NLog.i(TAG, "resume audio play");
        } else {
            NLog.i(TAG, "audio play had released");
            return false;
        }
        return true;
    }

    /**
     * Returns true only when a player existed. The listener gets a play time of 0 and then the end
     * flag after the player is released.
     */
    public boolean stopAudPlay() {
        if(audPlay != null){
            stopTimer();
            audPlay.pause();
            audPlay.stop();
            audPlay.reset();
            audPlay.release();
            audPlay = null;
            if(listener != null) {
                listener.onAudPlayTime(0);
                listener.onStopAudPlay(stopAudPlayFlag);
            }
            NLog.i(TAG, "stop audio play");
            return true;
        } else {
            NLog.i(TAG, "had stop audio play");
        }
        return false;
    }
}
