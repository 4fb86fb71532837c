/*
 * Wraps one media player so the player screen can play a set camera live, from its SD card or from
 * the cloud, and take snapshots, record, talk and switch sound on it. Every start uses one shared
 * result listener that reports only refusals, because a successful start shows up later as a
 * video-start event. Player events update the flags first and are then forwarded to the callback,
 * so the getters already match what the callback was just told. setDevice has to be called before
 * any start, since the starts pass its stored values. After destroy, events still update the flags
 * but are no longer forwarded.
 */
package com.lp.teckin.smart.player.delegate;

import com.dorbevo.sdk.device.bean.RecordFragment;
import com.dorbevo.sdk.listener.OnActionResultListener;
import com.dorbevo.sdk.listener.OnPlayerListener;
import com.dorbevo.sdk.media.DorbevoMediaPlayer;

import java.util.List;

/**
 * Drives one player view for the player screen and keeps what it is doing: which camera, live or
 * playback (SD card or cloud), whether the picture runs, sound, talk and recording, and whether the storage state
 * has been loaded. The player's events update that state first and then go to the Callback.
 */
public class PlayerDelegate implements IPlayerDelegate, OnPlayerListener {
    /**
     * These values are stored in mPlayMode by the last start call, and getPlayMode returns them.
     */
    public static final int PLAY_MODE_LIVE = 0;
    public static final int PLAY_MODE_SD = 1;
    public static final int PLAY_MODE_CLOUD = 2;

    /**
     * What the player screen hears of the player, on the main thread.
     */
    public interface Callback {
        /** A start was refused before any picture came (no surface, or the player is gone). */
        void onPlayStartFailed();

        void onPlayStarted();

        /** The picture stopped; byUser tells whether stopPlay asked for it. */
        void onPlayStopped(boolean byUser);

        void onPlayFinish();

        void onFps(int fps);

        void onBitrate(double bitrate);

        void onSnapShotResult(boolean success, String filePath);

        void onRecordStarted(boolean success, String filePath);

        void onRecordStopped(boolean success, String filePath);

        void onRecordTimer(int seconds);

        void onTalkChanged(boolean talking);

        void onMuteChanged(boolean mute);
    }

    /**
     * Owned by this delegate: the constructor sets its listener to this object, and destroy tears
     * it down.
     */
    private final DorbevoMediaPlayer mPlayer;
    private Callback mCallback;
    private String mDeviceId;
    private int mChannel;
    private int mOldDeviceType;
    /**
     * Each start method sets this before the player answers, so it shows the requested mode even
     * when that start is refused.
     */
    private int mPlayMode = PLAY_MODE_LIVE;
    private boolean mPlaying;
    /**
     * True from stopPlay until the next video-stop event or a new start, so onVideoStop can tell a
     * stop the user asked for from one the player ended on its own.
     */
    private boolean mStopping;
    private boolean mRecording;
    private boolean mTalking;
    /**
     * Starts out true, so sound counts as off until an audio-start event arrives.
     */
    private boolean mMute = true;
    /**
     * Only held here for other code to set and read; no play method in this class looks at it.
     */
    private boolean mLoadStorageFinish;

    public PlayerDelegate(DorbevoMediaPlayer player, Callback callback) {
        mPlayer = player;
        mCallback = callback;
        // Registered in the constructor, before any start, so video, audio, record and talk events
        // from the first play reach this delegate.
        mPlayer.setPlayerListener(this);
    }

    /**
     * The camera the next start plays; oldDeviceType decides whether swipes turn it (PTZ).
     */
    public void setDevice(String deviceId, int channel, int oldDeviceType) {
        mDeviceId = deviceId;
        mChannel = channel;
        mOldDeviceType = oldDeviceType;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public int getPlayMode() {
        return mPlayMode;
    }

    public void startLive() {
        mPlayMode = PLAY_MODE_LIVE;
        // Clears a stop flag left over from a stopPlay whose stop event never came, so the next
        // stop is not taken for one the user asked for.
        mStopping = false;
        mPlayer.startDorbevoLive(mDeviceId, mChannel, mOldDeviceType, 0, mStartListener);
    }

    /**
     * SD card playback from timeStamp (seconds).
     */
    public void startSdPlayback(int timeStamp) {
        mPlayMode = PLAY_MODE_SD;
        mStopping = false;
        mPlayer.startDorbevoSDPlayback(mDeviceId, mChannel, mOldDeviceType, timeStamp, mStartListener);
    }

    /**
     * Cloud playback of the day's fragments (dayStart in milliseconds) from timeStamp (seconds).
     */
    public void startCloudPlayback(List<RecordFragment> fragments, long dayStart, int timeStamp) {
        mPlayMode = PLAY_MODE_CLOUD;
        mStopping = false;
        mPlayer.startDorbevoCloudPlayback(mDeviceId, mOldDeviceType, fragments, null, null, null, 0, 0,
                dayStart, 0, 0, 0, null, null, null, null, timeStamp, mStartListener);
    }

    /**
     * Moves a running playback to timeStamp (seconds).
     */
    public void seek(int timeStamp) {
        mPlayer.seek(timeStamp);
    }

    private final OnActionResultListener mStartListener = new OnActionResultListener() {
        @Override
        public void onResult(int result) {
            // Any nonzero result counts as a refusal. A zero result does nothing here, because
            // onVideoStart reports the success.
            if (result != 0 && mCallback != null) {
                mCallback.onPlayStartFailed();
            }
        }
    };

    public void stopPlay() {
        // Set before calling stop, so the stop event is marked as asked for by the user even if it
        // arrives while mPlayer.stop() is still running.
        mStopping = true;
        // Talk is ended first, while the player still runs; onTalkingStop then clears mTalking.
        if (mTalking) {
            stopTalk();
        }
        mPlayer.stop();
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public void snapShot(String filePath) {
        mPlayer.snapShot(filePath);
    }

    public void startRecord(String filePath) {
        // The outcome comes back in onRecordStart, so isRecording stays false until that event
        // arrives.
        mPlayer.startRecord(filePath);
    }

    public void stopRecord() {
        mPlayer.stopRecord();
    }

    public boolean isRecording() {
        return mRecording;
    }

    public void startTalk() {
        // The outcome comes back as onTalkingStart; mTalking changes only there.
        mPlayer.startTalk(null);
    }

    public void stopTalk() {
        mPlayer.stopTalk();
    }

    public boolean isTalking() {
        return mTalking;
    }

    /**
     * Turns the camera's sound off (true) or on.
     */
    public void setMute(boolean mute) {
        // The player takes a sound-output-on flag, so mute true is passed as false. mMute changes
        // only when the audio-start or audio-stop event comes back.
        mPlayer.setWaveoutState(!mute);
    }

    public boolean isMute() {
        return mMute;
    }

    @Override
    public boolean isLoadStorageFinish() {
        return mLoadStorageFinish;
    }

    public void setLoadStorageFinish(boolean loadStorageFinish) {
        mLoadStorageFinish = loadStorageFinish;
    }

    public void destroy() {
        // Cleared before the player is destroyed, so events it sends while tearing down still
        // update the flags but reach no callback.
        mCallback = null;
        mPlayer.destroy();
    }

    @Override
    public void onVideoStart(DorbevoMediaPlayer player) {
        mPlaying = true;
        if (mCallback != null) {
            mCallback.onPlayStarted();
        }
    }

    @Override
    public void onVideoStop(DorbevoMediaPlayer player) {
        mPlaying = false;
        // A stopped picture ends any recording, so the record flag is cleared here without waiting
        // for onRecordStop.
        mRecording = false;
        // The flag is read and reset together. For example, after stopPlay the next stop reports
        // byUser true once, and a later stop without stopPlay reports false.
        boolean byUser = mStopping;
        mStopping = false;
        if (mCallback != null) {
            mCallback.onPlayStopped(byUser);
        }
    }

    @Override
    public void onAudioStart(DorbevoMediaPlayer player) {
        mMute = false;
        if (mCallback != null) {
            mCallback.onMuteChanged(false);
        }
    }

    @Override
    public void onAudioStop(DorbevoMediaPlayer player) {
        mMute = true;
        if (mCallback != null) {
            mCallback.onMuteChanged(true);
        }
    }

    @Override
    public void onBufferingStart(DorbevoMediaPlayer player) {
    }

    @Override
    public void onBufferingStop(DorbevoMediaPlayer player) {
    }

    @Override
    public void onPlayFinish(DorbevoMediaPlayer player) {
        if (mCallback != null) {
            mCallback.onPlayFinish();
        }
    }

    @Override
    public void onRecordStart(DorbevoMediaPlayer player, boolean result, String filePath) {
        // A failed start leaves the flag false, so a refused recording never shows as running.
        mRecording = result;
        if (mCallback != null) {
            mCallback.onRecordStarted(result, filePath);
        }
    }

    @Override
    public void onRecordStop(DorbevoMediaPlayer player, boolean result, String filePath) {
        mRecording = false;
        if (mCallback != null) {
            mCallback.onRecordStopped(result, filePath);
        }
    }

    @Override
    public void onRecordTimer(DorbevoMediaPlayer player, int time) {
        if (mCallback != null) {
            mCallback.onRecordTimer(time);
        }
    }

    @Override
    public void onSnapShot(DorbevoMediaPlayer player, boolean result, String filePath) {
        if (mCallback != null) {
            mCallback.onSnapShotResult(result, filePath);
        }
    }

    @Override
    public void onBitrate(DorbevoMediaPlayer player, double bitrate) {
        if (mCallback != null) {
            mCallback.onBitrate(bitrate);
        }
    }

    @Override
    public void onFps(DorbevoMediaPlayer player, int fps) {
        if (mCallback != null) {
            mCallback.onFps(fps);
        }
    }

    @Override
    public void onPlayOneFinish(DorbevoMediaPlayer player) {
    }

    @Override
    public void onPlayFileBad(DorbevoMediaPlayer player) {
    }

    @Override
    public void onTalkingStart(DorbevoMediaPlayer player) {
        // Repeated talk-start events reach the callback only once, because it is told only when
        // the flag actually changes.
        if (!mTalking) {
            mTalking = true;
            if (mCallback != null) {
                mCallback.onTalkChanged(true);
            }
        }
    }

    @Override
    public void onTalkingStop(DorbevoMediaPlayer player) {
        // Likewise, a stop event while not talking is ignored, so the callback hears each change
        // once.
        if (mTalking) {
            mTalking = false;
            if (mCallback != null) {
                mCallback.onTalkChanged(false);
            }
        }
    }
}
