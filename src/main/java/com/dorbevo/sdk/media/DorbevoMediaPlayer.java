/*
 * Shows a camera stream in a child view that fills this layout, and passes play, talk, record,
 * snapshot and zoom requests to a controller object. Swipe gestures become pan/tilt commands sent
 * to the device. Each public start method supplies a fixed play type and live flag to startPlay.
 * startPlay sets the PTZ and command flags from the play type and device type, waits on an I/O
 * thread for the view's surface, and then starts the controller on the main thread. The volatile
 * stopped flag is shared between that wait and stop or destroy, which end it. Controller events
 * are passed on to the app listener with this view as the player, and they also show or hide the
 * loading overlay.
 */
package com.dorbevo.sdk.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.RelativeLayout;

import com.dorbevo.sdk.audio.record.OnAudioRecordDataListener;
import com.dorbevo.sdk.device.DeviceCmdService;
import com.dorbevo.sdk.device.bean.PTZControlType;
import com.dorbevo.sdk.device.bean.PlaySpeed;
import com.dorbevo.sdk.device.bean.RecordFragment;
import com.dorbevo.sdk.device.bean.SurfaceScaleType;
import com.dorbevo.sdk.listener.OnActionResultListener;
import com.dorbevo.sdk.listener.OnPlayerListener;
import com.dorbevo.sdk.log.NLog;
import com.dorbevo.sdk.media.listener.PlayerClickListener;
import com.dorbevo.sdk.media.listener.PlayerDoubleClickListener;
import com.dorbevo.sdk.media.listener.PlayerGestureListener;
import com.dorbevo.sdk.media.listener.PlayerZoomListener;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Implements the gesture and zoom listener interfaces so the inner view can report touches here.
 * Each gesture handler first acts itself, by sending a PTZ command or changing the scale, and then
 * calls the app's matching listener if one is set.
 */
public class DorbevoMediaPlayer extends RelativeLayout implements
                                                     PlayerGestureListener,
                                                     PlayerZoomListener {
    private static final String TAG = "DorbevoMediaPlayer";
    /**
     * Longest time startPlay waits for the view's surface holder, in milliseconds. If no holder
     * exists by then, the start is reported to the caller as -1.
     */
    private final int WAIT_SURFACE_TIME_MILLIS = 1000;

    /**
     * Application context taken in initView and given to the controller and to
     * DeviceCmdService.getInstance. The inner view gets the context passed to the constructor
     * instead.
     */
    private Context mCtx;
    private DorbevoMediaPlayerView playerView;
    private DorbevoMediaPlayerControl playerCtrl;
    /**
     * Optional app-side listeners. Each one is called after this class has done its own handling
     * of the same event, and any of them may be left null.
     */
    private PlayerGestureListener gestureListener;
    private PlayerClickListener clickListener;
    private PlayerDoubleClickListener doubleClickListener;
    /**
     * Set by startPlay to false for a short list of old device types and true for every other.
     * Gesture PTZ commands need it, and it is also passed to the controller's startTalk and
     * stopTalk.
     */
    private boolean supportCmd = false;
    /**
     * Both this flag and supportCmd must be true before a swipe sends a PTZ command. startPlay
     * recomputes it on every start.
     */
    private boolean supportPTZ = false;
    /**
     * Read in a loop on an I/O thread by startPlay's surface wait and written by stop and destroy
     * on the caller's thread. Being volatile, the write is seen by that loop, which then exits and
     * reports false. Every start method sets it back to false.
     */
    protected volatile boolean stopped = false;
    /**
     * True only when startPlay received realTime 1. While it is true, setSpeed refuses to change
     * the playback speed.
     */
    private boolean realTime = false;
    private int oldAudioMode;
    /**
     * Per-axis switches set by the app through setPtzVertical and setPtzHorizontal. They block
     * only the move commands, not the stop command sent on touch up.
     */
    private boolean ptzVerticalEnable = true;
    private boolean ptzHorizontalEnable = true;

    public DorbevoMediaPlayer(Context context) {
        super(context);
        initView(context);
    }

    public DorbevoMediaPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DorbevoMediaPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setGestureListener(PlayerGestureListener gestureListener) {
        this.gestureListener = gestureListener;
    }

    public void setPlayerClickListener(PlayerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setPlayerDoubleClickListener(PlayerDoubleClickListener doubleClickListener) {
        this.doubleClickListener = doubleClickListener;
    }

    /**
     * Resets the PTZ state to its defaults and builds the inner view at full size in this layout.
     * It registers this class as the view's surface, gesture and zoom listener, and then creates
     * the controller. Every constructor calls it, so playerView is never null after construction.
     */
    private void initView(Context context) {
        supportPTZ = false;
        supportCmd = false;
        ptzHorizontalEnable = true;
        ptzVerticalEnable = true;
        mCtx = context.getApplicationContext();
        playerView = new DorbevoMediaPlayerView(context);
        playerView.setSurfaceHolderCallback(callback);
        playerView.setGestureListener(this);
        playerView.setZoomListener(this);
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        addView(playerView, layoutParams);
        playerCtrl = new DorbevoMediaPlayerControl(mCtx);
        // Returning true consumes every touch that reaches this layout itself, so those events are
        // not passed back up to parent views. Gestures are detected by the inner view and come
        // back through the listener methods below.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    public void setSharpness(float sharpness) {
        if (playerCtrl == null) {
            return;
        }
        playerCtrl.setSharpness(sharpness);
    }

    /**
     * Wraps the app listener so that every callback reports this view as the player, whatever
     * player the controller passed. The wrapper also keeps the loading overlay in step with the
     * stream. A null listener is allowed: the overlay handling still runs and only the app calls
     * are skipped.
     */
    public void setPlayerListener(final OnPlayerListener listener) {
        if (playerCtrl == null) {
            return;
        }
        playerCtrl.setPlayerListener(new OnPlayerListener() {
            @Override
            public void onVideoStart(DorbevoMediaPlayer player) {
                if (listener != null) {
                    listener.onVideoStart(DorbevoMediaPlayer.this);
                }
                // The overlay is hidden once video starts or stops, so a failed stream also clears
                // it.
                playerView.hideLoading();
            }

            @Override
            public void onVideoStop(DorbevoMediaPlayer player) {
                if (listener != null) {
                    listener.onVideoStop(DorbevoMediaPlayer.this);
                }
                playerView.hideLoading();
            }

            @Override
            public void onAudioStart(DorbevoMediaPlayer player) {
                if (listener != null) {
                    listener.onAudioStart(DorbevoMediaPlayer.this);
                }
            }

            @Override
            public void onAudioStop(DorbevoMediaPlayer player) {
                if (listener != null) {
                    listener.onAudioStop(DorbevoMediaPlayer.this);
                }
            }

            @Override
            public void onTalkingStart(DorbevoMediaPlayer player) {
                if (listener != null) {
                    listener.onTalkingStart(DorbevoMediaPlayer.this);
                }
            }

            @Override
            public void onTalkingStop(DorbevoMediaPlayer player) {
                if (listener != null) {
                    listener.onTalkingStop(DorbevoMediaPlayer.this);
                }
            }

            @Override
            public void onRecordStart(DorbevoMediaPlayer player, boolean resultSuccess, String filePath) {
                if (listener != null) {
                    listener.onRecordStart(DorbevoMediaPlayer.this, resultSuccess, filePath);
                }
            }

            @Override
            public void onRecordStop(DorbevoMediaPlayer player, boolean resultSuccess, String filePath) {
                if (listener != null) {
                    listener.onRecordStop(DorbevoMediaPlayer.this, resultSuccess, filePath);
                }
            }

            @Override
            public void onRecordTimer(DorbevoMediaPlayer player, int lastSeconds) {
                if (listener != null) {
                    listener.onRecordTimer(DorbevoMediaPlayer.this, lastSeconds);
                }
            }

            @Override
            public void onSnapShot(DorbevoMediaPlayer player, boolean resultSuccess, String filePath) {
                if (listener != null) {
                    listener.onSnapShot(DorbevoMediaPlayer.this, resultSuccess, filePath);
                }
            }

            @Override
            public void onFps(DorbevoMediaPlayer player, int fps) {
                if (listener != null) {
                    listener.onFps(DorbevoMediaPlayer.this, fps);
                }
            }

            @Override
            public void onBitrate(DorbevoMediaPlayer player, double bitrate) {
                if (listener != null) {
                    listener.onBitrate(DorbevoMediaPlayer.this, bitrate);
                }
            }

            @Override
            public void onBufferingStart(DorbevoMediaPlayer player) {
                if (listener != null) {
                    listener.onBufferingStart(DorbevoMediaPlayer.this);
                }
                // Buffering start is the only event in the wrapper that shows the overlay again,
                // and buffering stop hides it.
                playerView.showLoading();
            }

            @Override
            public void onBufferingStop(DorbevoMediaPlayer player) {
                if (listener != null) {
                    listener.onBufferingStop(DorbevoMediaPlayer.this);
                }
                playerView.hideLoading();
            }

            @Override
            public void onPlayFinish(DorbevoMediaPlayer player) {
                if (listener != null) {
                    listener.onPlayFinish(DorbevoMediaPlayer.this);
                }
            }

            @Override
            public void onPlayOneFinish(DorbevoMediaPlayer player) {
                if (listener != null) {
                    listener.onPlayOneFinish(DorbevoMediaPlayer.this);
                }
            }

            @Override
            public void onPlayFileBad(DorbevoMediaPlayer player) {
                if (listener != null) {
                    listener.onPlayFileBad(DorbevoMediaPlayer.this);
                }
            }
        });
    }

    // Swipe directions are sent to the camera as the opposite PTZ direction.
    @Override
    public void onMoveLeft(DorbevoMediaPlayer player) {
        // A command is sent only when the controller exists, the device supports commands and PTZ,
        // and the horizontal axis is enabled. The result code is only logged, and the app listener
        // is called whether or not a command was sent.
        if (playerCtrl != null && supportCmd && supportPTZ && ptzHorizontalEnable) {
            DeviceCmdService.getInstance(mCtx).ptzControl(playerCtrl.getDeviceId(), PTZControlType.PTZ_MOVE_RIGHT, new OnActionResultListener() {
                @Override
                public void onResult(int resultCode) {
                    NLog.e(TAG, "MOVE LEFT result " + resultCode);
                }
            });
        }
        if (gestureListener != null) {
            gestureListener.onMoveLeft(this);
        }
    }

    @Override
    public void onMoveRight(DorbevoMediaPlayer player) {
        if (playerCtrl != null && supportCmd && supportPTZ && ptzHorizontalEnable) {
            DeviceCmdService.getInstance(mCtx).ptzControl(playerCtrl.getDeviceId(), PTZControlType.PTZ_MOVE_LEFT, new OnActionResultListener() {
                @Override
                public void onResult(int resultCode) {
                    NLog.e(TAG, "MOVE RIGHT result " + resultCode);
                }
            });
        }
        if (gestureListener != null) {
            gestureListener.onMoveRight(this);
        }
    }

    @Override
    public void onMoveUp(DorbevoMediaPlayer player) {
        // Up and down swipes are gated by the vertical switch instead of the horizontal one.
        // Otherwise the pattern is the same as for left and right.
        if (playerCtrl != null && supportCmd && supportPTZ && ptzVerticalEnable) {
            DeviceCmdService.getInstance(mCtx).ptzControl(playerCtrl.getDeviceId(), PTZControlType.PTZ_MOVE_BOTTOM, new OnActionResultListener() {
                @Override
                public void onResult(int resultCode) {
                    NLog.e(TAG, "MOVE UP result " + resultCode);
                }
            });
        }
        if (gestureListener != null) {
            gestureListener.onMoveUp(this);
        }
    }

    @Override
    public void onMoveDown(DorbevoMediaPlayer player) {
        if (playerCtrl != null && supportCmd && supportPTZ && ptzVerticalEnable) {
            DeviceCmdService.getInstance(mCtx).ptzControl(playerCtrl.getDeviceId(), PTZControlType.PTZ_MOVE_TOP, new OnActionResultListener() {
                @Override
                public void onResult(int resultCode) {
                    NLog.e(TAG, "MOVE DOWN result " + resultCode);
                }
            });
        }
        if (gestureListener != null) {
            gestureListener.onMoveDown(this);
        }
    }

    @Override
    public void onTouchUp(DorbevoMediaPlayer player) {
        // The axis switches are not checked here. While PTZ is supported, the stop command goes
        // out on every touch up, even if both axes are disabled.
        if (playerCtrl != null && supportCmd && supportPTZ) {
            DeviceCmdService.getInstance(mCtx).ptzControl(playerCtrl.getDeviceId(), PTZControlType.PTZ_MOVE_STOP, new OnActionResultListener() {
                @Override
                public void onResult(int resultCode) {
                    NLog.e(TAG, "MOVE STOP result " + resultCode);
                }
            });
        }
        if (gestureListener != null) {
            gestureListener.onTouchUp(this);
        }
    }

    @Override
    public void onTouchDown(DorbevoMediaPlayer player) {
        if (gestureListener != null) {
            gestureListener.onTouchDown(this);
        }
    }

    /**
     * Both the gesture listener and the click listener are notified, in that order, so an app that
     * sets both gets two calls for one tap.
     */
    @Override
    public void onSingleClick(DorbevoMediaPlayer player) {
        if (gestureListener != null) {
            gestureListener.onSingleClick(this);
        }
        if (clickListener != null) {
            clickListener.onClick(this);
        }
    }

    @Override
    public void onDoubleClick(DorbevoMediaPlayer player) {
        if (gestureListener != null) {
            gestureListener.onDoubleClick(this);
        }
        if (doubleClickListener != null) {
            doubleClickListener.onDoubleClick(this);
        }
    }

    /**
     * Resets the scale to 1.0 with the focus at 0,0. stop calls playerView.resetToDefault, which
     * may lead back here through the zoom listener.
     */
    @Override
    public void onRestToDefault() {
        if (playerCtrl != null) {
            playerCtrl.setScale(1.0f, 0, 0);
        }
    }

    @Override
    public void onScale(float scaleTimes, int focusX, int focusY) {
        if (playerCtrl != null) {
            playerCtrl.setScale(scaleTimes, focusX, focusY);
        }
    }

    @Override
    public void onTransform(int dx, int dy) {
        // The pan offsets are passed through as given, without any limit being applied here.
        if (playerCtrl != null) {
            playerCtrl.setTransform(dx, dy);
        }
    }

    /**
     * Both the created and changed events hand the current holder to the controller, so a resized
     * surface is picked up again. destroy unregisters this callback.
     */
    SurfaceHolder.Callback callback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            if (playerCtrl != null) {
                playerCtrl.setSurface(holder);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            if (playerCtrl != null) {
                playerCtrl.setSurface(holder);
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
        }
    };

    public void hideLoading() {
        playerView.hideLoading();
    }

    public void showLoading() {
        playerView.showLoading();
    }

    /**
     * Play type 8 with live flag 1, and every cloud, quality and time argument left empty or 0.
     * Type 8 is one of the play types that can enable PTZ in startPlay.
     */
    public void startAPLive(String deviceId, int channel, final int oldDeviceType, final OnActionResultListener listener) {
        stopped = false;
        startPlay(deviceId, channel,
                8,
                oldDeviceType,
                1, null, null, null, null, 0, 0, 0, 0, 0, 0, null, null, null, null, 0, 0, listener);
    }

    /**
     * Play type 9 with live flag 0, so setSpeed is allowed afterward. The start time goes in the
     * last numeric slot.
     */
    public void startAPPlayback(String deviceId, int channel, final int timeStamp, final int oldDeviceType, final OnActionResultListener listener) {
        stopped = false;
        startPlay(deviceId, channel,
                9,
                oldDeviceType,
                0, null, null, null, null, 0, 0, 0, 0, 0, 0, null, null, null, null, 0, timeStamp, listener);
    }

    /**
     * Play type 10 with live flag 1. Like type 8, it is a PTZ-capable live type in startPlay.
     */
    public void startAPP2PLive(String deviceId, int channel, final int oldDeviceType, final OnActionResultListener listener) {
        stopped = false;
        startPlay(deviceId, channel,
                10,
                oldDeviceType,
                1, null, null, null, null, 0, 0, 0, 0, 0, 0, null, null, null, null, 0, 0, listener);
    }

    /**
     * Play type 11 with live flag 0 and the given start time. Type 11 never enables PTZ.
     */
    public void startAPP2PPlayback(String deviceId, int channel, final int timeStamp, final int oldDeviceType, final OnActionResultListener listener) {
        stopped = false;
        startPlay(deviceId, channel,
                11,
                oldDeviceType,
                0, null, null, null, null, 0, 0, 0, 0, 0, 0, null, null, null, null, 0, timeStamp, listener);
    }

    /**
     * Play type 2 with live flag 1. This starter and the other live ones that take videoQuality
     * pass it through in that slot.
     */
    public void startDorbevoLive(String deviceId, int channel, final int oldDeviceType, int videoQuality, final OnActionResultListener listener) {
        stopped = false;
        startPlay(deviceId, channel,
                2,
                oldDeviceType,
                1, null, null, null, null, 0, 0, 0, 0, 0, 0, null, null, null, null, videoQuality, 0, listener);
    }

    /**
     * Play type 3 with live flag 0. The timeStamp comes after oldDeviceType here, an order that
     * differs from startAPPlayback.
     */
    public void startDorbevoSDPlayback(String deviceId, int channel, final int oldDeviceType, int timeStamp, final OnActionResultListener listener) {
        stopped = false;
        startPlay(deviceId, channel,
                3,
                oldDeviceType,
                0, null, null, null, null, 0, 0, 0, 0, 0, 0, null, null, null, null, 0, timeStamp, listener);
    }

    /**
     * Play type 4 on channel 0 with live flag 0. Every cloud and OEM argument is passed to the
     * controller unchanged and videoQuality is fixed at 0. Type 4 is not a PTZ type, so supportPTZ
     * ends up false.
     */
    public void startDorbevoCloudPlayback(
            String deviceId,
            final int oldDeviceType,
            List<RecordFragment> recordFragList,
            String dorbevoId,
            String dorbevoKey,
            String cloudRegionDomain,
            int port,
            int isCloudV5,
            long timeStampLocal,
            int timeOffset,
            int playbackType,
            int isOemDorbevo,
            String oemId,
            String oemToken,
            String oemKey,
            String hbId,
            int timeStamp,
            OnActionResultListener listener) {

        stopped = false;
        startPlay(deviceId, 0,
                4,
                oldDeviceType,
                0, recordFragList, dorbevoId, dorbevoKey, cloudRegionDomain, port, isCloudV5, timeStampLocal, timeOffset, playbackType, isOemDorbevo, oemId, oemToken, oemKey, hbId, 0, timeStamp, listener);
    }

    /**
     * Play type 5 with live flag 1 on fixed channel 0. Type 5 counts as a PTZ-capable live type.
     */
    public void startMhLive(String deviceId, final int oldDeviceType, int videoQuality, final OnActionResultListener listener) {
        stopped = false;
        startPlay(deviceId, 0,
                5,
                oldDeviceType,
                1, null, null, null, null, 0, 0, 0, 0, 0, 0, null, null, null, null, videoQuality, 0, listener);
    }

    /**
     * Play type 6 with live flag 0 on channel 0, passing the caller's start time.
     */
    public void startMhSDPlayback(String deviceId, final int oldDeviceType, int timeStamp, final OnActionResultListener listener) {
        stopped = false;
        startPlay(deviceId, 0,
                6,
                oldDeviceType,
                0, null, null, null, null, 0, 0, 0, 0, 0, 0, null, null, null, null, 0, timeStamp, listener);
    }

    /**
     * Same argument layout as startDorbevoCloudPlayback but with play type 7. It is also never
     * PTZ-capable.
     */
    public void startMhCloudPlayback(
            String deviceId,
            final int oldDeviceType,
            List<RecordFragment> recordFragList,
            String dorbevoId,
            String dorbevoKey,
            String cloudRegionDomain,
            int port,
            int isCloudV5,
            long timeStampLocal,
            int timeOffset,
            int playbackType,
            int isOemDorbevo,
            String oemId,
            String oemToken,
            String oemKey,
            String hbId,
            int timeStamp,
            OnActionResultListener listener) {

        stopped = false;
        startPlay(deviceId, 0,
                7,
                oldDeviceType,
                0, recordFragList, dorbevoId, dorbevoKey, cloudRegionDomain, port, isCloudV5, timeStampLocal, timeOffset, playbackType, isOemDorbevo, oemId, oemToken, oemKey, hbId, 0, timeStamp, listener);
    }

    /**
     * Play type 1 on channel 0, with the live flag left to the caller. Only the value 1 marks the
     * stream as real time. Type 1 never enables PTZ.
     */
    public void startThirdPlay(String deviceId, final int oldDeviceType, int realTime, int videoQuality, final OnActionResultListener listener) {
        stopped = false;
        startPlay(deviceId, 0,
                1,
                oldDeviceType,
                realTime, null, null, null, null, 0, 0, 0, 0, 0, 0, null, null, null, null, videoQuality, 0, listener);
    }

    /**
     * Runs the shared start sequence. If the controller is still present, it stores the live flag,
     * gives the controller the device id and shows the overlay, then waits for a surface. The
     * listener gets 0 right after controller.start is called. It gets -1 if no surface appeared in
     * time, stop or destroy ran during the wait, or the chain failed. After destroy, the flags are
     * still updated but the method returns without calling the listener.
     */
    private void startPlay(final String deviceId, final int channel, final int type,
                           final int oldDeviceType,
                           final int realTime,
                           final List<RecordFragment> recordFragList,
                           final String dorbevoId,
                           final String dorbevoKey,
                           final String cloudRegionDomain,
                           final int port,
                           final int isCloudV5,
                           final long timeStampLocal,
                           final int timeOffset,
                           final int playbackType,
                           final int isOemDorbevo,
                           final String oemId,
                           final String oemToken,
                           final String oemKey,
                           final String hbId,
                           final int videoQuality,
                           final int timeStamp,
                           final OnActionResultListener listener) {

        // PTZ is only driven for the live play types and on certain device models
        if ((type == 8
                || type == 10
                || type == 5
                || type == 2)
                && (oldDeviceType == 8 || oldDeviceType == 3 || oldDeviceType == 12 || oldDeviceType == 14)) {
            supportPTZ = true;
        } else {
            supportPTZ = false;
        }
        // For example, oldDeviceType 3 with play type 2 gives supportPTZ and supportCmd both true,
        // so swipes move the camera. oldDeviceType 8 gives supportPTZ true but supportCmd false,
        // so the gesture handlers send nothing for it.
        if (oldDeviceType == 6
                || oldDeviceType == 8
                || oldDeviceType == 7
                || oldDeviceType == 9) {
            supportCmd = false;
        } else {
            supportCmd = true;
        }
        if (playerCtrl == null) {
            return;
        }
        // Only 1 maps to true. startThirdPlay called with realTime 2, for instance, leaves this
        // false, and setSpeed then works.
        this.realTime = (realTime == 1) ? true : false;
        playerCtrl.setupDeviceId(deviceId);
        // The overlay is shown before the wait. Every failing branch below hides it again.
        playerView.showLoading();
        // Emits exactly one Boolean on an I/O thread. The loop polls the holder without sleeping.
        // If the surface appears after 300 ms, true is sent at once. If it never appears, the
        // holder is checked once more at 1000 ms and the result is sent.
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                long start = System.currentTimeMillis();
                while (!stopped) {
                    if (playerView.getSurfaceHolder() != null) {
                        subscriber.onNext(true);
                        return;
                    }
                    if ((System.currentTimeMillis() - start) >= WAIT_SURFACE_TIME_MILLIS) {
                        subscriber.onNext((playerView.getSurfaceHolder() != null) ? true : false);
                        return;
                    }
                }
                // Reached only when stop or destroy set stopped before a holder was found. The
                // caller then hears -1.
                subscriber.onNext(false);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean surfaceReady) {
                        // Checked again on the main thread, because stop or destroy may have run
                        // between the emission and its delivery, and destroy sets playerCtrl to
                        // null.
                        if (surfaceReady && !stopped && playerCtrl != null) {
                            // The holder is read again from the view here rather than taken from
                            // the emitted value, and the screen is kept on before start is called.
                            playerCtrl.setSurface(playerView.getSurfaceHolder());
                            playerCtrl.setScreenOnWhilePlaying(true);
                            playerCtrl.start(channel,
                                    type,
                                    oldDeviceType,
                                    realTime,
                                    recordFragList,
                                    deviceId,
                                    dorbevoId,
                                    dorbevoKey,
                                    cloudRegionDomain,
                                    port,
                                    isCloudV5,
                                    timeStampLocal,
                                    timeOffset,
                                    playbackType,
                                    isOemDorbevo,
                                    oemId,
                                    oemToken,
                                    oemKey,
                                    hbId,
                                    videoQuality,
                                    timeStamp);
                            if (listener != null) {
                                listener.onResult(0);
                            }
                        } else {
                            playerView.hideLoading();
                            NLog.e(TAG, "surface holder not prepared 1.");
                            if (listener != null) {
                                listener.onResult(-1);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        playerView.hideLoading();
                        NLog.e(TAG, "surface holder not prepared 2.");
                        if (listener != null) {
                            listener.onResult(-1);
                        }
                    }
                });
    }

    public void seek(int timestamp) {
        if (playerCtrl == null) {
            return;
        }
        playerCtrl.seek(timestamp);
    }

    public void setSurfaceScaleType(SurfaceScaleType scaleType) {
        if (playerCtrl == null) {
            return;
        }
        playerCtrl.setSurfaceScaleType(scaleType);
    }

    public boolean setSpeed(PlaySpeed speed) {
        // Returns false without asking the controller when the controller is gone or the last
        // start was real time.
        if (playerCtrl == null || realTime) {
            return false;
        }
        return playerCtrl.setSpeed(speed);
    }

    public void startTalk(final OnAudioRecordDataListener listener) {

        // Does nothing if talk is already running, so repeated calls don't open a second talk
        // session. The supportCmd value from the most recent startPlay is passed along.
        if (isTalking()) {
            return;
        }
        if (playerCtrl == null) {
            return;
        }
        playerCtrl.startTalk(listener, supportCmd);
    }

    public boolean isTalking() {
        if (playerCtrl == null) {
            return false;
        }
        return playerCtrl.isTalking();
    }

    public void stopTalk() {
        if (playerCtrl == null) {
            return;
        }
        // Uses the supportCmd value from the most recent startPlay, the same one startTalk
        // received.
        playerCtrl.stopTalk(supportCmd);
    }

    public void setPtzVertical(boolean enable) {
        ptzVerticalEnable = enable;
    }

    public void setPtzHorizontal(boolean enable) {
        ptzHorizontalEnable = enable;
    }

    public void snapShot(String filePath) {
        if (playerCtrl == null) {
            return;
        }
        playerCtrl.snapShot(filePath);
    }

    public void startRecord(String filePath) {
        if (playerCtrl == null) {
            return;
        }
        playerCtrl.startRecord(filePath);
    }

    public int isRecording() {
        // The fixed value 2 is returned once destroy has released the controller; otherwise the
        // controller's value is returned.
        if (playerCtrl == null) {
            return 2;
        }
        return playerCtrl.isRecording();
    }

    public boolean isPlayingng() {
        if (playerCtrl == null) {
            return false;
        }
        return playerCtrl.isPlayingng();
    }

    public void stopRecord() {
        if (playerCtrl == null) {
            return;
        }
        playerCtrl.stopRecord();
    }

    public boolean isWaveout() {
        if (playerCtrl == null) {
            return false;
        }
        return playerCtrl.isWaveout();
    }

    public int setWaveoutState(boolean on) {
        if (playerCtrl == null) {
            // Returns 5 when there is no controller; otherwise it returns the controller's own
            // result.
            return 5;
        }
        return playerCtrl.setWaveoutState(on);
    }

    /**
     * Passes frames supplied by the app to the controller and returns its result, or -1 after
     * destroy.
     */
    public int putOutsideVideoData(byte[] imgBuf, int width, int height, long sessionHandler, int pts) {
        if (playerCtrl != null) {
            return playerCtrl.putOutsideVideoData(imgBuf, width, height, sessionHandler, pts);
        }
        return -1;
    }

    /**
     * The audio counterpart of putOutsideVideoData, also returning -1 when there is no controller.
     */
    public int putOutsideAudioData(byte[] pcmBuffer, int len, int sessionHandle, long pts, int decId) {
        if (playerCtrl != null) {
            return playerCtrl.putOutsideAudioData(pcmBuffer, len, sessionHandle, pts, decId);
        }
        return -1;
    }

    /**
     * Resets the view's zoom, sets stopped so a pending surface wait ends, hides the overlay, and
     * shuts down audio output, recording, talk and the stream in that order. The controller is
     * then destroyed but its reference, listener and surface callback are kept, so later calls
     * still reach that controller.
     */
    public void stop() {
        if (playerView != null) {
            playerView.resetToDefault();
        }
        stopped = true;
        hideLoading();
        if (playerCtrl != null) {
            playerCtrl.setWaveoutState(false);
            playerCtrl.stopRecord();
            playerCtrl.stopTalk(supportCmd);
            playerCtrl.stop();
            playerCtrl.destroy();
        }
    }

    /**
     * Detaches the app listener from the controller before the shutdown calls.
     */
    public void destroy() {
        stopped = true;
        hideLoading();
        if (playerCtrl != null) {
            playerCtrl.setPlayerListener(null);
            // Audio output, recording, talk and the stream are shut down and the controller is
            // destroyed before the reference is dropped.
            playerCtrl.setWaveoutState(false);
            playerCtrl.stopRecord();
            playerCtrl.stopTalk(supportCmd);
            playerCtrl.stop();
            playerCtrl.destroy();
            // From here on every method that checks playerCtrl returns early or returns its fixed
            // fallback value.
            playerCtrl = null;
            // The surface callback is removed so later surface events no longer reach this
            // instance.
            playerView.setSurfaceHolderCallback(null);
            playerView.removeSurfaceHolderCallback();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // Visibility is also set on the inner view, so its surface follows the visibility of this
        // layout.
        super.setVisibility(visibility);
        playerView.setVisibility(visibility);
    }
}
