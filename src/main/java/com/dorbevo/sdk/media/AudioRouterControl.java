/*
 * Chooses where call and playback audio goes on Android and keeps that choice current as headsets
 * come and go. changeFollowPriority picks Bluetooth SCO first, then a wired headset, then the
 * loudspeaker, and sets the audio mode by whether the caller is playing media or talking.
 * registerHeadsetBroadcastReceiver listens for wired plug and Bluetooth headset changes and, from
 * API 24, for recording configuration changes, rerouting as they arrive.
 * unregisterHeadsetBroadcastReceiver removes these and calls reset, which returns the mode to
 * normal. requestFocus and abandonFocus wrap audio focus with the API 26 request object or the
 * older listener form.
 */
package com.dorbevo.sdk.media;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.AudioRecordingConfiguration;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.dorbevo.sdk.log.NLog;
import com.dorbevo.sdk.util.PhoneUtil;

import java.util.List;

public class AudioRouterControl {

    private static final String TAG = "AudioRouterControl";

    /**
     * Kept so the headset receiver can be registered and unregistered on the same context.
     */
    private Context context;
    private AudioManager audioManager;
    private BroadcastReceiver headsetBroadcastReceiver;
    /**
     * Set by requestFocus from isMusicActive, with pressPlay cleared at the same time, just before
     * each focus request.
     */
    private boolean isPlayingMusic = false;
    private boolean pressPlay = false;
    /**
     * Media usage with speech content; used only to build the API 26 focus request.
     */
    private AudioAttributes mPlaybackAttributes;
    /**
     * Built only on API 26 and later, and requestFocus and abandonFocus read it only on those
     * versions.
     */
    private AudioFocusRequest mFocusRequest;
    /**
     * Created without a looper argument, so it binds to the looper of the thread that constructs
     * this object; the recording callback and API 26 focus events are delivered on it, and any
     * message it receives is only logged.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                NLog.e(TAG, "--->>-->>>-->>handle message " + msg.what);
            }
        }
    };
    /**
     * Listener for the pre-API-26 requestAudioFocus form: a permanent loss gives focus up through
     * abandonFocus, while transient losses and regained focus are only logged.
     */
    private android.media.AudioManager.OnAudioFocusChangeListener audioFocusChangeListener = new android.media.AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS://长期失去焦点
                    NLog.e(TAG, "--->>>is Playing onAudioFocusChange AUDIOFOCUS_LOSS");
                    abandonFocus();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT://短暂失去焦点
                    NLog.e(TAG, "--->>>is Playing onAudioFocusChange AUDIOFOCUS_LOSS_TRANSIENT");
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK://短暂失去焦点，可降低音量
                    NLog.e(TAG, "--->>>is Playing onAudioFocusChange AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                    break;
                case AudioManager.AUDIOFOCUS_GAIN: //获得焦点
                    NLog.e(TAG, "--->>>is Playing onAudioFocusChange AUDIOFOCUS_GAIN");
                    break;
            }
        }
    };
    /**
     * Created only on API 24 and later; registered together with the headset receiver and
     * unregistered in reset.
     */
    private AudioManager.AudioRecordingCallback audioRecordingCallback;

    /**
     * Looks up AudioManager and builds the version-specific focus and recording objects; nothing
     * is registered until registerHeadsetBroadcastReceiver is called.
     */
    public AudioRouterControl(Context ctx) {
        context = ctx;
        audioManager = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mPlaybackAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                        .setAudioAttributes(mPlaybackAttributes)
                        .setAcceptsDelayedFocusGain(true)
                        .setWillPauseWhenDucked(true)
                        .setOnAudioFocusChangeListener(new AudioManager.OnAudioFocusChangeListener() {
                            @Override
                            public void onAudioFocusChange(int focusChange) {

                            }
                        }, mHandler)
                        .build();
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            audioRecordingCallback = new AudioManager.AudioRecordingCallback() {
                @Override
                public void onRecordingConfigChanged(List<AudioRecordingConfiguration> configs) {
                    super.onRecordingConfigChanged(configs);
                    if (configs != null && configs.size() > 0) {
                        if (PhoneUtil.isOnePlus7Android10() || PhoneUtil.isXM8Android10() || PhoneUtil.isSMS767Android9() || PhoneUtil.isSMG960Android10()) {
                            setAudMode(AudioManager.MODE_NORMAL);
                        } else setAudMode(AudioManager.MODE_IN_COMMUNICATION);
                    } else {
                        setAudMode(AudioManager.MODE_NORMAL);
                    }
                }
            };
        }
    }

    private boolean isWiredHeadsetOn() {
        return audioManager.isWiredHeadsetOn();
    }

    /**
     * Checks the Bluetooth headset profile; a device with no Bluetooth adapter reports false.
     */
    private boolean isBluetoothHeadsetOn() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) return false;
        return BluetoothAdapter.STATE_CONNECTED == bluetoothAdapter.getProfileConnectionState(BluetoothHeadset.HEADSET);
    }

    /**
     * Media playback uses normal mode; talking uses communication mode unless a PhoneUtil device
     * check matches. SCO is stopped and turned off before the speakerphone is switched on.
     */
    private void changeToSpeaker(boolean isMediaPlay) {
        if (isMediaPlay) setAudMode(AudioManager.MODE_NORMAL);
        else {
            if (PhoneUtil.isOnePlus7Android10() || PhoneUtil.isXM8Android10() || PhoneUtil.isSMS767Android9() || PhoneUtil.isSMG960Android10()) {
                setAudMode(AudioManager.MODE_NORMAL);
            } else setAudMode(AudioManager.MODE_IN_COMMUNICATION);
        }
        audioManager.stopBluetoothSco();
        audioManager.setBluetoothScoOn(false);
        audioManager.setSpeakerphoneOn(true);
    }

    /**
     * Same mode rule as changeToSpeaker, but with SCO stopped and the speakerphone off, so output
     * follows the wired headset.
     */
    private void changeToWiredHeadset(boolean isMediaPlay) {
        if (isMediaPlay) setAudMode(AudioManager.MODE_NORMAL);
        else {
            if (PhoneUtil.isOnePlus7Android10() || PhoneUtil.isXM8Android10() || PhoneUtil.isSMS767Android9() || PhoneUtil.isSMG960Android10()) {
                setAudMode(AudioManager.MODE_NORMAL);
            } else setAudMode(AudioManager.MODE_IN_COMMUNICATION);
        }
        audioManager.stopBluetoothSco();
        audioManager.setBluetoothScoOn(false);
        audioManager.setSpeakerphoneOn(false);
    }

    /**
     * Same mode rule, then starts the SCO link and turns SCO on with the speakerphone off, so
     * audio goes over the Bluetooth headset.
     */
    private void changeToBluetoothSco(boolean isMediaPlay) {
        if (isMediaPlay) setAudMode(AudioManager.MODE_NORMAL);
        else {
            if (PhoneUtil.isOnePlus7Android10() || PhoneUtil.isXM8Android10() || PhoneUtil.isSMS767Android9() || PhoneUtil.isSMG960Android10()) {
                setAudMode(AudioManager.MODE_NORMAL);
            } else setAudMode(AudioManager.MODE_IN_COMMUNICATION);
        }
        audioManager.startBluetoothSco();
        audioManager.setBluetoothScoOn(true);
        audioManager.setSpeakerphoneOn(false);
    }

    /**
     * Turns the speakerphone off and selects communication mode, or in-call mode below API 11; the
     * SCO state is left as it is.
     */
    private void changeToEarpiece() {
        audioManager.setSpeakerphoneOn(false);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setAudMode(AudioManager.MODE_IN_COMMUNICATION);
        } else {
            setAudMode(AudioManager.MODE_IN_CALL);
        }
    }

    /**
     * With both a Bluetooth and a wired headset connected, Bluetooth wins. isMediaPlay true
     * selects normal mode on every route.
     */
    public void changeFollowPriority(boolean isMediaPlay) {
        NLog.e(TAG, "changeFollowPriority isMediaPlay " + (isMediaPlay ? "true" : "false"));
        if (isBluetoothHeadsetOn()) {
            NLog.e(TAG, "-->>have bluetooth plug");
            changeToBluetoothSco(isMediaPlay);
        } else if (isWiredHeadsetOn()) {
            NLog.e(TAG, "-->>have headset plug");
            changeToWiredHeadset(isMediaPlay);
        } else {
            NLog.e(TAG, "-->>have phone speaker");
            changeToSpeaker(isMediaPlay);
        }
    }

    public void requestFocus() {
        NLog.e(TAG, "requestFocus");
        // Records whether other music is playing at the moment of the request.
        isPlayingMusic = audioManager.isMusicActive();
        pressPlay = false;
        int result;
        // API 26 and later use the prebuilt request, which accepts delayed gain; older versions
        // request permanent gain on the music stream with the legacy listener. The result is only
        // logged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            result = audioManager.requestAudioFocus(mFocusRequest);
        } else {
            result = audioManager.requestAudioFocus(audioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
        NLog.e(TAG, "requestFocus " + result);
    }

    public void abandonFocus() {
        NLog.e(TAG, "abandonFocus");
        // Uses the same form as requestFocus on each version, because focus is released through
        // the request object or listener it was taken with.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.abandonAudioFocusRequest(mFocusRequest);
        } else {
            audioManager.abandonAudioFocus(audioFocusChangeListener);
        }
    }

    public void registerHeadsetBroadcastReceiver() {
        NLog.e(TAG, "registerHeadsetBroadcastReceiver");
        // The null check means repeated calls register the receiver and the recording callback
        // only once; both are released in unregisterHeadsetBroadcastReceiver and reset.
        if (headsetBroadcastReceiver == null) {
            headsetBroadcastReceiver = new HeadsetBroadcastReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
            intentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
            // On API 33 and later the receiver is registered as not exported, which still lets it
            // receive system broadcasts such as these.
            if (Build.VERSION.SDK_INT >= 33) {
                context.registerReceiver(headsetBroadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else context.registerReceiver(headsetBroadcastReceiver, intentFilter);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                audioManager.registerAudioRecordingCallback(audioRecordingCallback, mHandler);
            }
        }
    }

    public void unregisterHeadsetBroadcastReceiver() {
        NLog.e(TAG, "unregisterHeadsetBroadcastReceiver");
        // reset runs even when no receiver was registered, so every call returns the mode to
        // normal.
        if (headsetBroadcastReceiver != null) {
            context.unregisterReceiver(headsetBroadcastReceiver);
            headsetBroadcastReceiver = null;
        }
        reset();
    }

    /**
     * Reroutes on hot-plug events and always passes isMediaPlay false, so the talk mode rule
     * applies to every route chosen here.
     */
    private class HeadsetBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            NLog.e(TAG, "receive HeadsetBroadcastReceiver");

            String action = intent.getAction();

            if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
                // A missing state extra reads as 0 and is treated as unplugged; any non-zero value
                // counts as plugged.
                int state = intent.getIntExtra("state", 0);
                NLog.e(TAG, "state:" + (state == 0 ? "unplugged" : "plugged"));
                NLog.e(TAG, "name:" + intent.getStringExtra("name"));
                int microphone = intent.getIntExtra("microphone", 0);
                NLog.e(TAG, "has microphone:" + ((microphone == 0) ? "No" : "Yes"));

                // A connected Bluetooth headset takes precedence over the wired event in both
                // branches, the same order as changeFollowPriority.
                if (state == 0) {
                    if (isBluetoothHeadsetOn()) {
                        changeToBluetoothSco(false);
                    } else {
                        changeToSpeaker(false);
                    }
                } else {
                    if (isBluetoothHeadsetOn()) {
                        changeToBluetoothSco(false);
                    } else {
                        changeToWiredHeadset(false);
                    }
                }

            } else if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                // A missing extra gives -1, which matches none of the states below, so nothing is
                // rerouted.
                int state = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, -1);
                if (state == BluetoothHeadset.STATE_CONNECTED) {
                    NLog.e(TAG, "bluetooth state:connected");
                    changeToBluetoothSco(false);
                } else if (state == BluetoothHeadset.STATE_CONNECTING) {
                    NLog.e(TAG, "bluetooth state:connecting");
                } else if (state == BluetoothHeadset.STATE_DISCONNECTED) {
                    NLog.e(TAG, "bluetooth state:disconnected");
                    // After Bluetooth drops, a wired headset is used if present, otherwise the
                    // speaker.
                    if (isWiredHeadsetOn()) {
                        changeToWiredHeadset(false);
                    } else {
                        changeToSpeaker(false);
                    }
                } else if (state == BluetoothHeadset.STATE_DISCONNECTING) {
                    NLog.e(TAG, "bluetooth state:disconnecting");
                }
            }

        }
    }

    private void setAudMode(int mode) {
        // setMode is called only when the current mode differs from the requested one.
        if (audioManager.getMode() != mode) audioManager.setMode(mode);
    }

    /**
     * A later registerHeadsetBroadcastReceiver registers the recording callback again only when
     * the receiver field is null, so calling reset alone while the receiver is still registered
     * leaves the callback off.
     */
    public void reset() {
        NLog.e(TAG, "reset");
        setAudMode(AudioManager.MODE_NORMAL);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            audioManager.unregisterAudioRecordingCallback(audioRecordingCallback);
        }
    }

}
