/*
 * Wraps one native player instance and passes its public control calls (source setup, playback,
 * talk, snapshot, recording, transforms, external frames) to the DorbevoNative singleton, tagged
 * with this object's id. Native code calls back into the private static methods with the
 * WeakReference that setSource handed over. Those callbacks either queue numeric events on a
 * main-looper Handler, which turns them into OnPlayerListener calls, or drive an Mp4Composer that
 * encodes recorded frames. setSource has to run before native callbacks can find this object. The
 * composer and encode parameters are per-instance state shared by the record callbacks.
 */
package com.dorbevo.sdk.jni;

import android.content.Context;
import android.media.AudioFormat;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dorbevo.sdk.device.bean.RecordFragment;
import com.dorbevo.sdk.listener.OnPlayerListener;
import com.dorbevo.sdk.log.NLog;
import com.dorbevo.sdk.mp4.Mp4Composer;
import com.dorbevo.sdk.mp4.bean.MP4Parameters;
import com.dorbevo.sdk.mp4.encode.H264EncodeWorker;
import com.dorbevo.sdk.util.MediaCodecUtil;
import com.dorbevo.sdk.util.PhoneUtil;

import java.lang.ref.WeakReference;
import java.util.UUID;

public class DorbevoPlayerNative {

    private static final String TAG = "DorbevoPlayerNative";
    private Context ctx;
    /**
     * Random UUID set in the constructor and passed as the first argument of each native call, so
     * the native layer can keep player instances apart.
     */
    private String id_;
    /**
     * Bound to the main looper, so listener callbacks run on the UI thread whichever thread posts
     * the event.
     */
    private EventHandler mEventHandler;
    /**
     * May be null; each dispatch point checks it and drops the event silently while it is unset.
     */
    private OnPlayerListener playerListener;
    /**
     * Set by recStartMediaCodec and cleared by recStopMediaCodec; the write, state and thumbnail
     * callbacks use its presence to decide whether a recording is active.
     */
    private Mp4Composer mp4Composer;
    /**
     * Built lazily on the first recording start and then reused, so later recordings keep its
     * bitrate and audio settings and only overwrite size, audio flag, recognised frame rate and
     * path.
     */
    private MP4Parameters parameters;

    public void setPlayerListener(OnPlayerListener listener) {
        playerListener = listener;
    }

    public DorbevoPlayerNative(Context context)  {
        ctx = context;
        id_ = UUID.randomUUID().toString();
        // The handler keeps only a weak reference back to this player, so queued messages do not
        // keep the player reachable through it.
        mEventHandler = new EventHandler(Looper.getMainLooper(), this);
    }

    public void updateSurface(Object surface) {
        DorbevoNative.getInstance(ctx).nativePlayerUpdateSurface(id_, surface);
    }

    public void setSource(Object surface, int avIndex, int channel, int cmdServer,
                          int dataServer, RecordFragment[] recordFragments, String key, String ip,
                          String did, String vendor, int netType, int audioBits, long audioSamples,
                          int connectType, int localPort, int proxyPort, String eventID,
                          String sessionID, String connectID, String clickID, int rotation,
                          int panoramicRotation) {
        // Chooses decode mode 1 when the PhoneUtil device check returns true and 4 otherwise; the
        // native layer interprets the number.
        int softDecode = PhoneUtil.isHuaWeiHonor7X() ? 1 : 4;
        // The WeakReference created here is the object native code later passes back as the first
        // argument of postEventFromNative and the rec* callbacks, which is how those static
        // methods find this instance.
        DorbevoNative.getInstance(ctx).nativePlayerSetSource(
                id_, avIndex, new WeakReference<>(this), surface,
                channel, cmdServer, dataServer, recordFragments, key,
                ip, did, vendor, netType, audioBits,
                audioSamples, connectType, localPort, proxyPort,
                eventID, sessionID, connectID, clickID, rotation,
                panoramicRotation, softDecode);
    }

    public void start() {
        DorbevoNative.getInstance(ctx).nativePlayerStart(id_);
    }

    public int isPlaying() {
        return DorbevoNative.getInstance(ctx).nativePlayerIsPlaying(id_);
    }

    public void seek(int secondOfDay) {
        DorbevoNative.getInstance(ctx).nativePlayerSeek(id_, secondOfDay);
    }

    public void setSurfaceScaleType(int scaleType) {
        DorbevoNative.getInstance(ctx).nativePlayerSetScaleType(id_, scaleType);
    }

    public int setSpeed(float speed) {
        return DorbevoNative.getInstance(ctx).nativePlayerSetSpeed(id_, speed);
    }

    public int talkSimpleRate() {
        return DorbevoNative.getInstance(ctx).nativePlayerTalkSimpleRate(id_);
    }

    public void startTalk(String key) {
        DorbevoNative.getInstance(ctx).nativePlayerStartTalk(id_, key);
    }

    public void sendTalkData(byte[] data) {
        DorbevoNative.getInstance(ctx).nativePlayerSendTalkData(id_, data);
    }

    public int isTalking(String key) {
        return DorbevoNative.getInstance(ctx).nativePlayerIsTalking(id_, key);
    }

    public void stopTalk() {
        DorbevoNative.getInstance(ctx).nativePlayerStopTalk(id_);
    }

    public void snapShot(String filePath) {
        // A non-zero result reports failure right away; a zero result fires nothing here, and the
        // handler reports snapshot results later for events 504 and 505.
        int result = DorbevoNative.getInstance(ctx).nativePlayerSnapShot(id_, filePath);
        if (result != 0 && playerListener != null) {
            playerListener.onSnapShot(null, false, new String());
        }
    }

    public int setScale(float scaleFactor, int scaleX, int scaleY) {
        return DorbevoNative.getInstance(ctx).nativePlayerSetScale(id_, scaleFactor, scaleX, scaleY);
    }

    public int setSharpness(float sharpness) {
        return DorbevoNative.getInstance(ctx).nativePlayerSetSharpness(id_, sharpness);
    }

    public int setTransform(int rotation, int symmetry) {
        return DorbevoNative.getInstance(ctx).nativePlayerSetTransform(id_, rotation, symmetry);
    }
    public void startRecord(String filePath) {
        // Same pattern as snapShot: only a non-zero result calls back here, and record-start
        // results also arrive as events 506, 507 and 509.
        int ret = DorbevoNative.getInstance(ctx).nativePlayerStartRecord(id_, filePath);
        if (ret != 0 && playerListener != null) {
            playerListener.onRecordStart(null, false, new String());
        }
    }

    public int isRecording() {
        return DorbevoNative.getInstance(ctx).nativePlayerIsRecording(id_);
    }

    public int stopRecord() {
        return DorbevoNative.getInstance(ctx).nativePlayerStopRecord(id_);
    }

    public int isWaveout() {
        return DorbevoNative.getInstance(ctx).nativePlayerIsWaveout(id_);
    }

    public int setWaveoutState(int waveoutState) {
        return DorbevoNative.getInstance(ctx).nativePlayerSetWaveoutState(id_, waveoutState);
    }

    public void stop() {
        DorbevoNative.getInstance(ctx).nativePlayerStop(id_);
    }

    public void destroy() {
        // Only tells the native side to release this id; the handler, listener and composer fields
        // on the Java object are left untouched.
        DorbevoNative.getInstance(ctx).nativePlayerDestroy(id_);
    }

    public int putOutsideVideo(byte[] videoData, int iWidth, int iHeight, long timeStamp,
                                int iYType) {
        // Caller-supplied video bytes go to native code unchanged together with this player's id;
        // native code interprets the size and type arguments.
        return DorbevoNative.getInstance(ctx).nativePutOutsideVideo(
                id_, videoData, iWidth, iHeight, timeStamp, iYType
        );
    }

    public int putOutsideAudio(byte[] audioData, int iWidth, int iHeight, long timeStamp, int iYType) {
        // Uses the same width, height and type parameter names as the video variant and forwards
        // them unchanged.
        return DorbevoNative.getInstance(ctx).nativePutOutsideAudio(
                id_, audioData, iWidth, iHeight, timeStamp, iYType
        );
    }

    public void postEventFromJave(int what, int arg1, int arg2, Object obj) {
        // Lets Java code put an event on the same queue native events use, so it is dispatched on
        // the main thread through handleMessage like them.
        if (mEventHandler != null) {
            Message m = mEventHandler.obtainMessage(what, arg1, arg2, obj);
            mEventHandler.sendMessage(m);
        }
    }

    // called from jni, message handle
    private static void postEventFromNative(Object weakReference, int what, int arg1, int arg2,
                                            byte[] obj) {
        // May run on any native thread. It resolves the reference from setSource and returns
        // quietly if the player has been collected; otherwise it queues the event so handleMessage
        // runs it on the main looper. The byte payload is turned into a String by the handler for
        // some events.
        NLog.i(TAG, String.format("what: %d arg1: %d arg2: %d", what, arg1, arg2));
        DorbevoPlayerNative nativeObj = ((WeakReference<DorbevoPlayerNative>)weakReference).get();
        if (nativeObj == null) {
            return;
        }
        if (nativeObj.mEventHandler != null) {
            Message m = nativeObj.mEventHandler.obtainMessage(what, arg1, arg2, obj);
            nativeObj.mEventHandler.sendMessage(m);
        }
    }

    private static MP4Parameters getMp4EncodeParams(String videoPath, int width, int height, int audioChannels) {
        // Defaults for a new recording: MIDDLE bitrate quality, 15 fps, audio bitrate 16000 at
        // 8000 Hz, 16-bit PCM.
        MP4Parameters mp4Parameters = new MP4Parameters();
        mp4Parameters.setVideoPath(videoPath);
        mp4Parameters.setFrameWidth(width);
        mp4Parameters.setFrameHeight(height);
        mp4Parameters.setBitRateQuality(H264EncodeWorker.Quality.MIDDLE);
        mp4Parameters.setFrameRateDegree(H264EncodeWorker.FrameRate._15fps);
        mp4Parameters.setAudioBitrate(16000);
        mp4Parameters.setAudioSampleRate(8000);
        // Any channel count other than 1 maps to the stereo config, so 2 gives CHANNEL_IN_STEREO,
        // while the raw count is still stored as given.
        int channelConfig = (audioChannels == 1) ? AudioFormat.CHANNEL_IN_MONO :
                AudioFormat.CHANNEL_IN_STEREO;
        mp4Parameters.setAudioChannelConfig(channelConfig);
        mp4Parameters.setAudioChannelCount(audioChannels);
        mp4Parameters.setAudioFormat(AudioFormat.ENCODING_PCM_16BIT);

        return mp4Parameters;
    }

    // called from jni, start native mp4Composer
    private static int recStartMediaCodec(Object weakReference, String videoPath, int rate,
                                          int width, int height, int audioChannels, boolean ifAudio) {
        // Returns -1 to native code when the player has been collected; otherwise the result is
        // whatever Mp4Composer.start returns.
        DorbevoPlayerNative nativeObj = ((WeakReference<DorbevoPlayerNative>)weakReference).get();
        if (nativeObj == null) {
            return -1;
        }
        nativeObj.mp4Composer = Mp4Composer.getInstance();
        // Parameters are built only on the first start; later starts keep the first call's channel
        // config and count, so their audioChannels argument has no effect.
        if (null == nativeObj.parameters) {
            nativeObj.parameters = getMp4EncodeParams(videoPath, width, height, audioChannels);
        }
        nativeObj.parameters.setFrameWidth(width);
        nativeObj.parameters.setFrameHeight(height);
        nativeObj.parameters.setHaveAudio(ifAudio);
        // Maps the native frame rate to the encoder enum. A rate that is not listed, such as 24,
        // keeps the previous degree: 15 fps on a first recording, or the last matched rate from an
        // earlier one.
        switch (rate) {
            case 10:
                nativeObj.parameters.setFrameRateDegree(H264EncodeWorker.FrameRate._10fps);
                break;
            case 12:
                nativeObj.parameters.setFrameRateDegree(H264EncodeWorker.FrameRate._12fps);
                break;
            case 15:
                nativeObj.parameters.setFrameRateDegree(H264EncodeWorker.FrameRate._15fps);
                break;
            case 20:
                nativeObj.parameters.setFrameRateDegree(H264EncodeWorker.FrameRate._20fps);
                break;
            case 25:
                nativeObj.parameters.setFrameRateDegree(H264EncodeWorker.FrameRate._25fps);
                break;
            case 30:
                nativeObj.parameters.setFrameRateDegree(H264EncodeWorker.FrameRate._30fps);
                break;
            case 60:
                nativeObj.parameters.setFrameRateDegree(H264EncodeWorker.FrameRate._60fps);
                break;
            case 120:
                nativeObj.parameters.setFrameRateDegree(H264EncodeWorker.FrameRate._120fps);
                break;
            case 240:
                nativeObj.parameters.setFrameRateDegree(H264EncodeWorker.FrameRate._240fps);;
                break;
            default:
                break;
        }
        // The path is set on every start, so a reused parameter object always points at the file
        // native code asked for.
        nativeObj.parameters.setVideoPath(videoPath);

        return nativeObj.mp4Composer.start(nativeObj.parameters);
    }

    private static int recStopMediaCodec(Object weakReference) {
        // Returns -1 when the player has been collected, and 0 otherwise, even when no composer
        // was running.
        DorbevoPlayerNative nativeObj = ((WeakReference<DorbevoPlayerNative>)weakReference).get();
        if (nativeObj == null) {
            return -1;
        }
        NLog.e(TAG, "-->>receive stop mediacodec");
        if (nativeObj.mp4Composer != null) {
            nativeObj.mp4Composer.stop();
            // Clearing the field after stop makes later write callbacks return -1 and getRecState
            // report 2 until the next start; the parameters object is kept for reuse.
            nativeObj.mp4Composer = null;
        }

        return 0;
    }

    private static int recWriteRecordVideo(Object weakReference, byte[] data) {
        // Returns -1 when the player is gone or no composer is active; otherwise it returns the
        // result of writeVideo on the composer.
        DorbevoPlayerNative nativeObj = ((WeakReference<DorbevoPlayerNative>)weakReference).get();
        if (nativeObj == null) {
            return -1;
        }
        if (nativeObj.mp4Composer != null) {
            return nativeObj.mp4Composer.writeVideo(data);
        } else {
            NLog.e(TAG, "-->>receive yuv data, but not start mediacodec");
        }

        return -1;
    }
    private static int recWriteRecordAudio(Object weakReference, byte[] data) {
        // Mirrors recWriteRecordVideo for audio bytes: -1 without a player or composer, otherwise
        // the result of writeAudio.
        DorbevoPlayerNative nativeObj = ((WeakReference<DorbevoPlayerNative>)weakReference).get();
        if (nativeObj == null) {
            return -1;
        }
        if (nativeObj.mp4Composer != null) {
            return nativeObj.mp4Composer.writeAudio(data);
        } else {
            NLog.e(TAG, "-->>receive pcm data, but not start mediacodec");
        }

        return -1;
    }
    private static int getRecState(Object weakReference) {
        // The same value 2 comes back when the player has been collected and when no composer is
        // active, so native code cannot tell those cases apart from a composer that reports 2
        // itself.
        DorbevoPlayerNative nativeObj = ((WeakReference<DorbevoPlayerNative>)weakReference).get();
        if (nativeObj == null) {
            return 2;
        }
        if (nativeObj.mp4Composer != null) {
            return nativeObj.mp4Composer.getRecState();
        }

        return 2;
    }

    private static byte[] getRecThumbnail(Object weakReference) {
        // Yields null when the player has been collected or no recording composer exists.
        DorbevoPlayerNative nativeObj = ((WeakReference<DorbevoPlayerNative>)weakReference).get();
        if (nativeObj == null) {
            return null;
        }
        NLog.e(TAG, "-->>receive get thumbnail mediacodec");
        if (nativeObj.mp4Composer != null) {
            return nativeObj.mp4Composer.getThumbnail();
        }
        return null;
    }

    private static int checkMediaCodecSupportParameters(boolean encode, boolean main,
                                                        String mime, int width, int height) {
        // Needs no player reference. It returns 6 when MediaCodecUtil accepts the size for the
        // given MIME type and encode/main flags, and 7 otherwise.
        if (MediaCodecUtil.isMediaCodecSupportSize(encode, main, mime, width, height)) {
            return 6;
        } else {
            return 7;
        }
    }

    /**
     * Turns numeric event codes from either post method into OnPlayerListener calls on the main
     * thread, holding the player only weakly.
     */
    static private class EventHandler extends Handler {
        private WeakReference<DorbevoPlayerNative> weakPlayerNative;

        EventHandler(Looper mainLooper, DorbevoPlayerNative dorbevoPlayerNative) {
            super(mainLooper);
            weakPlayerNative = new WeakReference<>(dorbevoPlayerNative);
        }

        private String formatByte(byte[] bytes) {
            // A null payload becomes an empty string; otherwise the bytes are decoded with the
            // platform default charset.
            if (bytes == null) {
                return new String();
            }
            return new String(bytes);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Drops the message once the player has been collected, so events that arrive after
            // release reach no listener.
            if (weakPlayerNative == null || weakPlayerNative.get() == null) {
                NLog.e(TAG, String.format("DorbevoPlayerNative is %s, DorbevoPlayerNative.get is %s",
                        weakPlayerNative == null ? "NULL" : "NOT NULL",
                        weakPlayerNative.get() == null ? "NULL" : "NOT NULL"));
                return;
            }
            // Some codes share an outcome: 507 and 509 both report a failed record start, and 508
            // and 523 both report a finished recording. Codes that are not listed, such as 521 or
            // 522, are ignored, and each listener call passes null as its first argument.
            switch (msg.what)
            {
                case 502:
                    if (weakPlayerNative.get().playerListener != null) {
                        weakPlayerNative.get().playerListener.onVideoStart(null);
                    }
                    break;
                case 503:
                    if (weakPlayerNative.get().playerListener != null) {
                        weakPlayerNative.get().playerListener.onVideoStop(null);
                    }
                    break;
                case 504:
                    if (weakPlayerNative.get().playerListener != null) {
                        // A success event without a payload still reports true, with an empty
                        // string.
                        weakPlayerNative.get().playerListener.onSnapShot(null, true, formatByte((byte[]) msg.obj));
                    }
                    break;
                case 505:
                    if (weakPlayerNative.get().playerListener != null) {
                        weakPlayerNative.get().playerListener.onSnapShot(null, false, new String());
                    }
                    break;
                case 506:
                    if (weakPlayerNative.get().playerListener != null) {
                        weakPlayerNative.get().playerListener.onRecordStart(null, true, formatByte((byte[]) msg.obj));
                    }
                    break;
                case 507:
                    if (weakPlayerNative.get().playerListener != null) {
                        weakPlayerNative.get().playerListener.onRecordStart(null, false, new String());
                    }
                    break;
                case 509:
                    if (weakPlayerNative.get().playerListener != null) {
                        weakPlayerNative.get().playerListener.onRecordStart(null, false, new String());
                    }
                    break;
                case 508:
                case 523:
                    if (weakPlayerNative.get().playerListener != null) {
                        weakPlayerNative.get().playerListener
                                .onRecordStop(null, true, formatByte((byte[]) msg.obj));
                    }
                    break;
                case 510:
                    if (weakPlayerNative.get().playerListener != null) {
                        // arg1 goes to the listener as the record timer value without conversion.
                        weakPlayerNative.get().playerListener.onRecordTimer(null, msg.arg1);
                    }
                    break;
                case 511:
                    if (weakPlayerNative.get().playerListener != null) {
                        weakPlayerNative.get().playerListener.onTalkingStart(null);
                    }
                    break;
                case 512:
                    if (weakPlayerNative.get().playerListener != null) {
                        weakPlayerNative.get().playerListener.onTalkingStop(null);
                    }
                    break;
                case 513:
                    if (weakPlayerNative.get().playerListener != null) {
                        weakPlayerNative.get().playerListener.onAudioStart(null);
                    }
                    break;
                case 514:
                    if (weakPlayerNative.get().playerListener != null) {
                        weakPlayerNative.get().playerListener.onAudioStop(null);
                    }
                    break;
                case 515:
                    if (weakPlayerNative.get().playerListener != null) {
                        // arg1 goes to onFps as is.
                        weakPlayerNative.get().playerListener.onFps(null, msg.arg1);
                    }
                    break;
                case 516:
                    if (weakPlayerNative.get().playerListener != null) {
                        // The listener receives the integer quotient of arg1 and arg2, truncated;
                        // for example 9001 and 2 give 4500.
                        int bitrate = msg.arg1 / msg.arg2;
                        weakPlayerNative.get().playerListener.onBitrate(null, bitrate);
                    }
                    break;
                case 517:
                    if (weakPlayerNative.get().playerListener != null) {
                        weakPlayerNative.get().playerListener.onBufferingStart(null);
                    }
                    break;
                case 518:
                    if (weakPlayerNative.get().playerListener != null) {
                        weakPlayerNative.get().playerListener.onBufferingStop(null);
                    }
                    break;
                case 519:
                    if (weakPlayerNative.get().playerListener != null) {
                        weakPlayerNative.get().playerListener.onPlayFinish(null);
                    }
                    break;
                case 520:
                    if (weakPlayerNative.get().playerListener != null) {
                        weakPlayerNative.get().playerListener.onPlayOneFinish(null);
                    }
                    break;
                case 524:
                    if (weakPlayerNative.get().playerListener != null) {
                        weakPlayerNative.get().playerListener.onPlayFileBad(null);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
