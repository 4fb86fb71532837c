/*
 * Java-side controller for one native player: it forwards playback, recording, snapshot, seek,
 * speed and talk commands to DorbevoPlayerNative, and ties audio routing and focus to talk and
 * sound output through AudioRouterControl. Most native calls run inside synchronized(this), so
 * commands made through those methods reach the native player one at a time. start passes whatever
 * surface setSurface last stored to setSource, and a later setSurface updates the native player
 * directly. Talk streams microphone audio from AudioCaptureService either into the native player
 * or to a caller's listener. stopTalk and setWaveoutState keep the routing active while either
 * talk or sound output still needs it.
 */
package com.dorbevo.sdk.media;

import android.content.Context;
import android.os.PowerManager;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.dorbevo.sdk.audio.record.AudioCaptureService;
import com.dorbevo.sdk.audio.record.OnAudioRecordDataListener;
import com.dorbevo.sdk.device.bean.PlaySpeed;
import com.dorbevo.sdk.device.bean.RecordFragment;
import com.dorbevo.sdk.device.bean.SurfaceScaleType;
import com.dorbevo.sdk.jni.DorbevoPlayerNative;
import com.dorbevo.sdk.listener.OnPlayerListener;

import java.util.List;

public class DorbevoMediaPlayerControl {
    private String deviceId;
    private Context ctx;
    private Surface mSurface;
    private SurfaceHolder mSurfaceHolder;
    private PowerManager.WakeLock mWakeLock = null;
    /**
     * Keep-screen-on is applied only when both this flag and mStayAwake are true.
     */
    private boolean mScreenOnWhilePlaying;
    private boolean mStayAwake;
    private DorbevoPlayerNative playerNative;
    private AudioRouterControl audioRouterControl;

    /**
     * Each controller owns its own native player and its own audio router.
     */
    public DorbevoMediaPlayerControl(Context ctx) {
        this.ctx = ctx;
        playerNative = new DorbevoPlayerNative(this.ctx);
        audioRouterControl = new AudioRouterControl(ctx);
    }

    /**
     * A null holder clears the surface. The native player receives the new surface, or null, right
     * away, and the keep-screen-on flag is applied to the new holder.
     */
    public void setSurface(SurfaceHolder mSurfaceHolder) {
        if (mSurfaceHolder != null) {
            mSurface = mSurfaceHolder.getSurface();
        } else {
            mSurface = null;
        }
        this.mSurfaceHolder = mSurfaceHolder;
        this.updateSurfaceScreenOn();
        this.playerNative.updateSurface(mSurface);
    }

    public void setPlayerListener(OnPlayerListener listener) {
        playerNative.setPlayerListener(listener);
    }

    /**
     * The id stored here is the one startTalk passes to the native talk session.
     */
    public void setupDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Short form: every host, key and server argument is null or 0, so deviceId stays whatever
     * setupDeviceId last set.
     */
    public void start(int channel, int quality, int scaleType, int returnMode, int privateFlags, List<RecordFragment> recordFragments, int keepAliveSec) {
        start(channel, quality, scaleType, returnMode, recordFragments, null, null, null, null, 0, 0, 0, privateFlags,0, 0, null, null, null, null, 0, keepAliveSec);
    }

    public void start(int channel, int quality, int scaleType, int returnMode, List<RecordFragment> recordFragments, String host, String uid, String key, String p2pId, int overTime, int videoResidence, long myStartTime, int isNeedGSensorParam, int isFishParam, int ptzFlip, String configId, String productKey, String awsService, String awsRegion, int specificServer, int keepAliveSec) {
        synchronized (this) {
            // Marks the player awake, which turns keep-screen-on on if
            // setScreenOnWhilePlaying(true) was called.
            this.stayAwake(true);
            // When a host is given, the device id later passed to startTalk comes from it.
            if (host != null) {
                this.setupDeviceId(host);
            }
            // The native side takes an array: a null list becomes an empty array, and a list of
            // three fragments becomes a three-element array in the same order.
            RecordFragment[] fragments = recordFragments == null ?  new RecordFragment[0] : new RecordFragment[recordFragments.size()];
            if (recordFragments != null){
                for (int i = 0;i<recordFragments.size();i++) {
                    fragments[i] = recordFragments.get(i);
                }
            }
            // setSource comes before start so the native player starts with this surface and these
            // parameters.
            playerNative.setSource(mSurface, channel, quality, scaleType, returnMode, fragments, host, uid, key, p2pId, overTime, videoResidence, myStartTime, isNeedGSensorParam, isFishParam, ptzFlip, configId, productKey, awsService, awsRegion, specificServer, keepAliveSec);
            playerNative.start();
        }
    }

    public void seek(int mSec) {
        synchronized (this) {
            playerNative.seek(mSec);
        }
    }

    public void setSurfaceScaleType(SurfaceScaleType scale) {
        synchronized (this) {
            playerNative.setSurfaceScaleType(scale.getIntValue());
        }
    }

    public boolean setSpeed(PlaySpeed playSpeed) {
        synchronized (this) {
            // Any PlaySpeed constant not listed below keeps 1.00f; for example SPEED_0_5 becomes
            // 0.5f. The method returns true only when the native call returns 0.
            float speed = 1.00f;
            switch (playSpeed) {
                case SPEED_0_25:
                    speed = 0.25f;
                    break;
                case SPEED_0_5:
                    speed = 0.5f;
                    break;
                case SPEED_0_75:
                    speed = 0.75f;
                    break;
                case SPEED_1_25:
                    speed = 1.25f;
                    break;
                case SPEED_1_5:
                    speed = 1.5f;
                    break;
                case SPEED_1_75:
                    speed = 1.75f;
                    break;
                case SPEED_2:
                    speed = 2.00f;
                    break;
            }
            return playerNative.setSpeed(speed) == 0;
        }
    }

    public void startTalk(OnAudioRecordDataListener listener, boolean hasPlaybackAudio) {
        // Sets talk routing (communication mode unless a device check matches) and registers the
        // headset receiver before the native talk session starts, outside the lock.
        audioChangeFollow(false);
        synchronized (this) {
            playerNative.startTalk(deviceId);
            // Capture is started at the sample rate the native talk session reports.
            int mSamplerate = playerNative.talkSimpleRate();
            AudioCaptureService.getInstance().start(mSamplerate, new OnAudioRecordDataListener() {
                @Override
                public void onAudioData(byte[] audioData) {
                    // With hasPlaybackAudio the buffers go to the native player; otherwise they go
                    // only to the caller's listener and are dropped when it is null.
                    if(hasPlaybackAudio){
                        playerNative.sendTalkData(audioData);
                    }else{
                        if(listener!=null){
                            listener.onAudioData(audioData);
                        }
                    }
                }
            });
            // Event 511 is posted once capture has started; stopTalk posts 512.
            playerNative.postEventFromJave(511, 0, 0, null);
        }
    }

    public boolean isTalking(){
        return AudioCaptureService.getInstance().isRecord();
    }

    public void stopTalk(boolean hasPlaybackAudio) {
        // If sound output is still on, routing and the receiver stay registered for it; otherwise
        // they are released and the mode returns to normal.
        if (!isWaveout()) {
            audioReset();
        }
        AudioCaptureService.getInstance().stop();
        // Native talk and capture are both stopped whatever hasPlaybackAudio is.
        synchronized (this) {
            playerNative.stopTalk();
        }
        playerNative.postEventFromJave(512, 0, 0, null);
    }

    public void snapShot(String filePath) {
        synchronized (this) {
            playerNative.snapShot(filePath);
        }
    }

    public void startRecord(String filePath) {
        synchronized (this) {
            playerNative.startRecord(filePath);
        }
    }

    public boolean isPlayingng() {
        synchronized (this) {
            // Only a native value of 1 counts as playing.
            return playerNative.isPlaying() == 1;
        }
    }

    public int isRecording() {
        synchronized (this) {
            return playerNative.isRecording();
        }
    }

    /**
     * These view transforms call the native player without taking the lock.
     */
    public void setScale(float scale, int dx, int dy) {
        this.playerNative.setScale(scale, dx, dy);
    }

    public void setSharpness(float value) {
        this.playerNative.setSharpness(value);
    }

    public void setTransform(int angle, int flip) {
        this.playerNative.setTransform(angle, flip);
    }

    public boolean isWaveout() {
        synchronized (this) {
            // 4 is the value setWaveoutState sends for on; any other native value reads as off.
            return playerNative.isWaveout() == 4;
        }
    }

    public int setWaveoutState(boolean on) {
        // Turning output on while talking keeps talk routing (isMediaPlay false), otherwise media
        // routing; focus is requested after routing is set.
        if (on) {
            audioChangeFollow(!isTalking());
            audioRouterControl.requestFocus();
        } else {
            // Turning output off keeps talk routing while capture is still running, else releases
            // routing; focus is abandoned in both cases.
            if (isTalking()) {
                audioChangeFollow(false);
            } else audioReset();
            audioRouterControl.abandonFocus();
        }
        synchronized (this) {
            // 4 switches output on and 5 switches it off; the native return code is passed back
            // unchanged.
            return playerNative.setWaveoutState(on ? 4 : 5);
        }
    }

    /**
     * Routing is set before the receiver registers, and registration is skipped when a receiver is
     * already registered, so repeated calls only reroute.
     */
    private void audioChangeFollow(boolean isMediaPlay){
        audioRouterControl.changeFollowPriority(isMediaPlay);
        audioRouterControl.registerHeadsetBroadcastReceiver();
    }

    private void audioReset(){
        audioRouterControl.unregisterHeadsetBroadcastReceiver();
    }

    public void stopRecord() {
        synchronized (this) {
            this.playerNative.stopRecord();
        }
    }

    /**
     * Pushing outside frames marks the player awake; the native return code is returned as is.
     */
    public int putOutsideVideoData(byte[] data, int dataType, int length, long pts, int videoType) {
        synchronized (this) {
            this.stayAwake(true);
            return playerNative.putOutsideVideo(data, dataType, length, pts, videoType);
        }
    }

    public int putOutsideAudioData(byte[] data, int dataType, int length, long pts, int samperate) {
        synchronized (this) {
            this.stayAwake(true);
            return playerNative.putOutsideAudio(data, dataType, length, pts, samperate);
        }
    }

    public void stop() {
        synchronized (this) {
            this.stayAwake(false);
            playerNative.stop();
        }
    }

    /**
     * Clears the awake state and keep-screen-on, destroys the native player, then releases audio
     * routing outside the lock.
     */
    public void destroy() {
        synchronized (this) {
            this.stayAwake(false);
            this.updateSurfaceScreenOn();
            playerNative.destroy();
        }
        audioReset();
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
        // Only a change triggers an update, and the screen also needs the player awake: true set
        // before start leaves the flag off until start runs.
        if (this.mScreenOnWhilePlaying != screenOn) {
            this.mScreenOnWhilePlaying = screenOn;
            this.updateSurfaceScreenOn();
        }
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Stores the awake flag and reapplies keep-screen-on; the wake lock is touched only when one
     * exists and is currently held.
     */
    private void stayAwake(boolean awake) {
        if (mWakeLock != null) {
            if (awake && mWakeLock.isHeld()) {
                mWakeLock.acquire();
            } else if (!awake && mWakeLock.isHeld()) {
                mWakeLock.release();
            }
        }
        mStayAwake = awake;
        updateSurfaceScreenOn();
    }

    private void updateSurfaceScreenOn() {
        if (this.mSurfaceHolder != null) {
            // Without a holder nothing is changed.
            this.mSurfaceHolder.setKeepScreenOn(this.mScreenOnWhilePlaying && mStayAwake);
        }
    }

}
