/*
 * Wraps the native device SDK in a process-wide singleton that sends per-device commands and
 * relays connection events. Most commands choose a path first. A uuid registered through apNewConn
 * goes straight to the access-point native call. Any other uuid waits for checkConn, which polls
 * the connection state on an io thread for up to ten seconds. Native replies are re-posted to a
 * main-looper Handler before the caller's listener runs, while a failed check reports -1 with
 * empty values. getInstance must first receive a non-null Context, because the constructor builds
 * the handler, the access-point list and the connection-event source.
 */
package com.dorbevo.sdk.device;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.dorbevo.sdk.device.bean.APNetCfg;
import com.dorbevo.sdk.device.bean.APPairStatus;
import com.dorbevo.sdk.device.bean.AlarmSoundRequest;
import com.dorbevo.sdk.device.bean.AlertPlanItem;
import com.dorbevo.sdk.device.bean.BatteryInfo;
import com.dorbevo.sdk.device.bean.DevAllSettings;
import com.dorbevo.sdk.device.bean.DevAllSettingsV2;
import com.dorbevo.sdk.device.bean.DevInfo;
import com.dorbevo.sdk.device.bean.DeviceConnInfo;
import com.dorbevo.sdk.device.bean.DorbevoHotspot;
import com.dorbevo.sdk.device.bean.DorbevoMediaMode;
import com.dorbevo.sdk.device.bean.FormatInfo;
import com.dorbevo.sdk.device.bean.ICRMode;
import com.dorbevo.sdk.device.bean.ImgItem;
import com.dorbevo.sdk.device.bean.LedBrightness;
import com.dorbevo.sdk.device.bean.MTAreaInfo;
import com.dorbevo.sdk.device.bean.MotionDetectLevel;
import com.dorbevo.sdk.device.bean.PTZControlType;
import com.dorbevo.sdk.device.bean.PirStateV2;
import com.dorbevo.sdk.device.bean.RecordFragment;
import com.dorbevo.sdk.device.bean.SDCardInfo;
import com.dorbevo.sdk.device.bean.SoundDetectLevel;
import com.dorbevo.sdk.device.bean.SpeakerInfo;
import com.dorbevo.sdk.device.bean.WifiSingleInfo;
import com.dorbevo.sdk.device.bean.hub.CameraInfo;
import com.dorbevo.sdk.device.bean.hub.ComboUpgradeInfo;
import com.dorbevo.sdk.device.bean.hub.DoorbellHubInfo;
import com.dorbevo.sdk.device.bean.hub.DoorbellInfo;
import com.dorbevo.sdk.device.bean.hub.HubInfo;
import com.dorbevo.sdk.device.bean.hub.IRMode;
import com.dorbevo.sdk.device.bean.hub.PirPlan;
import com.dorbevo.sdk.device.bean.hub.PirState;
import com.dorbevo.sdk.device.bean.hub.ZoneRect;
import com.dorbevo.sdk.device.listener.OnDeviceCardInfoListener;
import com.dorbevo.sdk.device.listener.OnDeviceFormatInfoListener;
import com.dorbevo.sdk.device.listener.OnICRModeListener;
import com.dorbevo.sdk.device.listener.OnIRModeListener;
import com.dorbevo.sdk.device.listener.OnMotionDetectLevelListener;
import com.dorbevo.sdk.device.listener.OnMotionDetectPlanListener;
import com.dorbevo.sdk.device.listener.OnSoundDetectLevelListener;
import com.dorbevo.sdk.device.listener.OnSoundDetectPlanListener;
import com.dorbevo.sdk.device.listener.OnSwitchStateListener;
import com.dorbevo.sdk.jni.DorbevoCmdNative;
import com.dorbevo.sdk.jni.DorbevoNative;
import com.dorbevo.sdk.listener.OnAPPairStatusResultListener;
import com.dorbevo.sdk.listener.OnAPSendWiFiResultListener;
import com.dorbevo.sdk.listener.OnActionResultListener;
import com.dorbevo.sdk.listener.OnConnectStateChangedListener;
import com.dorbevo.sdk.listener.OnGetAlertPlanListener;
import com.dorbevo.sdk.listener.OnGetAllSettingsListener;
import com.dorbevo.sdk.listener.OnGetAllSettingsV2Listener;
import com.dorbevo.sdk.listener.OnGetBatteryListener;
import com.dorbevo.sdk.listener.OnGetDevInfoListener;
import com.dorbevo.sdk.listener.OnGetDoorbellHubInfoListener;
import com.dorbevo.sdk.listener.OnGetDoorbellInfoListener;
import com.dorbevo.sdk.listener.OnGetFormatInfoListener;
import com.dorbevo.sdk.listener.OnGetHotspotListener;
import com.dorbevo.sdk.listener.OnGetHubInfoListener;
import com.dorbevo.sdk.listener.OnGetImgListListener;
import com.dorbevo.sdk.listener.OnGetLedBrightnessListener;
import com.dorbevo.sdk.listener.OnGetMTAreaListener;
import com.dorbevo.sdk.listener.OnGetMediaModeListener;
import com.dorbevo.sdk.listener.OnGetPirPlanListener;
import com.dorbevo.sdk.listener.OnGetPirStateListener;
import com.dorbevo.sdk.listener.OnGetPirStateV2Listener;
import com.dorbevo.sdk.listener.OnGetQuickReplyMsgListResultListener;
import com.dorbevo.sdk.listener.OnGetRecDatesListener;
import com.dorbevo.sdk.listener.OnGetSDCardInfoListener;
import com.dorbevo.sdk.listener.OnGetSdcardRecordListener;
import com.dorbevo.sdk.listener.OnGetSpeakerInfoListener;
import com.dorbevo.sdk.listener.OnGetStateListener;
import com.dorbevo.sdk.listener.OnGetSubCamInfoListener;
import com.dorbevo.sdk.listener.OnGetTimeListener;
import com.dorbevo.sdk.listener.OnGetTimeStampListener;
import com.dorbevo.sdk.listener.OnGetWifiSingleInfoListener;
import com.dorbevo.sdk.listener.OnGetZoneInfoListener;
import com.dorbevo.sdk.log.NLog;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DeviceCmdService implements OnConnectStateChangedListener {
    /**
     * Ten seconds: 10 * 1000 = 10000 ms. checkConn keeps polling isConnected until this much
     * wall-clock time has passed since it began, then checks once more. If that last check also
     * fails it reports -1, so every command behind checkConn for an unreachable device replies
     * roughly ten seconds after it was called.
     */
    private final int WAIT_CONN_TIME_MILLIS = 10 * 1000;
    /**
     * 1024 * 1024 = 1048576 bytes. The quick reply upload in camSendQuickReplyMsg compares the
     * file size against the literal 1048576, which equals this value. Changing this field alone
     * therefore does not change that limit; the literal has to be edited as well.
     */
    private final int CUS_RINGTONE_SIZE = 1024 * 1024;
    private static final String TAG = "DeviceCmdService";
    /**
     * Action name of the local broadcast that onStartLiveResult sends, carrying the UUID, CODE and
     * MESSAGE extras. The callback builds its Intent from a string literal with the same text
     * rather than from this field, so the constant and the literal must be changed together for
     * receivers to keep matching.
     */
    public static final String START_LIVE_CMD_NOTIFICATION = "START_LIVE_CMD_NOTIFICATION";

    /**
     * Extra key under which the two CONNECT_EVERY_TIME broadcasts carry the connectType int that
     * the native layer reports. The callbacks write it with an identical literal.
     */
    public static final String CONNECT_TYPE = "CONNECT_TYPE";
    /**
     * Action sent by onDisconnected, with the device uuid under the UUID extra. The callback uses
     * an identical literal, not this field, so both must stay in step.
     */
    public static final String CONNECT_BROKE = "CONNECT_BROKE";
    /**
     * Action sent by onConnected, with the device uuid under the UUID extra. Receivers registered
     * for this string see every connection that the command native layer reports to this service.
     */
    public static final String CONNECT_CREATE = "CONNECT_CREATE";
    /**
     * Action sent by onEveryConnectTimeStart, with the UUID and CONNECT_TYPE extras, once for each
     * connection attempt that the native layer reports starting.
     */
    public static final String CONNECT_EVERY_TIME_CONN_START = "CONNECT_EVERY_TIME_CONN_START";
    /**
     * Action sent by onEveryConnectTimeResult, with the UUID, CODE and CONNECT_TYPE extras.
     * Receivers can pair an attempt's start and result by matching uuid and connection type.
     */
    public static final String CONNECT_EVERY_TIME_CONN_RESULT = "CONNECT_EVERY_TIME_CONN_RESULT";
    /**
     * Extra key for the device uuid in every broadcast that the connection callbacks send.
     */
    public static final String UUID = "UUID";
    /**
     * Extra key for the int result in the live-start broadcast and the per-attempt result
     * broadcast.
     */
    public static final String CODE = "CODE";
    /**
     * Extra key for the error message string. Only the live-start broadcast sets it.
     */
    public static final String MESSAGE = "MESSAGE";

    /**
     * Single optional receiver of the connection callbacks, set by
     * setOnConnectStateChangedListener. A later call replaces it and null disables forwarding. The
     * local broadcasts are sent whether or not it is set.
     */
    private OnConnectStateChangedListener connectStateChangedListener;
    /**
     * Real native results reach the caller only through a post on this handler, so those listener
     * calls run on the handler's thread. The -1 replies after a failed checkConn are not posted
     * and run on whatever thread checkConn calls back on.
     * <p>
     * Native results reach listeners on this handler's thread. The -1 failure paths call the
     * listener directly instead, on whatever thread checkConn reports on.
     * <p>
     * Every native result is posted through this handler. If it is null, the native callback
     * throws instead of reporting.
     * <p>
     * Every native reply passes through here. If the handler's looper has quit, Handler.post
     * returns false and the listener is never called.
     * <p>
     * Every native command result is posted here before the caller's listener runs, so this must
     * be set before any native callback arrives.
     */
    private Handler handler;

    /**
     * Uuids connected through apNewConn. Membership here decides whether the get/set calls use the
     * AP native calls or the device calls.
     * <p>
     * A uuid in this list is sent over the access point connection with no checkConn step. Any
     * other uuid must pass checkConn first. The motion track, detect level and alert plan methods
     * never read this list and always call checkConn.
     * <p>
     * Must be non-null before any format, reset, unbind, battery, record-day or device-info call,
     * because contains is called on it first. Membership chooses the AP path, and matching is by
     * exact uuid string.
     * <p>
     * Holds uuids of devices reached over a direct access-point link. It must be non-null before
     * any method that checks it. A uuid in this list skips checkConn and passes true as the native
     * mode flag.
     * <p>
     * Membership picks the path for the settings methods. Listed uuids skip checkConn and pass
     * true to native code, and all others need a passing checkConn and pass false. The ptz and
     * power-on audio methods never consult this list.
     * <p>
     * Holds the uuids reached over the access-point link. Every per-device command checks it
     * first, so it must be non-null before the first command.
     */
    private List<String> apConnList;
    /**
     * Per-entry send and receive counters, held in SendRingItem.
     * <p>
     * Keyed by device uuid, so only one upload's counters exist per device at a time.
     */
    private Map<String, SendRingItem> sendRingToneInfo = new HashMap<>();

    /**
     * The singleton instance. It is volatile so that the unsynchronized null checks in getInstance
     * see a fully constructed object once another thread has published it.
     */
    private static volatile DeviceCmdService manage;
    /**
     * Used to reach the DorbevoNative singleton, so it must be set before any command method is
     * called. The connection callbacks also send their local broadcasts through it.
     */
    private Context ctx;
    /**
     * Source of the connection callbacks; the constructor registers this service as its
     * OnConnectStateChangedListener. Connection requests from connecDorbevoDevice go through it,
     * while every command method goes through DorbevoNative instead.
     */
    private DorbevoCmdNative cmdNative = null;


    /**
     * Private, so getInstance is the only way to build the service. getInstance's locking lets it
     * run at most once per process.
     */
    private DeviceCmdService(Context ctx) {
        // Bound to the main looper, so every handler.post in this class queues the listener call
        // onto the main thread. It runs after whatever the main thread is executing at that
        // moment.
        this.handler = new Handler(Looper.getMainLooper());
        this.ctx = ctx;
        // Starts empty, so until apNewConn adds a uuid every routed command takes the checkConn
        // path.
        this.apConnList = new ArrayList<>();
        this.cmdNative = new DorbevoCmdNative(ctx);
        // Registering here makes cmdNative's connection events arrive at onConnected and the other
        // callbacks at the end of the class, which rebroadcast and forward them.
        this.cmdNative.setOnConnectStateChangedListener(this);
    }

    /**
     * Returns the shared service, creating it on the first call. The Context is read only then.
     * Later calls ignore their argument, even a null one, and the service keeps the Context it was
     * given first.
     */
    public static DeviceCmdService getInstance(Context ctx) {
        if (manage == null) {
            // Fails fast with a NullPointerException carrying this message when no instance exists
            // yet and ctx is null. Once the instance exists this check is skipped entirely.
            Objects.requireNonNull(ctx, "Parameter is invalid");
        }
        if (manage == null) {
            // Double-checked locking: the class lock is taken only while the instance is missing.
            // The second null check inside stops two racing first callers from each building a
            // service and registering two listeners.
            synchronized (DeviceCmdService.class) {
                if (manage == null) {
                    manage = new DeviceCmdService(ctx);
                }
            }
        }
        return manage;
    }

    /**
     * Hands the address straight to the native layer. Nothing is recorded in this class, and the
     * uuid is not added to apConnList, so routing does not change.
     */
    public void initConn(String uuid, String ip, int port) {
        DorbevoNative.getInstance(ctx).nativeConnInit(uuid, ip, port);
    }

    /**
     * Passes the whole list to cmdNative in one call. Connection outcomes do not come back as a
     * return value; they arrive later through the connection callbacks at the end of this class.
     */
    public void connecDorbevoDevice(List<DeviceConnInfo> devList) {
        cmdNative.connectDorbevoDeviceList(devList);
    }

    /**
     * Single-device form of the call above, also delegated to cmdNative, with results again
     * reported through the connection callbacks.
     */
    public void connecDorbevoDevice(DeviceConnInfo devInfo) {
        cmdNative.connectDorbevoDevice(devInfo);
    }

    /**
     * Asks native code to drop the device connection. apConnList is left untouched, so
     * apRemoveConn is the call that changes routing for a uuid.
     */
    public void removeConnDevice(String uuid) {
        DorbevoNative.getInstance(ctx).nativeDeviceRemoveConn(uuid);
    }

    /**
     * Returns the version string straight from the native library, without caching.
     */
    public String getNativeVersion() {
        return DorbevoNative.getInstance(ctx).nativeVersion();
    }

    /**
     * Registers devices reached over the access point. A null list returns false with no native
     * call. Otherwise every uuid is appended to apConnList before the native call, so those uuids
     * take the AP path whether or not ret turns out to be 0.
     */
    public boolean apNewConn(List<DeviceConnInfo> devList) {
        if (devList == null) {
            return false;
        }
        // Native code takes an array, so the list is copied into one of the same length in the
        // same loop that records the uuids, keeping the order.
        DeviceConnInfo[] devConns = new DeviceConnInfo[devList.size()];
        for (int i = 0; i < devList.size(); i++) {
            // add does not check for duplicates, so registering the same uuid twice lists it
            // twice.
            apConnList.add(devList.get(i).getUuid());
            devConns[i] = devList.get(i);
        }
        // A return of 0 is reported as true. Any other value gives false, and the entries added
        // above stay in apConnList.
        int ret = DorbevoNative.getInstance(ctx).nativeAPNewConns(devConns);
        return ret == 0;
    }

    /**
     * Removes the first entry equal to uuid, then asks native code to close that AP link. After
     * repeated apNewConn calls a uuid may be listed more than once. Each call removes one copy, so
     * the uuid keeps the AP path until every copy is gone.
     */
    public boolean apRemoveConn(String uuid) {
        for (int i = 0; i < apConnList.size(); i++) {
            // equals is called on the stored entry, so a null uuid simply matches nothing and the
            // loop ends without removing anything.
            if (apConnList.get(i).equals(uuid)) {
                apConnList.remove(i);
                break;
            }
        }
        // A null or empty uuid returns false before the native call. The removal loop above has
        // already run for it.
        if (TextUtils.isEmpty(uuid)) {
            return false;
        }
        // Native 0 means the AP link was closed and is returned as true.
        int ret = DorbevoNative.getInstance(ctx).nativeAPRemoveConn(uuid);
        return ret == 0;
    }

    /**
     * Only a native state of exactly 3 counts as connected. Every other value, including error
     * values, gives false. checkConn's polling rests on this single comparison.
     */
    public boolean isConnected(String uuid) {
        return DorbevoNative.getInstance(ctx).nativeDeviceIsConnected(uuid) == 3;
    }

    /**
     * Native 0 maps to true, anything else to false.
     */
    public boolean switchNetwork() {
        return DorbevoNative.getInstance(ctx).nativeDeviceSwitchNetwork() == 0;
    }

    /**
     * Tears down every connection. The AP links are cleaned first and that result is not checked.
     * The device connections are destroyed next, and only that second result reaches the listener.
     * apConnList is not cleared here, so listed uuids still route to the AP path afterwards.
     */
    public void destroyAllConn(OnActionResultListener listener) {
        DorbevoNative.getInstance(ctx).nativeAPCleanAllConn();
        // The destroy result arrives on the native callback thread and is re-posted, so the
        // listener runs on the main thread.
        DorbevoNative.getInstance(ctx).nativeDeviceConnDestroyAll(new OnActionResultListener() {
            @Override
            public void onResult(int result) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onResult(result);
                        }
                    }
                });
            }
        });
    }

    /**
     * Waits until uuid is connected and reports 0, or -1 when it is still not connected after
     * WAIT_CONN_TIME_MILLIS or when polling throws. Polling runs on an RxJava io thread, and the
     * result is delivered on the Android main thread. That is why the -1 replies in the command
     * methods reach their listeners on the main thread, and why the device-path native calls are
     * issued from it.
     */
    public void checkConn(String uuid, OnActionResultListener listener) {
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // poll the connection state until it is up or the wait time has passed
                long startTime = System.currentTimeMillis();
                // Holds the result of the latest poll, so the value emitted after the loop comes
                // from the final check made after the deadline.
                boolean connected = false;
                while (true) {
                    // Goes back through the singleton rather than through this, so the same
                    // DorbevoNative instance answers every poll.
                    connected = getInstance(ctx).isConnected(uuid);
                    if (connected) {
                        // Emits true at once and returns, so a device that is already connected
                        // costs a single native query and no waiting.
                        subscriber.onNext(connected);
                        return;
                    }
                    long currentTime = System.currentTimeMillis();
                    // Timeout test on elapsed wall-clock time. Example: with a start at t = 5000
                    // ms, the first poll made at or after t = 15000 ms gives 10000 >= 10000 and
                    // leaves the loop.
                    if (currentTime - startTime >= WAIT_CONN_TIME_MILLIS) {
                        // One more check after the deadline, so a connection that came up at the
                        // last moment still yields true.
                        connected = getInstance(ctx).isConnected(uuid);
                        break;
                    }
                }
                // Reached only after the timeout, and emits whatever that final check returned.
                subscriber.onNext(connected);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean connected) {
                if (listener != null) {
                    // Only 0 and -1 are ever produced, so the command methods can treat anything
                    // other than -1 as connected.
                    listener.onResult(connected ? 0 : -1);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Any exception from polling is logged and reported as -1, the same code a timeout
                // gives, so a listener cannot tell the two apart.
                NLog.e(TAG, "wait conn exception");
                if (listener != null) {
                    listener.onResult(-1);
                }
            }
        });
    }

    /**
     * Passes status through unchanged; native 0 becomes true and anything else false.
     */
    public boolean setConnHeartBeatStatus(String uuid, int status) {
        return DorbevoNative.getInstance(ctx).nativeSetConnHeartBeatStatus(uuid, status) == 0;
    }

    /**
     * Fetches SD card recording fragments starting from startTime. A listed AP uuid calls
     * nativeAPSDRecList at once, on the caller's thread. Any other uuid waits for checkConn and
     * then calls nativeDeviceSDRecords from the main thread. On both paths the native reply is
     * re-posted to the main thread before the listener sees it.
     */
    public void getSDcardRecordList(String uuid, long startTime, OnGetSdcardRecordListener listener) {
        // The routing test. Membership is an exact string match against the uuids that apNewConn
        // added and apRemoveConn has not removed.
        if (apConnList.contains(uuid)) {
            DorbevoNative.getInstance(ctx).nativeAPSDRecList(uuid, startTime, new OnGetSdcardRecordListener() {
                @Override
                public void onGetSdcardRecordInfo(int result, RecordFragment[] recordFragments) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onGetSdcardRecordInfo(result, recordFragments);
                            }
                        }
                    });
                }
            });
        } else {
            // On this path nothing is sent until the connection check completes, which can take up
            // to ten seconds for an offline device.
            checkConn(uuid, new OnActionResultListener() {
                @Override
                public void onResult(int result) {
                    // -1 means no connection. The listener gets a null fragment array directly,
                    // without a handler post; it is already on the main thread through checkConn.
                    if (result == -1) {
                        if (listener != null) {
                            listener.onGetSdcardRecordInfo(-1, null);
                        }
                    } else {
                        DorbevoNative.getInstance(ctx).nativeDeviceSDRecords(uuid, startTime, new OnGetSdcardRecordListener() {
                            @Override
                            public void onGetSdcardRecordInfo(int result, RecordFragment[] recordFragments) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (listener != null) {
                                            listener.onGetSdcardRecordInfo(result, recordFragments);
                                        }
                                    }
                                });
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Reads the full settings block. There is no AP branch here, so even a uuid in apConnList goes
     * through checkConn and the device native call. Such a uuid can get -1 if its device
     * connection is not up.
     */
    public void getCamAllSettings(String uuid, OnGetAllSettingsListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int result) {
                if (result == -1) {
                    if (listener != null) {
                        // A failed check passes null settings with -1, so a listener must check
                        // the code before reading settings.
                        listener.onGetAllSettings(-1, null);
                    }
                } else {
                    // Issued from the main thread inside checkConn's callback. The reply is still
                    // re-posted, because the native callback may arrive on another thread.
                    DorbevoNative.getInstance(ctx).nativeDeviceAllSettings(uuid, new OnGetAllSettingsListener() {
                        @Override
                        public void onGetAllSettings(int resultCode, DevAllSettings settings) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onGetAllSettings(resultCode, settings);
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Version-two settings read. AP uuids use nativeAPGetBaseInfo, which answers with the same
     * DevAllSettingsV2 type as the device call. Callers receive one shape whichever path was
     * taken.
     */
    public void getCamAllSettingsV2(String uuid, OnGetAllSettingsV2Listener listener) {
        if (apConnList.contains(uuid)) {
            DorbevoNative.getInstance(ctx).nativeAPGetBaseInfo(uuid, new OnGetAllSettingsV2Listener() {
                @Override
                public void onGetAllSettingsV2(int resultCode, DevAllSettingsV2 settings) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onGetAllSettingsV2(resultCode, settings);
                            }
                        }
                    });
                }
            });
        } else {
            checkConn(uuid, new OnActionResultListener() {
                @Override
                public void onResult(int result) {
                    if (result == -1) {
                        if (listener != null) {
                            // A failed check gives -1 and null settings, delivered without a post.
                            listener.onGetAllSettingsV2(-1, null);
                        }
                    } else {
                        DorbevoNative.getInstance(ctx).nativeDeviceAllSettingsV2(uuid, new OnGetAllSettingsV2Listener() {
                            @Override
                            public void onGetAllSettingsV2(int resultCode, DevAllSettingsV2 settings) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (listener != null) {
                                            listener.onGetAllSettingsV2(resultCode, settings);
                                        }
                                    }
                                });
                            }
                        });
                    }
                }
            });
        }
    }


    /**
     * Reads the record-with-audio switch and turns the raw state into a boolean. State 4 is true
     * and any other value is false, including the state in an error reply. Example: a native reply
     * of (0, 5) reaches the listener as (0, false).
     */
    public void getCamRecordWithAudio(String uuid, OnSwitchStateListener listener) {
        if (apConnList.contains(uuid)) {
            DorbevoNative.getInstance(ctx).nativeAPGetRecWithAud(uuid, new OnGetStateListener() {
                @Override
                public void onGetStateResult(int result, int state) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onStateInfo(result, (state == 4));
                            }
                        }
                    });
                }
            });
        } else {
            checkConn(uuid, new OnActionResultListener() {
                @Override
                public void onResult(int result) {
                    if (result == -1) {
                        if (listener != null) {
                            // On a failed check the state is reported as false with -1, so false
                            // alone does not mean the switch is off.
                            listener.onStateInfo(-1, false);
                        }
                    } else {
                        DorbevoNative.getInstance(ctx).nativeDeviceGetCamRecordWithAudio(uuid, new OnGetStateListener() {
                            @Override
                            public void onGetStateResult(int result, int state) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (listener != null) {
                                            listener.onStateInfo(result, (state == 4));
                                        }
                                    }
                                });
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Writes the record-with-audio switch, sending 4 for true and 5 for false on both paths. The
     * AP call happens on the caller's thread; the device call only after checkConn has reported 0.
     */
    public void setCamRecordWithAudio(String uuid, boolean isRecordWithAudio, OnActionResultListener listener) {
        if (apConnList.contains(uuid)) {
            DorbevoNative.getInstance(ctx).nativeAPSetRecWithAud(uuid, isRecordWithAudio ? 4 : 5, new OnActionResultListener() {
                @Override
                public void onResult(int result) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onResult(result);
                            }
                        }
                    });
                }
            });
        } else {
            checkConn(uuid, new OnActionResultListener() {
                @Override
                public void onResult(int result) {
                    if (result == -1) {
                        if (listener != null) {
                            listener.onResult(-1);
                        }
                    } else {
                        DorbevoNative.getInstance(ctx).nativeDeviceSetCamRecordWithAudio(uuid, isRecordWithAudio ? 4 : 5, new OnActionResultListener() {
                            @Override
                            public void onResult(int result) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (listener != null) {
                                            listener.onResult(result);
                                        }
                                    }
                                });
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Reads the LED switch. Only state 4 reads as on. The AP and device natives are separate calls
     * with the same reply shape, and both replies are posted to the main thread.
     */
    public void getLED(String uuid, OnSwitchStateListener listener) {
        if (apConnList.contains(uuid)) {
            DorbevoNative.getInstance(ctx).nativeAPGetLED(uuid, new OnGetStateListener() {
                @Override
                public void onGetStateResult(int result, int state) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onStateInfo(result, (state == 4));
                            }
                        }
                    });
                }
            });
        } else {
            checkConn(uuid, new OnActionResultListener() {
                @Override
                public void onResult(int result) {
                    if (result == -1) {
                        if (listener != null) {
                            listener.onStateInfo(-1, false);
                        }
                    } else {
                        DorbevoNative.getInstance(ctx).nativeDeviceGetLED(uuid, new OnGetStateListener() {
                            @Override
                            public void onGetStateResult(int result, int state) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (listener != null) {
                                            listener.onStateInfo(result, (state == 4));
                                        }
                                    }
                                });
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Sets the LED switch as 4 (on) or 5 (off). The listener sees the native result code
     * unchanged, or -1 from a failed check.
     */
    public void setLED(String uuid, boolean isOn, OnActionResultListener listener) {
        if (apConnList.contains(uuid)) {
            DorbevoNative.getInstance(ctx).nativeAPSetLED(uuid, isOn ? 4 : 5, new OnActionResultListener() {
                @Override
                public void onResult(int result) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onResult(result);
                            }
                        }
                    });
                }
            });
        } else {
            checkConn(uuid, new OnActionResultListener() {
                @Override
                public void onResult(int result) {
                    if (result == -1) {
                        if (listener != null) {
                            listener.onResult(-1);
                        }
                    } else {
                        DorbevoNative.getInstance(ctx).nativeDeviceSetLED(uuid, isOn ? 4 : 5, new OnActionResultListener() {
                            @Override
                            public void onResult(int result) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (listener != null) {
                                            listener.onResult(result);
                                        }
                                    }
                                });
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Reads the image rotation switch, mapping state 4 to true and every other state to false.
     */
    public void getRotateImg(String uuid, OnSwitchStateListener listener) {
        if (apConnList.contains(uuid)) {
            DorbevoNative.getInstance(ctx).nativeAPGetRotateImg(uuid, new OnGetStateListener() {
                @Override
                public void onGetStateResult(int result, int state) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onStateInfo(result, (state == 4));
                            }
                        }
                    });
                }
            });
        } else {
            checkConn(uuid, new OnActionResultListener() {
                @Override
                public void onResult(int result) {
                    if (result == -1) {
                        if (listener != null) {
                            listener.onStateInfo(-1, false);
                        }
                    } else {
                        DorbevoNative.getInstance(ctx).nativeDeviceGetRotateImg(uuid, new OnGetStateListener() {
                            @Override
                            public void onGetStateResult(int result, int state) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (listener != null) {
                                            listener.onStateInfo(result, (state == 4));
                                        }
                                    }
                                });
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Sets image rotation with 4 or 5. A device that is not in apConnList and stays offline
     * answers -1 after about ten seconds of polling.
     */
    public void setRotateImg(String uuid, boolean isRotate, OnActionResultListener listener) {
        if (apConnList.contains(uuid)) {
            DorbevoNative.getInstance(ctx).nativeAPSetRotateImg(uuid, isRotate ? 4 : 5, new OnActionResultListener() {
                @Override
                public void onResult(int result) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onResult(result);
                            }
                        }
                    });
                }
            });
        } else {
            checkConn(uuid, new OnActionResultListener() {
                @Override
                public void onResult(int result) {
                    if (result == -1) {
                        if (listener != null) {
                            listener.onResult(-1);
                        }
                    } else {
                        DorbevoNative.getInstance(ctx).nativeDeviceSetRotateImg(uuid, isRotate ? 4 : 5, new OnActionResultListener() {
                            @Override
                            public void onResult(int result) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (listener != null) {
                                            listener.onResult(result);
                                        }
                                    }
                                });
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Reads the loop recording switch. State 4 is true, and a failed check gives (-1, false).
     */
    public void getLoopRecord(String uuid, OnSwitchStateListener listener) {
        if (apConnList.contains(uuid)) {
            DorbevoNative.getInstance(ctx).nativeAPGetLoopRec(uuid, new OnGetStateListener() {
                @Override
                public void onGetStateResult(int result, int state) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onStateInfo(result, (state == 4));
                            }
                        }
                    });
                }
            });
        } else {
            checkConn(uuid, new OnActionResultListener() {
                @Override
                public void onResult(int result) {
                    if (result == -1) {
                        if (listener != null) {
                            listener.onStateInfo(-1, false);
                        }
                    } else {
                        DorbevoNative.getInstance(ctx).nativeDeviceGetLoopRecord(uuid, new OnGetStateListener() {
                            @Override
                            public void onGetStateResult(int result, int state) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (listener != null) {
                                            listener.onStateInfo(result, (state == 4));
                                        }
                                    }
                                });
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Sets loop recording with 4 for true and 5 for false, routed by apConnList membership.
     */
    public void setLoopRecord(String uuid, boolean isLoop, OnActionResultListener listener) {
        if (apConnList.contains(uuid)) {
            DorbevoNative.getInstance(ctx).nativeAPSetLoopRec(uuid, isLoop ? 4 : 5, new OnActionResultListener() {
                @Override
                public void onResult(int result) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onResult(result);
                            }
                        }
                    });
                }
            });
        } else {
            checkConn(uuid, new OnActionResultListener() {
                @Override
                public void onResult(int result) {
                    if (result == -1) {
                        if (listener != null) {
                            listener.onResult(-1);
                        }
                    } else {
                        DorbevoNative.getInstance(ctx).nativeDeviceSetLoopRecord(uuid, isLoop ? 4 : 5, new OnActionResultListener() {
                            @Override
                            public void onResult(int result) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (listener != null) {
                                            listener.onResult(result);
                                        }
                                    }
                                });
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Reads the sleep switch. State 4 is true, and a failed check gives (-1, false) without a
     * post.
     */
    public void getSleep(String uuid, OnSwitchStateListener listener) {
        if (apConnList.contains(uuid)) {
            DorbevoNative.getInstance(ctx).nativeAPGetSleep(uuid, new OnGetStateListener() {
                @Override
                public void onGetStateResult(int result, int state) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onStateInfo(result, (state == 4));
                            }
                        }
                    });
                }
            });
        } else {
            checkConn(uuid, new OnActionResultListener() {
                @Override
                public void onResult(int result) {
                    if (result == -1) {
                        if (listener != null) {
                            listener.onStateInfo(-1, false);
                        }
                    } else {
                        DorbevoNative.getInstance(ctx).nativeDeviceGetSleep(uuid, new OnGetStateListener() {
                            @Override
                            public void onGetStateResult(int result, int state) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (listener != null) {
                                            listener.onStateInfo(result, (state == 4));
                                        }
                                    }
                                });
                            }
                        });
                    }
                }
            });
        }
    }

    // Command methods that send device settings and read device state, each routed
    // either through the access point connection or through a checked device connection.

    public void setSleep(
            String uuid,
            boolean sleep,
            OnActionResultListener listener
    ) {
        // The AP branch ends with an early return instead of an else block, so the checkConn step
        // below runs only for uuids not in apConnList.
        if (apConnList.contains(uuid)) {
            DorbevoNative.getInstance(ctx).nativeAPSetSleep(uuid, sleep ? 4 : 5, new OnActionResultListener() {
                @Override
                public void onResult(final int code) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onResult(code);
                            }
                        }
                    });
                }
            });
            return;
        }
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(final int code) {
                if (code == -1) {
                    if (listener != null) {
                        listener.onResult(-1);
                    }
                } else {
                    // Sleep is encoded like the other switches: 4 for true and 5 for false.
                    DorbevoNative.getInstance(ctx).nativeDeviceSetSleep(uuid, sleep ? 4 : 5, new OnActionResultListener() {
                        @Override
                        public void onResult(final int code) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onResult(code);
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Reads the ICR mode and converts the raw state with ICRMode.getICRMode before the listener
     * sees it, on both paths.
     */
    public void getIcr(
            String uuid,
            OnICRModeListener listener
    ) {
        if (apConnList.contains(uuid)) {
            DorbevoNative.getInstance(ctx).nativeAPGetIcr(uuid, new OnGetStateListener() {
                @Override
                public void onGetStateResult(final int code, final int state) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                // The conversion happens inside the posted Runnable, so it runs on
                                // the main thread.
                                listener.onIcr(code, ICRMode.getICRMode(state));
                            }
                        }
                    });
                }
            });
            return;
        }
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(final int code) {
                if (code == -1) {
                    if (listener != null) {
                        // On a failed check the listener gets ICR_MODE_DAY as a filler value with
                        // code -1. The mode must be ignored whenever the code is -1.
                        listener.onIcr(-1, ICRMode.ICR_MODE_DAY);
                    }
                } else {
                    DorbevoNative.getInstance(ctx).nativeDeviceGetIcr(uuid, new OnGetStateListener() {
                        @Override
                        public void onGetStateResult(final int code, final int state) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onIcr(code, ICRMode.getICRMode(state));
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Writes the ICR mode as its getIntValue. On the AP path icrMode is dereferenced at once, on
     * the caller's thread. On the device path it is read only after checkConn has passed.
     */
    public void setIcr(
            String uuid,
            ICRMode icrMode,
            OnActionResultListener listener
    ) {
        if (apConnList.contains(uuid)) {
            DorbevoNative.getInstance(ctx).nativeAPSetIcr(uuid, icrMode.getIntValue(), new OnActionResultListener() {
                @Override
                public void onResult(final int code) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onResult(code);
                            }
                        }
                    });
                }
            });
            return;
        }

        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(final int code) {
                if (code == -1) {
                    if (listener != null) {
                        listener.onResult(-1);
                    }
                } else {
                    DorbevoNative.getInstance(ctx).nativeDeviceSetIcr(uuid, icrMode.getIntValue(), new OnActionResultListener() {
                        @Override
                        public void onResult(final int code) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onResult(code);
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Uses the same native reads as getIcr, but the raw int state reaches the listener without
     * enum conversion. A failed check reports (-1, 0).
     */
    public void getIcrWithInt(
            String uuid,
            OnGetStateListener listener
    ) {
        if (apConnList.contains(uuid)) {
            DorbevoNative.getInstance(ctx).nativeAPGetIcr(uuid, new OnGetStateListener() {
                @Override
                public void onGetStateResult(final int code, final int state) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onGetStateResult(code, state);
                            }
                        }
                    });
                }
            });
            return;
        }
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(final int code) {
                if (code == -1) {
                    if (listener != null) {
                        listener.onGetStateResult(-1, 0);
                    }
                } else {
                    DorbevoNative.getInstance(ctx).nativeDeviceGetIcr(uuid, new OnGetStateListener() {
                        @Override
                        public void onGetStateResult(final int code, final int state) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onGetStateResult(code, state);
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Raw-int form of setIcr: icrMode goes to the AP or device native call unchanged, with no
     * range check in this class.
     */
    public void setIcrWithInt(
            String uuid,
            int icrMode,
            OnActionResultListener listener
    ) {
        if (apConnList.contains(uuid)) {
            DorbevoNative.getInstance(ctx).nativeAPSetIcr(uuid, icrMode, new OnActionResultListener() {
                @Override
                public void onResult(final int code) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onResult(code);
                            }
                        }
                    });
                }
            });
            return;
        }

        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(final int code) {
                if (code == -1) {
                    if (listener != null) {
                        listener.onResult(-1);
                    }
                } else {
                    DorbevoNative.getInstance(ctx).nativeDeviceSetIcr(uuid, icrMode, new OnActionResultListener() {
                        @Override
                        public void onResult(final int code) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onResult(code);
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * One native call serves both paths and the boolean selects between them: true for an AP uuid,
     * false after a passing checkConn. The raw state is passed on without conversion.
     */
    public void getIcrV2(
            String uuid,
            OnGetStateListener listener
    ) {
        if (apConnList.contains(uuid)) {
            DorbevoNative.getInstance(ctx).nativeGetIRV2(uuid, true, new OnGetStateListener() {
                @Override
                public void onGetStateResult(final int code, final int state) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onGetStateResult(code, state);
                            }
                        }
                    });
                }
            });
            return;
        }

        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(final int code) {
                if (code == -1) {
                    if (listener != null) {
                        listener.onGetStateResult(-1, 0);
                    }
                } else {
                    DorbevoNative.getInstance(ctx).nativeGetIRV2(uuid, false, new OnGetStateListener() {
                        @Override
                        public void onGetStateResult(final int code, final int state) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onGetStateResult(code, state);
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Version-two ICR write. As in getIcrV2, the boolean tells native code which link to use, and
     * icrMode is sent unchanged.
     */
    public void setIcrV2(
            String uuid,
            int icrMode,
            OnActionResultListener listener
    ) {
        if (apConnList.contains(uuid)) {
            DorbevoNative.getInstance(ctx).nativeSetIRV2(uuid, true, icrMode, new OnActionResultListener() {
                @Override
                public void onResult(final int code) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onResult(code);
                            }
                        }
                    });
                }
            });
            return;
        }

        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(final int code) {
                if (code == -1) {
                    if (listener != null) {
                        listener.onResult(-1);
                    }
                } else {
                    DorbevoNative.getInstance(ctx).nativeSetIRV2(uuid, false, icrMode, new OnActionResultListener() {
                        @Override
                        public void onResult(final int code) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onResult(code);
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Reads the device clock settings. The listener receives mode, timezone and time exactly as
     * native code reported them. A failed check sends -1 with 0, 0f and 0.
     */
    public void getTime(
            String uuid,
            OnGetTimeListener listener
    ) {
        if (apConnList.contains(uuid)) {
            DorbevoNative.getInstance(ctx).nativeAPGetTime(uuid, new OnGetTimeListener() {
                @Override
                public void onGetTime(final int code, final int mode, final float timezone, final int time) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onGetTime(code, mode, timezone, time);
                            }
                        }
                    });
                }
            });
            return;
        }

        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(final int code) {
                if (code == -1) {
                    if (listener != null) {
                        listener.onGetTime(-1, 0, 0f, 0);
                    }
                } else {
                    DorbevoNative.getInstance(ctx).nativeDeviceGetTime(uuid, new OnGetTimeListener() {
                        @Override
                        public void onGetTime(final int code, final int mode, final float timezone, final int time) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onGetTime(code, mode, timezone, time);
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Writes mode, timezone and time unchanged to the AP or device native call. No conversion or
     * validation happens in this class.
     */
    public void setTime(
            String uuid,
            int mode,
            float timezone,
            int time,
            OnActionResultListener listener
    ) {
        if (apConnList.contains(uuid)) {
            DorbevoNative.getInstance(ctx).nativeAPSetTime(uuid, mode, timezone, time, new OnActionResultListener() {
                @Override
                public void onResult(final int code) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onResult(code);
                            }
                        }
                    });
                }
            });
            return;
        }

        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(final int code) {
                if (code == -1) {
                    if (listener != null) {
                        listener.onResult(-1);
                    }
                } else {
                    DorbevoNative.getInstance(ctx).nativeDeviceSetTime(uuid, mode, timezone, time, new OnActionResultListener() {
                        @Override
                        public void onResult(final int code) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onResult(code);
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Reads a UTC timestamp, which is offered only over the AP link. Any uuid not in apConnList
     * gets -1 at once on the caller's thread, with no checkConn and no native call.
     */
    public void getUTCTimeStamp(
            String uuid,
            OnGetTimeStampListener listener
    ) {
        if (apConnList.contains(uuid)) {
            DorbevoNative.getInstance(ctx).nativeAPGetUTCTime(uuid, new OnGetTimeStampListener() {
                @Override
                public void onGetTime(final int code, final long timestamp) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onGetTime(code, timestamp);
                            }
                        }
                    });
                }
            });
        } else {
            // This reply skips the handler, so it runs synchronously before getUTCTimeStamp
            // returns.
            if (listener != null) {
                listener.onGetTime(-1, 0);
            }
        }
    }

    /**
     * Writes a UTC timestamp over the AP link only. Other uuids are answered -1 immediately and
     * synchronously, and nothing is sent.
     */
    public void setUTCTimeStamp(
            String uuid,
            long timestamp,
            OnActionResultListener listener
    ) {
        if (apConnList.contains(uuid)) {
            DorbevoNative.getInstance(ctx).nativeAPSetUTCTime(uuid, timestamp, new OnActionResultListener() {
                @Override
                public void onResult(final int code) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onResult(code);
                            }
                        }
                    });
                }
            });
        } else {
            if (listener != null) {
                listener.onResult( -1);
            }
        }
    }

    /**
     * Reads the motion-track switch. There is no AP branch, so every uuid goes through checkConn.
     * State 4 reads as true.
     */
    public void getMotionTrack(String uuid, OnSwitchStateListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(final int code) {
                if (code == -1) {
                    if (listener != null) {
                        listener.onStateInfo(-1, false);
                    }
                } else {
                    DorbevoNative.getInstance(ctx).nativeDeviceGetMotionTrack(uuid, new OnGetStateListener() {
                        @Override
                        public void onGetStateResult(final int code, final int state) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onStateInfo(code, state == 4);
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Writes the motion-track switch as 4 or 5 after a passing checkConn, whatever apConnList
     * holds.
     */
    public void setMotionTrack(String uuid, boolean hasTrack, OnActionResultListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(final int code) {
                if (code == -1) {
                    if (listener != null) {
                        listener.onResult(-1);
                    }
                } else {
                    DorbevoNative.getInstance(ctx).nativeDeviceSetMotionTrack(uuid, hasTrack ? 4 : 5, new OnActionResultListener() {
                        @Override
                        public void onResult(final int code) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onResult(code);
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Reads the motion detect level through checkConn only and converts the raw state with
     * MotionDetectLevel.getMotionDetectLevel. A failed check gives -1 and a null level.
     */
    public void getMotionDetectLevel(String uuid, OnMotionDetectLevelListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(final int code) {
                if (code == -1) {
                    if (listener != null) {
                        listener.onMotionDetectInfo(-1, null);
                    }
                } else {
                    DorbevoNative.getInstance(ctx).nativeDeviceGetMotionDetectLevel(uuid, new OnGetStateListener() {
                        @Override
                        public void onGetStateResult(final int code, final int state) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onMotionDetectInfo(code, MotionDetectLevel.getMotionDetectLevel(state));
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Writes level.getIntValue after checkConn passes. The level is read only inside the check's
     * callback, so nothing is evaluated before the connection is confirmed.
     */
    public void setMotionDetectLevel(String uuid, MotionDetectLevel level, OnActionResultListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(final int code) {
                if (code == -1) {
                    if (listener != null) {
                        listener.onResult(-1);
                    }
                } else {
                    DorbevoNative.getInstance(ctx).nativeDeviceSetMotionDetectLevel(uuid, level.getIntValue(), new OnActionResultListener() {
                        @Override
                        public void onResult(final int code) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onResult(code);
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Reads the sound detect level through checkConn only and converts the raw state with
     * SoundDetectLevel.getSoundDetectLevel. A failed check gives -1 and null.
     */
    public void getSoundDetectLevel(String uuid, OnSoundDetectLevelListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(final int code) {
                if (code == -1) {
                    if (listener != null) {
                        listener.OnSoundDetectLevelListener(-1, null);
                    }
                } else {
                    DorbevoNative.getInstance(ctx).nativeDeviceGetSoundDetectLevel(uuid, new OnGetStateListener() {
                        @Override
                        public void onGetStateResult(final int code, final int state) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.OnSoundDetectLevelListener(code, SoundDetectLevel.getSoundDetectLevel(state));
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Writes the sound detect level as its getIntValue after a passing checkConn, for AP and
     * device uuids alike.
     */
    public void setSoundDetectLevel(String uuid, SoundDetectLevel level, OnActionResultListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(final int code) {
                if (code == -1) {
                    if (listener != null) {
                        listener.onResult(-1);
                    }
                } else {
                    DorbevoNative.getInstance(ctx).nativeDeviceSetSoundDetectLevel(uuid, level.getIntValue(), new OnActionResultListener() {
                        @Override
                        public void onResult(final int code) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onResult(code);
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Reads the motion alert plan through checkConn only and hands it on as a List rather than the
     * native array.
     */
    public void getMotionAlertPlan(String uuid, OnMotionDetectPlanListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(final int code) {
                if (code == -1) {
                    if (listener != null) {
                        listener.onMotionDetectPlanInfo(-1, null);
                    }
                } else {
                    DorbevoNative.getInstance(ctx).nativeDeviceGetMotionAlertPlan(uuid, new OnGetAlertPlanListener() {
                        @Override
                        public void onGetAlertPlanInfo(final int code, final AlertPlanItem[] plans) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        // Arrays.asList wraps the native array as a fixed-size
                                        // list backed by it, so callers cannot add or remove
                                        // items. A null array stays null rather than becoming an
                                        // empty list.
                                        listener.onMotionDetectPlanInfo(code, plans == null ? null : Arrays.asList(plans));
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Writes the motion alert plan after checkConn passes, copying the list into an array for
     * native code.
     */
    public void setMotionAlertPlan(String uuid, final List<AlertPlanItem> plans, OnActionResultListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(final int code) {
                if (code == -1) {
                    if (listener != null) {
                        listener.onResult(-1);
                    }
                } else {
                    // A null plans list is sent as a zero-length array, so native code always
                    // receives an array. An empty list produces the same zero-length array.
                    AlertPlanItem[] array = new AlertPlanItem[0];
                    if (plans != null) {
                        array = new AlertPlanItem[plans.size()];
                        // Copies by index and keeps the caller's order. The items themselves are
                        // shared with the caller's list, not cloned.
                        for (int i = 0; i < plans.size(); i ++) {
                            array[i] = plans.get(i);
                        }
                    }
                    DorbevoNative.getInstance(ctx).nativeDeviceSetMotionAlertPlan(uuid, array, new OnActionResultListener() {
                        @Override
                        public void onResult(final int code) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onResult(code);
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /*
     * Runs device commands through DorbevoNative and hands every native result back through handler.
     * Devices listed in apConnList use the nativeAP* calls, or nativeGetRecDates and nativeGetDevInfo,
     * without checkConn. All other requests wait for checkConn, and a code of -1 from it ends the
     * request before any native call. Plan, card, speaker, alarm, Wi-Fi, PTZ and upgrade commands
     * always go through checkConn, even for devices in apConnList.
     */

    public void getSoundAlertPlan(String uuid, OnSoundDetectPlanListener listener) {
        // Reads the sound alert plan. Like the motion plan getter it never takes the AP path, and
        // a null array from native code reaches the listener as null.
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int code) {
                if (code == -1) {
                    if (listener != null) {
                        listener.onSoundDetectPlanInfo(-1, null);
                    }
                } else {
                    DorbevoNative.getInstance(ctx).nativeDeviceGetSoundAlertPlan(uuid, new OnGetAlertPlanListener() {
                        @Override
                        public void onGetAlertPlanInfo(int code, AlertPlanItem[] plans) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onSoundDetectPlanInfo(code, plans == null ? null : Arrays.asList(plans));
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Writes the sound alert plan. A null list becomes a zero-length array, as in
     * setMotionAlertPlan.
     */
    public void setSoundAlertPlan(String uuid, List<AlertPlanItem> plans, OnActionResultListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int code) {
                if (code == -1) {
                    if (listener != null) {
                        listener.onResult(-1);
                    }
                } else {
                    AlertPlanItem[] planArr = new AlertPlanItem[0];
                    if (plans != null) {
                        planArr = new AlertPlanItem[plans.size()];
                        for (int i = 0; i < plans.size(); i++) {
                            planArr[i] = plans.get(i);
                        }
                    }
                    DorbevoNative.getInstance(ctx).nativeDeviceSetSoundAlertPlan(uuid, planArr, new OnActionResultListener() {
                        @Override
                        public void onResult(int code) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onResult(code);
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Version-two motion plan read. The list conversion and failure reply match
     * getMotionAlertPlan, but a separate native call answers it.
     */
    public void getMotionAlertPlanV2(String uuid, OnMotionDetectPlanListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int code) {
                if (code == -1) {
                    if (listener != null) {
                        listener.onMotionDetectPlanInfo(-1, null);
                    }
                } else {
                    DorbevoNative.getInstance(ctx).nativeDeviceGetMotionAlertPlanV2(uuid, new OnGetAlertPlanListener() {
                        @Override
                        public void onGetAlertPlanInfo(int code, AlertPlanItem[] plans) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onMotionDetectPlanInfo(code, plans == null ? null : Arrays.asList(plans));
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Version-two motion plan write. The list-to-array copy and the null handling match the first
     * version.
     */
    public void setMotionAlertPlanV2(String uuid, List<AlertPlanItem> plans, OnActionResultListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int code) {
                if (code == -1) {
                    if (listener != null) {
                        listener.onResult(-1);
                    }
                } else {
                    AlertPlanItem[] planArr = new AlertPlanItem[0];
                    if (plans != null) {
                        planArr = new AlertPlanItem[plans.size()];
                        for (int i = 0; i < plans.size(); i++) {
                            planArr[i] = plans.get(i);
                        }
                    }
                    DorbevoNative.getInstance(ctx).nativeDeviceSetMotionAlertPlanV2(uuid, planArr, new OnActionResultListener() {
                        @Override
                        public void onResult(int code) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onResult(code);
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Version-two sound plan read through checkConn; a failed check gives -1 and a null list.
     */
    public void getSoundAlertPlanV2(String uuid, OnSoundDetectPlanListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int code) {
                if (code == -1) {
                    if (listener != null) {
                        listener.onSoundDetectPlanInfo(-1, null);
                    }
                } else {
                    DorbevoNative.getInstance(ctx).nativeDeviceGetSoundAlertPlanV2(uuid, new OnGetAlertPlanListener() {
                        @Override
                        public void onGetAlertPlanInfo(int code, AlertPlanItem[] plans) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onSoundDetectPlanInfo(code, plans == null ? null : Arrays.asList(plans));
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Version-two sound plan write. plans may be null, in which case an empty array is sent.
     */
    public void setSoundAlertPlanV2(String uuid, List<AlertPlanItem> plans, OnActionResultListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int code) {
                if (code == -1) {
                    if (listener != null) {
                        listener.onResult(-1);
                    }
                } else {
                    AlertPlanItem[] planArr = new AlertPlanItem[0];
                    if (plans != null) {
                        planArr = new AlertPlanItem[plans.size()];
                        for (int i = 0; i < plans.size(); i++) {
                            planArr[i] = plans.get(i);
                        }
                    }
                    DorbevoNative.getInstance(ctx).nativeDeviceSetSoundAlertPlanV2(uuid, planArr, new OnActionResultListener() {
                        @Override
                        public void onResult(int code) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onResult(code);
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Reads SD card information through checkConn only, even for AP uuids. The SDCardInfo object
     * from native code is handed on unchanged, and a failed check gives null.
     */
    public void getSdCardInfo(String uuid, OnDeviceCardInfoListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int code) {
                if (code == -1) {
                    if (listener != null) {
                        listener.onDeviceCardInfo(-1, null);
                    }
                } else {
                    DorbevoNative.getInstance(ctx).nativeDeviceGetSdCardInfo(uuid, new OnGetSDCardInfoListener() {
                        @Override
                        public void onGetSDCardInfo(int code, SDCardInfo info) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onDeviceCardInfo(code, info);
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Reads speaker information through checkConn only; a failed check gives -1 and null info.
     */
    public void getSpeakerInfo(String uuid, OnGetSpeakerInfoListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int code) {
                if (code == -1) {
                    if (listener != null) {
                        listener.onSpeakerInfo(-1, null);
                    }
                } else {
                    DorbevoNative.getInstance(ctx).nativeDeviceGetSpeakerInfo(uuid, new OnGetSpeakerInfoListener() {
                        @Override
                        public void onSpeakerInfo(int code, SpeakerInfo info) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onSpeakerInfo(code, info);
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Sends the four alarm sound fields of opt (open, type, dur and times) as separate native
     * arguments. opt is read only after checkConn passes, inside the callback.
     */
    public void setAlarmSound(String uuid, AlarmSoundRequest opt, OnActionResultListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int code) {
                if (code == -1) {
                    if (listener != null) {
                        listener.onResult(-1);
                    }
                } else {
                    DorbevoNative.getInstance(ctx).nativeDeviceSetAlarmSound(uuid, opt.open, opt.type, opt.dur, opt.times, new OnActionResultListener() {
                        @Override
                        public void onResult(int resultCode) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onResult(resultCode);
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Reads formatting status. AP uuids use nativeAPGetFmtInfo and other uuids
     * nativeDeviceGetFormatInfo. Both reply with FormatInfo, which is passed to an
     * OnDeviceFormatInfoListener.
     */
    public void getFormatInfo(String uuid, OnDeviceFormatInfoListener listener) {
        if (apConnList.contains(uuid)) {
            DorbevoNative.getInstance(ctx).nativeAPGetFmtInfo(uuid, new OnGetFormatInfoListener() {
                @Override
                public void onGetFormatInfo(int code, FormatInfo info) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onDeviceFormatInfo(code, info);
                            }
                        }
                    });
                }
            });
        } else {
            checkConn(uuid, new OnActionResultListener() {
                @Override
                public void onResult(int code) {
                    if (code == -1) {
                        if (listener != null) {
                            listener.onDeviceFormatInfo(-1, null);
                        }
                    } else {
                        DorbevoNative.getInstance(ctx).nativeDeviceGetFormatInfo(uuid, new OnGetFormatInfoListener() {
                            @Override
                            public void onGetFormatInfo(int code, FormatInfo info) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (listener != null) {
                                            listener.onDeviceFormatInfo(code, info);
                                        }
                                    }
                                });
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Reads Wi-Fi signal information through checkConn only; a failed check gives -1 and null.
     */
    public void getWifiSingleInfo(String uuid, OnGetWifiSingleInfoListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int code) {
                if (code == -1) {
                    if (listener != null) {
                        listener.onGetSingleInfo(-1, null);
                    }
                } else {
                    DorbevoNative.getInstance(ctx).nativeDeviceGetWifiSingleInfo(uuid, new OnGetWifiSingleInfoListener() {
                        @Override
                        public void onGetSingleInfo(int code, WifiSingleInfo info) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onGetSingleInfo(code, info);
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Formats the SD card over whichever link the routing picks. The listener gets the native
     * result code, and this class does nothing else with it.
     */
    public void formatSdCard(String uuid, OnActionResultListener listener) {
        if (apConnList.contains(uuid)) {
            DorbevoNative.getInstance(ctx).nativeAPFmtSdcard(uuid, new OnActionResultListener() {
                @Override
                public void onResult(int code) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onResult(code);
                            }
                        }
                    });
                }
            });
        } else {
            checkConn(uuid, new OnActionResultListener() {
                @Override
                public void onResult(int code) {
                    if (code == -1) {
                        if (listener != null) {
                            listener.onResult(-1);
                        }
                    } else {
                        DorbevoNative.getInstance(ctx).nativeDeviceFmtCard(uuid, new OnActionResultListener() {
                            @Override
                            public void onResult(int resultCode) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (listener != null) {
                                            listener.onResult(resultCode);
                                        }
                                    }
                                });
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Reads the days that hold recordings. AP uuids use nativeGetRecDates with the AP flag true;
     * other uuids use nativeDeviceSDCardRecDay after checkConn. A failed check gives -1, null
     * dates and 0 for today.
     */
    public void getSDcardRecDay(String uuid, OnGetRecDatesListener listener) {
        if (apConnList.contains(uuid)) {
            DorbevoNative.getInstance(ctx).nativeGetRecDates(uuid, true, new OnGetRecDatesListener() {
                @Override
                public void onRecDates(int code, int[] dates, int today) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onRecDates(code, dates, today);
                            }
                        }
                    });
                }
            });
        } else {
            checkConn(uuid, new OnActionResultListener() {
                @Override
                public void onResult(int code) {
                    if (code == -1) {
                        if (listener != null) {
                            listener.onRecDates(-1, null, 0);
                        }
                    } else {
                        DorbevoNative.getInstance(ctx).nativeDeviceSDCardRecDay(uuid, new OnGetRecDatesListener() {
                            @Override
                            public void onRecDates(int code, int[] recDates, int today) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (listener != null) {
                                            listener.onRecDates(code, recDates, today);
                                        }
                                    }
                                });
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Sends a PTZ movement as type.getIntValue after checkConn passes. There is no AP path for
     * this command.
     */
    public void ptzControl(String uuid, PTZControlType type, OnActionResultListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int code) {
                if (code == -1) {
                    if (listener != null) {
                        listener.onResult(-1);
                    }
                } else {
                    DorbevoNative.getInstance(ctx).nativeDevicePTZControl(uuid, type.getIntValue(), new OnActionResultListener() {
                        @Override
                        public void onResult(int resultCode) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onResult(resultCode);
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Starts a device upgrade. type, ver and pkt are passed unchanged to native code after
     * checkConn passes, and only the final code reaches the listener.
     */
    public void upgrade(String uuid, String type, String ver, String pkt, OnActionResultListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int code) {
                if (code == -1) {
                    if (listener != null) {
                        listener.onResult(-1);
                    }
                } else {
                    DorbevoNative.getInstance(ctx).nativeDeviceUpgrade(uuid, type, ver, pkt, new OnActionResultListener() {
                        @Override
                        public void onResult(int resultCode) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onResult(resultCode);
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Factory-resets the device over the routed link. The uuid is not removed from apConnList, so
     * a listed uuid stays on the AP path afterwards.
     */
    public void factoryReset(String uuid, OnActionResultListener listener) {
        if (apConnList.contains(uuid)) {
            DorbevoNative.getInstance(ctx).nativeAPReset(uuid, new OnActionResultListener() {
                @Override
                public void onResult(int resultCode) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onResult(resultCode);
                            }
                        }
                    });
                }
            });
        } else {
            checkConn(uuid, new OnActionResultListener() {
                @Override
                public void onResult(int code) {
                    if (code == -1) {
                        if (listener != null) {
                            listener.onResult(-1);
                        }
                    } else {
                        DorbevoNative.getInstance(ctx).nativeDeviceFactoryReset(uuid, new OnActionResultListener() {
                            @Override
                            public void onResult(int resultCode) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (listener != null) {
                                            listener.onResult(resultCode);
                                        }
                                    }
                                });
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Unbinds userId from the device over the routed link, passing both strings unchanged.
     */
    public void unbindDevice(String uuid, String userId, OnActionResultListener listener) {
        if (apConnList.contains(uuid)) {
            DorbevoNative.getInstance(ctx).nativeAPUnbind(uuid, userId, new OnActionResultListener() {
                @Override
                public void onResult(int resultCode) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onResult(resultCode);
                            }
                        }
                    });
                }
            });
        } else {
            checkConn(uuid, new OnActionResultListener() {
                @Override
                public void onResult(int code) {
                    if (code == -1) {
                        if (listener != null) {
                            listener.onResult(-1);
                        }
                    } else {
                        DorbevoNative.getInstance(ctx).nativeDeviceUnbindDevice(uuid, userId, new OnActionResultListener() {
                            @Override
                            public void onResult(int resultCode) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (listener != null) {
                                            listener.onResult(resultCode);
                                        }
                                    }
                                });
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Reads the battery level. Both paths answer with a BatteryInfo object, and a failed check
     * gives -1 and null.
     */
    public void getBatteryLevel(String uuid, OnGetBatteryListener listener) {
        if (apConnList.contains(uuid)) {
            DorbevoNative.getInstance(ctx).nativeAPGetBatteryLevel(uuid, new OnGetBatteryListener() {
                @Override
                public void onGetBatteryResult(int code, BatteryInfo info) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onGetBatteryResult(code, info);
                            }
                        }
                    });
                }
            });
        } else {
            checkConn(uuid, new OnActionResultListener() {
                @Override
                public void onResult(int code) {
                    if (code == -1) {
                        if (listener != null) {
                            listener.onGetBatteryResult(-1, null);
                        }
                    } else {
                        DorbevoNative.getInstance(ctx).nativeGetBatteryLevel(uuid, new OnGetBatteryListener() {
                            @Override
                            public void onGetBatteryResult(int code, BatteryInfo info) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (listener != null) {
                                            listener.onGetBatteryResult(code, info);
                                        }
                                    }
                                });
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Reads device information over the AP link only. Any other uuid gets -1 and null info at
     * once, synchronously on the caller's thread, and an error line is logged.
     */
    public void getDevInfo(String uuid, OnGetDevInfoListener listener) {
        if (apConnList.contains(uuid)) {
            DorbevoNative.getInstance(ctx).nativeGetDevInfo(uuid, new OnGetDevInfoListener() {
                @Override
                public void onDevInfo(int code, DevInfo info) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onDevInfo(code, info);
                            }
                        }
                    });
                }
            });
        } else {
            if (listener != null) {
                listener.onDevInfo(-1, null);
            }
            NLog.e("DeviceCmdService", "NOT Implement");
        }
    }


    /**
     * Sends one heartbeat over the routed link. The AP and device native calls both reply with a
     * single error code, which is re-posted to the main thread.
     */
    public void heartBeat(String uuid, final OnActionResultListener listener) {
        if (apConnList.contains(uuid)) {
            DorbevoNative.getInstance(ctx).nativeAPXHeartBeat(uuid, new OnActionResultListener() {
                @Override
                public void onResult(final int errCode) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onResult(errCode);
                            }
                        }
                    });
                }
            });
        } else {
            checkConn(uuid, new OnActionResultListener() {
                @Override
                public void onResult(int errCode) {
                    if (errCode == -1) {
                        if (listener != null) {
                            listener.onResult(-1);
                        }
                        // The early return replaces an else block, so the native heartbeat below
                        // runs only after a passing check.
                        return;
                    }

                    DorbevoNative.getInstance(ctx).nativeXHeartBeat(uuid, new OnActionResultListener() {
                        @Override
                        public void onResult(final int errCode) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onResult(errCode);
                                    }
                                }
                            });
                        }
                    });
                }
            });
        }
    }

    /**
     * Reads AP mode through checkConn only. State 4 is true, and a failed check gives (-1, false).
     */
    public void getApMode(final String uuid, final OnSwitchStateListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int errCode) {
                if (errCode == -1) {
                    if (listener != null) {
                        listener.onStateInfo(-1, false);
                    }
                    return;
                }

                DorbevoNative.getInstance(ctx).nativeDeviceGetApModeStatus(uuid, new OnGetStateListener() {
                    @Override
                    public void onGetStateResult(int errCode, int state) {
                        // The conversion to a boolean happens on the native callback thread and is
                        // captured in finals, so the Runnable only forwards the values.
                        final int fErrCode = errCode;
                        final boolean fState = state == 4;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onStateInfo(fErrCode, fState);
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Sets AP mode as 4 or 5 after checkConn passes. apConnList is never consulted, so a device
     * known only through apNewConn must also pass the connection check.
     */
    public void setApMode(String uuid, final boolean state, final OnActionResultListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int errCode) {
                if (errCode == -1) {
                    if (listener != null) {
                        listener.onResult(-1);
                    }
                    return;
                }

                DorbevoNative.getInstance(ctx).nativeDeviceSetApModeStatus(uuid, state ? 4 : 5, new OnActionResultListener() {
                    @Override
                    public void onResult(final int errCode) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onResult(errCode);
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Reads the motion area description through checkConn only; a failed check gives -1 and null
     * areaInfo.
     */
    public void getMTAreaInfo(final String uuid, final OnGetMTAreaListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int errCode) {
                if (errCode == -1) {
                    if (listener != null) {
                        listener.onGetAreaInfoResult(-1, null);
                    }
                    return;
                }

                DorbevoNative.getInstance(ctx).nativeDeviceGetMTArea(uuid, new OnGetMTAreaListener() {
                    @Override
                    public void onGetAreaInfoResult(final int errCode, final MTAreaInfo areaInfo) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onGetAreaInfoResult(errCode, areaInfo);
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Writes areaInfo as given after checkConn passes. The object is handed to native code without
     * validation in this class.
     */
    public void setMTAreaInfo(final String uuid, final MTAreaInfo areaInfo, final OnActionResultListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int errCode) {
                if (errCode == -1) {
                    if (listener != null) {
                        listener.onResult(-1);
                    }
                    return;
                }

                DorbevoNative.getInstance(ctx).nativeDeviceSetMTArea(uuid, areaInfo, new OnActionResultListener() {
                    @Override
                    public void onResult(final int errCode) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onResult(errCode);
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    // hub
    public int hubRemoveSubDev(String uuid, String subUuid) {
        // Synchronous hub call with no checkConn and no handler. The native return code goes
        // straight back to the caller, on the caller's thread.
        int iRet = DorbevoNative.getInstance(ctx).nativeHubRemoveSubDev(uuid, subUuid);
        return iRet;
    }

    /**
     * Synchronous like hubRemoveSubDev: the caller's thread waits for the native call, and its int
     * result is returned unchanged.
     */
    public int hubAddSubDev(String uuid, String subUuid, int subIconIndex) {
        int iRet = DorbevoNative.getInstance(ctx).nativeHubAddSubDev(uuid, subUuid);
        return iRet;
    }

    /**
     * Reboots the hub after a passing checkConn. The hub commands all follow this check, send and
     * post shape.
     */
    public void hubReboot(String uuid, final OnActionResultListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int errCode) {
                if (errCode == -1) {
                    if (listener != null) {
                        listener.onResult(-1);
                    }
                    return;
                }

                DorbevoNative.getInstance(ctx).nativeHubReboot(uuid, new OnActionResultListener() {
                    @Override
                    public void onResult(final int errCode) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onResult(errCode);
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Resets the hub. A failed check answers -1 without sending anything.
     */
    public void hubReset(String uuid, final OnActionResultListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int errCode) {
                if (errCode == -1) {
                    if (listener != null) {
                        listener.onResult(-1);
                    }
                    return;
                }

                DorbevoNative.getInstance(ctx).nativeHubReset(uuid, new OnActionResultListener() {
                    @Override
                    public void onResult(final int errCode) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onResult(errCode);
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Unbinds userId from the hub after checkConn passes, passing the string unchanged.
     */
    public void hubUnbind(String uuid, String userId, final OnActionResultListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int errCode) {
                if (errCode == -1) {
                    if (listener != null) {
                        listener.onResult(-1);
                    }
                    return;
                }

                DorbevoNative.getInstance(ctx).nativeHubUnbind(uuid, userId, new OnActionResultListener() {
                    @Override
                    public void onResult(final int errCode) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onResult(errCode);
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Reads the hub LED switch. State 4 is true, and a failed check gives (-1, false).
     */
    public void hubGetLed(String uuid, final OnSwitchStateListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int errCode) {
                if (errCode == -1) {
                    if (listener != null) {
                        listener.onStateInfo(-1, false);
                    }
                    return;
                }

                DorbevoNative.getInstance(ctx).nativeHubGetLed(uuid, new OnGetStateListener() {
                    @Override
                    public void onGetStateResult(int errCode, int state) {
                        final int fErrCode = errCode;
                        final boolean fState = state == 4;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onStateInfo(fErrCode, fState);
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Writes the hub LED switch as 4 for on and 5 for off.
     */
    public void hubSetLed(String uuid, final boolean ledOn, final OnActionResultListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int errCode) {
                if (errCode == -1) {
                    if (listener != null) {
                        listener.onResult(-1);
                    }
                    return;
                }

                DorbevoNative.getInstance(ctx).nativeHubSetLed(uuid, ledOn ? 4 : 5, new OnActionResultListener() {
                    @Override
                    public void onResult(final int errCode) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onResult(errCode);
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Reads the hub time. The native reply's second to fourth arguments go by position into the
     * listener's second to fourth slots, so the int timezone, float timeRegion and int summer land
     * there in that order. A failed check sends zeros.
     */
    public void hubGetTime(String uuid, final OnGetTimeListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int errCode) {
                if (errCode == -1) {
                    if (listener != null) {
                        listener.onGetTime(-1, 0, 0, 0);
                    }
                    return;
                }

                DorbevoNative.getInstance(ctx).nativeHubGetTime(uuid, new OnGetTimeListener() {
                    @Override
                    public void onGetTime(int errCode, int timezone, float timeRegion, int summer) {
                        final int fErrCode = errCode;
                        final int fTimezone = timezone;
                        final float fTimeRegion = timeRegion;
                        final int fSummer = summer;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onGetTime(fErrCode, fTimezone, fTimeRegion, fSummer);
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Writes mode, timezone and summer unchanged to the hub after checkConn passes.
     */
    public void hubSetTime(String uuid, final int mode, final float timezone, final int summer, final OnActionResultListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int errCode) {
                if (errCode == -1) {
                    if (listener != null) {
                        listener.onResult(-1);
                    }
                    return;
                }

                DorbevoNative.getInstance(ctx).nativeHubSetTime(uuid, mode, timezone, summer, new OnActionResultListener() {
                    @Override
                    public void onResult(final int errCode) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onResult(errCode);
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Reads hub information. The native call always gets false for its flag here, since this
     * method has no AP branch.
     */
    public void hubGetInfo(String uuid, final OnGetHubInfoListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int errCode) {
                if (errCode == -1) {
                    if (listener != null) {
                        listener.onGetHubInfo(-1, null);
                    }
                    return;
                }

                DorbevoNative.getInstance(ctx).nativeHubGetInfo(uuid, false, new OnGetHubInfoListener() {
                    @Override
                    public void onGetHubInfo(int errCode, HubInfo hubInfo) {
                        final int fErrCode = errCode;
                        final HubInfo fInfo = hubInfo;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onGetHubInfo(fErrCode, fInfo);
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Formats the hub's SD card after a passing checkConn and reports the native code.
     */
    public void hubSDcardFmt(String uuid, final OnActionResultListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int errCode) {
                if (errCode == -1) {
                    if (listener != null) {
                        listener.onResult(-1);
                    }
                    return;
                }

                DorbevoNative.getInstance(ctx).nativeHubSDcardFmt(uuid, new OnActionResultListener() {
                    @Override
                    public void onResult(final int errCode) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onResult(errCode);
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Reads the hub's SD card status. Unlike getFormatInfo, the caller's listener is the plain
     * OnGetFormatInfoListener, and a failed check gives -1 with null.
     */
    public void hubSDcardStatus(String uuid, final OnGetFormatInfoListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int errCode) {
                if (errCode == -1) {
                    if (listener != null) {
                        listener.onGetFormatInfo(-1, null);
                    }
                    return;
                }

                DorbevoNative.getInstance(ctx).nativeHubSDcardStatus(uuid, new OnGetFormatInfoListener() {
                    @Override
                    public void onGetFormatInfo(int errCode, FormatInfo formatInfo) {
                        final int fErrCode = errCode;
                        final FormatInfo fFormatInfo = formatInfo;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onGetFormatInfo(fErrCode, fFormatInfo);
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Starts a hub upgrade, passing action, host, file and md5 unchanged to native code after the
     * check.
     */
    public void hubUpgrade(String uuid, String action, String host, String file, String md5, final OnActionResultListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int errCode) {
                if (errCode == -1) {
                    if (listener != null) {
                        listener.onResult(-1);
                    }
                    return;
                }

                DorbevoNative.getInstance(ctx).nativeHubUpgrade(uuid, action, host, file, md5, new OnActionResultListener() {
                    @Override
                    public void onResult(final int errCode) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onResult(errCode);
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Starts a combined upgrade described by comboUpgradeInfo, which is passed to native code as
     * given.
     */
    public void hubComboUpgrade(String uuid, ComboUpgradeInfo comboUpgradeInfo, final OnActionResultListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int errCode) {
                if (errCode == -1) {
                    if (listener != null) {
                        listener.onResult(-1);
                    }
                    return;
                }

                DorbevoNative.getInstance(ctx).nativeHubComboUpgrade(uuid, comboUpgradeInfo, new OnActionResultListener() {
                    @Override
                    public void onResult(final int errCode) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onResult(errCode);
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Starts the hub's auth step after checkConn passes; hubStopAuth is the matching stop command.
     */
    public void hubStartAuth(String uuid, final OnActionResultListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int errCode) {
                if (errCode == -1) {
                    if (listener != null) {
                        listener.onResult(-1);
                    }
                    return;
                }

                DorbevoNative.getInstance(ctx).nativeHubStartAuth(uuid, new OnActionResultListener() {
                    @Override
                    public void onResult(final int errCode) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onResult(errCode);
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Stop counterpart of hubStartAuth, with the same check and the same reply handling.
     */
    public void hubStopAuth(String uuid, final OnActionResultListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int errCode) {
                if (errCode == -1) {
                    if (listener != null) {
                        listener.onResult(-1);
                    }
                    return;
                }

                DorbevoNative.getInstance(ctx).nativeHubStopAuth(uuid, new OnActionResultListener() {
                    @Override
                    public void onResult(final int errCode) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onResult(errCode);
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Reads the hub ringtone index as a raw int. A failed check gives (-1, 0), so 0 means
     * something only when the code is not -1.
     */
    public void hubGetRingtoneIndex(String uuid, final OnGetStateListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int errCode) {
                if (errCode == -1) {
                    if (listener != null) {
                        listener.onGetStateResult(-1, 0);
                    }
                    return;
                }

                DorbevoNative.getInstance(ctx).nativeHubGetRingtoneIndex(uuid, new OnGetStateListener() {
                    @Override
                    public void onGetStateResult(int errCode, int state) {
                        final int fErrCode = errCode;
                        final int fState = state;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onGetStateResult(fErrCode, fState);
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Writes index unchanged to the hub. No range check happens in this class.
     */
    public void hubSetRingtoneIndex(String uuid, final int index, final OnActionResultListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int errCode) {
                if (errCode == -1) {
                    if (listener != null) {
                        listener.onResult(-1);
                    }
                    return;
                }

                DorbevoNative.getInstance(ctx).nativeHubSetRingtoneIndex(uuid, index, new OnActionResultListener() {
                    @Override
                    public void onResult(final int errCode) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onResult(errCode);
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Reads the hub ringtone volume as a raw int, with (-1, 0) from a failed check.
     */
    public void hubGetRingtoneVolume(String uuid, final OnGetStateListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int errCode) {
                if (errCode == -1) {
                    if (listener != null) {
                        listener.onGetStateResult(-1, 0);
                    }
                    return;
                }

                DorbevoNative.getInstance(ctx).nativeHubGetRingtoneVolume(uuid, new OnGetStateListener() {
                    @Override
                    public void onGetStateResult(int errCode, int state) {
                        final int fErrCode = errCode;
                        final int fState = state;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onGetStateResult(fErrCode, fState);
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Writes volume unchanged to the hub after checkConn passes.
     */
    public void hubSetRingtoneVolume(String uuid, final int volume, final OnActionResultListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int errCode) {
                if (errCode == -1) {
                    if (listener != null) {
                        listener.onResult(-1);
                    }
                    return;
                }

                DorbevoNative.getInstance(ctx).nativeHubSetRingtoneVolume(uuid, volume, new OnActionResultListener() {
                    @Override
                    public void onResult(final int errCode) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onResult(errCode);
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Asks the hub to download a ringtone, passing filename and filePath unchanged. Only the final
     * result code reaches the listener.
     */
    public void hubDownloadRingtone(String uuid, final String filename, final String filePath, final OnActionResultListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int errCode) {
                if (errCode == -1) {
                    if (listener != null) {
                        listener.onResult(-1);
                    }
                    return;
                }

                DorbevoNative.getInstance(ctx).nativeHubDownloadRingtone(uuid, filename, filePath, new OnActionResultListener() {
                    @Override
                    public void onResult(final int errCode) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onResult(errCode);
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Reads doorbell hub information through checkConn only; a failed check gives -1 and null.
     */
    public void hubGetDoorbellHubInfo(String uuid, final OnGetDoorbellHubInfoListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int errCode) {
                if (errCode == -1) {
                    if (listener != null) {
                        listener.onInfo(-1, null);
                    }
                    return;
                }

                DorbevoNative.getInstance(ctx).nativeHubGetDoorbellInfo(uuid, new OnGetDoorbellHubInfoListener() {
                    @Override
                    public void onInfo(final int errCode, final DoorbellHubInfo info) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onInfo(errCode, info);
                                }
                            }
                        });
                    }
                });
            }
        });
    }


    /**
     * Version-two doorbell hub read. The reply type and failure value match the first version, but
     * a separate native call answers it.
     */
    public void hubGetDoorbellHubInfoV2(final String uuid, final OnGetDoorbellHubInfoListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int result) {
                if (result == -1) {
                    if (listener != null) {
                        listener.onInfo(-1, null);
                    }
                } else {
                    DorbevoNative.getInstance(ctx).nativeHubGetDoorbellInfoV2(uuid, new OnGetDoorbellHubInfoListener() {
                        @Override
                        public void onInfo(final int result, final DoorbellHubInfo info) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onInfo(result, info);
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Reads the hub loop recording switch; state 4 is true.
     */
    public void hubGetLoopRec(final String uuid, final OnSwitchStateListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int result) {
                if (result == -1) {
                    if (listener != null) {
                        listener.onStateInfo(-1, false);
                    }
                } else {
                    DorbevoNative.getInstance(ctx).nativeHubGetLoopRec(uuid, new OnGetStateListener() {
                        @Override
                        public void onGetStateResult(final int result, final int state) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onStateInfo(result, state == 4);
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Writes the hub loop recording switch as 4 or 5.
     */
    public void hubSetLoopRec(final String uuid, final boolean open, final OnActionResultListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int result) {
                if (result == -1) {
                    if (listener != null) {
                        listener.onResult(-1);
                    }
                } else {
                    DorbevoNative.getInstance(ctx).nativeHubSetLoopRec(uuid, open ? 4 : 5, new OnActionResultListener() {
                        @Override
                        public void onResult(final int result) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onResult(result);
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Reboots a camera after checkConn passes. There is no AP branch.
     */
    public void camReboot(final String uuid, final OnActionResultListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int result) {
                if (result == -1) {
                    if (listener != null) {
                        listener.onResult(-1);
                    }
                } else {
                    DorbevoNative.getInstance(ctx).nativeCamReboot(uuid, new OnActionResultListener() {
                        @Override
                        public void onResult(final int result) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onResult(result);
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Unbinds userId from a camera after checkConn passes.
     */
    public void camUnbind(final String uuid, final String userId, final OnActionResultListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int result) {
                if (result == -1) {
                    if (listener != null) {
                        listener.onResult(-1);
                    }
                } else {
                    DorbevoNative.getInstance(ctx).nativeCamUnbind(uuid, userId, new OnActionResultListener() {
                        @Override
                        public void onResult(final int result) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onResult(result);
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Reads the camera video rotation switch; state 4 is true.
     */
    public void camGetVidRotate(final String uuid, final OnSwitchStateListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int result) {
                if (result == -1) {
                    if (listener != null) {
                        listener.onStateInfo(-1, false);
                    }
                } else {
                    DorbevoNative.getInstance(ctx).nativeCamGetVidRotate(uuid, new OnGetStateListener() {
                        @Override
                        public void onGetStateResult(final int result, final int state) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onStateInfo(result, state == 4);
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Writes the camera video rotation switch as 4 or 5.
     */
    public void camSetVidRotate(final String uuid, final boolean open, final OnActionResultListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int result) {
                if (result == -1) {
                    if (listener != null) {
                        listener.onResult(-1);
                    }
                } else {
                    DorbevoNative.getInstance(ctx).nativeCamSetVidRotate(uuid, open ? 4 : 5, new OnActionResultListener() {
                        @Override
                        public void onResult(final int result) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onResult(result);
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Reads the IR mode. One native call serves both paths, with true for an AP uuid and false
     * after a passing check. The state is converted by IRMode.getIRMode.
     */
    public void camGetIR(final String uuid, final OnIRModeListener listener) {
        if (apConnList.contains(uuid)) {
            DorbevoNative.getInstance(ctx).nativeGetIR(uuid, true, new OnGetStateListener() {
                @Override
                public void onGetStateResult(final int result, final int state) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onIR(result, IRMode.getIRMode(state));
                            }
                        }
                    });
                }
            });
        } else {
            checkConn(uuid, new OnActionResultListener() {
                @Override
                public void onResult(int result) {
                    if (result == -1) {
                        if (listener != null) {
                            // IR_MODE_OFF is only a filler beside -1; it does not mean the device
                            // reported its IR as off.
                            listener.onIR(-1, IRMode.IR_MODE_OFF);
                        }
                    } else {
                        DorbevoNative.getInstance(ctx).nativeGetIR(uuid, false, new OnGetStateListener() {
                            @Override
                            public void onGetStateResult(final int result, final int state) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (listener != null) {
                                            listener.onIR(result, IRMode.getIRMode(state));
                                        }
                                    }
                                });
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Writes irMode.getIntValue, with the AP flag chosen by apConnList membership.
     */
    public void camSetIR(final String uuid, final IRMode irMode, final OnActionResultListener listener) {
        if (apConnList.contains(uuid)) {
            DorbevoNative.getInstance(ctx).nativeSetIR(uuid, true, irMode.getIntValue(), new OnActionResultListener() {
                @Override
                public void onResult(final int result) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onResult(result);
                            }
                        }
                    });
                }
            });
        } else {
            checkConn(uuid, new OnActionResultListener() {
                @Override
                public void onResult(int result) {
                    if (result == -1) {
                        if (listener != null) {
                            listener.onResult(-1);
                        }
                    } else {
                        DorbevoNative.getInstance(ctx).nativeSetIR(uuid, false, irMode.getIntValue(), new OnActionResultListener() {
                            @Override
                            public void onResult(final int result) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (listener != null) {
                                            listener.onResult(result);
                                        }
                                    }
                                });
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Reads PIR settings as a PirState object built by native code; a failed check gives -1 and
     * null.
     */
    public void camGetPIRMode(final String uuid, final OnGetPirStateListener listener) {
        if (apConnList.contains(uuid)) {
            DorbevoNative.getInstance(ctx).nativeGetPIRMode(uuid, true, new OnGetPirStateListener() {
                @Override
                public void onGetPirState(final int result, final PirState pirState) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onGetPirState(result, pirState);
                            }
                        }
                    });
                }
            });
        } else {
            checkConn(uuid, new OnActionResultListener() {
                @Override
                public void onResult(int result) {
                    if (result == -1) {
                        if (listener != null) {
                            listener.onGetPirState(-1, null);
                        }
                    } else {
                        DorbevoNative.getInstance(ctx).nativeGetPIRMode(uuid, false, new OnGetPirStateListener() {
                            @Override
                            public void onGetPirState(final int result, final PirState pirState) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (listener != null) {
                                            listener.onGetPirState(result, pirState);
                                        }
                                    }
                                });
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Writes a PirState object as given, with the AP flag true for listed uuids.
     */
    public void camSetPIRMode(final String uuid, final PirState state, final OnActionResultListener listener) {
        if (apConnList.contains(uuid)) {
            DorbevoNative.getInstance(ctx).nativeSetPIRMode(uuid, true, state, new OnActionResultListener() {
                @Override
                public void onResult(final int result) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onResult(result);
                            }
                        }
                    });
                }
            });
        } else {
            checkConn(uuid, new OnActionResultListener() {
                @Override
                public void onResult(int result) {
                    if (result == -1) {
                        if (listener != null) {
                            listener.onResult(-1);
                        }
                    } else {
                        DorbevoNative.getInstance(ctx).nativeSetPIRMode(uuid, false, state, new OnActionResultListener() {
                            @Override
                            public void onResult(final int result) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (listener != null) {
                                            listener.onResult(result);
                                        }
                                    }
                                });
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Reads the PIR plan as a boolean array from native code. This class neither copies it nor
     * checks its length, and a failed check gives null.
     */
    public void camGetPIRPlan(final String uuid, final OnGetPirPlanListener listener) {
        if (apConnList.contains(uuid)) {
            DorbevoNative.getInstance(ctx).nativeGetPIRPlan(uuid, true, new OnGetPirPlanListener() {
                @Override
                public void onGetPirPlan(final int result, final boolean[] pirPlan) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onGetPirPlan(result, pirPlan);
                            }
                        }
                    });
                }
            });
        } else {
            checkConn(uuid, new OnActionResultListener() {
                @Override
                public void onResult(int result) {
                    if (result == -1) {
                        if (listener != null) {
                            listener.onGetPirPlan(-1, null);
                        }
                    } else {
                        DorbevoNative.getInstance(ctx).nativeGetPIRPlan(uuid, false, new OnGetPirPlanListener() {
                            @Override
                            public void onGetPirPlan(final int result, final boolean[] pirPlan) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (listener != null) {
                                            listener.onGetPirPlan(result, pirPlan);
                                        }
                                    }
                                });
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Writes a PirPlan object through the routed native call, with the flag chosen by membership.
     */
    public void camSetPIRPlan(final String uuid, final PirPlan plan, final OnActionResultListener listener) {
        if (apConnList.contains(uuid)) {
            DorbevoNative.getInstance(ctx).nativeSetPIRPlan(uuid, true, plan, new OnActionResultListener() {
                @Override
                public void onResult(final int result) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onResult(result);
                            }
                        }
                    });
                }
            });
        } else {
            checkConn(uuid, new OnActionResultListener() {
                @Override
                public void onResult(int result) {
                    if (result == -1) {
                        if (listener != null) {
                            listener.onResult(-1);
                        }
                    } else {
                        DorbevoNative.getInstance(ctx).nativeSetPIRPlan(uuid, false, plan, new OnActionResultListener() {
                            @Override
                            public void onResult(final int result) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (listener != null) {
                                            listener.onResult(result);
                                        }
                                    }
                                });
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Reads the PD mode switch through checkConn only; state 4 is true.
     */
    public void camGetPDMode(final String uuid, final OnSwitchStateListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int result) {
                if (result == -1) {
                    if (listener != null) {
                        listener.onStateInfo(-1, false);
                    }
                } else {
                    DorbevoNative.getInstance(ctx).nativeCamGetPDMode(uuid, new OnGetStateListener() {
                        @Override
                        public void onGetStateResult(final int result, final int state) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onStateInfo(result, state == 4);
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Writes the PD mode switch as 4 or 5. There is no AP branch.
     */
    public void camSetPDMode(final String uuid, final boolean open, final OnActionResultListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int result) {
                if (result == -1) {
                    if (listener != null) {
                        listener.onResult(-1);
                    }
                } else {
                    DorbevoNative.getInstance(ctx).nativeCamSetPDMode(uuid, open ? 4 : 5, new OnActionResultListener() {
                        @Override
                        public void onResult(final int result) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onResult(result);
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Reads the FD mode switch through checkConn only; state 4 is true.
     */
    public void camGetFDMode(final String uuid, final OnSwitchStateListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int result) {
                if (result == -1) {
                    if (listener != null) {
                        listener.onStateInfo(-1, false);
                    }
                } else {
                    DorbevoNative.getInstance(ctx).nativeCamGetFDMode(uuid, new OnGetStateListener() {
                        @Override
                        public void onGetStateResult(final int result, final int state) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onStateInfo(result, state == 4);
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Writes the FD mode switch as 4 or 5.
     */
    public void camSetFDMode(final String uuid, final boolean open, final OnActionResultListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int result) {
                if (result == -1) {
                    if (listener != null) {
                        listener.onResult(-1);
                    }
                } else {
                    DorbevoNative.getInstance(ctx).nativeCamSetFDMode(uuid, open ? 4 : 5, new OnActionResultListener() {
                        @Override
                        public void onResult(final int result) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onResult(result);
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Reads the AI mode switch, choosing the AP flag by apConnList membership. State 4 is true.
     */
    public void camGetAIMode(final String uuid, final OnSwitchStateListener listener) {
        if (apConnList.contains(uuid)) {
            DorbevoNative.getInstance(ctx).nativeGetAIMode(uuid, true, new OnGetStateListener() {
                @Override
                public void onGetStateResult(final int result, final int state) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onStateInfo(result, state == 4);
                            }
                        }
                    });
                }
            });
        } else {
            checkConn(uuid, new OnActionResultListener() {
                @Override
                public void onResult(int result) {
                    if (result == -1) {
                        if (listener != null) {
                            listener.onStateInfo(-1, false);
                        }
                    } else {
                        DorbevoNative.getInstance(ctx).nativeGetAIMode(uuid, false, new OnGetStateListener() {
                            @Override
                            public void onGetStateResult(final int result, final int state) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (listener != null) {
                                            listener.onStateInfo(result, state == 4);
                                        }
                                    }
                                });
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Writes the AI mode switch as 4 or 5 through the routed native call.
     */
    public void camSetAIMode(final String uuid, final boolean open, final OnActionResultListener listener) {
        if (apConnList.contains(uuid)) {
            DorbevoNative.getInstance(ctx).nativeSetAIMode(uuid, true, open ? 4 : 5, new OnActionResultListener() {
                @Override
                public void onResult(final int result) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onResult(result);
                            }
                        }
                    });
                }
            });
        } else {
            checkConn(uuid, new OnActionResultListener() {
                @Override
                public void onResult(int result) {
                    if (result == -1) {
                        if (listener != null) {
                            listener.onResult(-1);
                        }
                    } else {
                        DorbevoNative.getInstance(ctx).nativeSetAIMode(uuid, false, open ? 4 : 5, new OnActionResultListener() {
                            @Override
                            public void onResult(final int result) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (listener != null) {
                                            listener.onResult(result);
                                        }
                                    }
                                });
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Reads sub-camera information, with the AP flag chosen by membership. A failed check gives -1
     * and a null CameraInfo.
     */
    public void camGetInfo(final String uuid, final OnGetSubCamInfoListener listener) {
        if (apConnList.contains(uuid)) {
            DorbevoNative.getInstance(ctx).nativeCamGetInfo(uuid, true, new OnGetSubCamInfoListener() {
                @Override
                public void onSubCamInfo(final int result, final CameraInfo info) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onSubCamInfo(result, info);
                            }
                        }
                    });
                }
            });
        } else {
            checkConn(uuid, new OnActionResultListener() {
                @Override
                public void onResult(int result) {
                    if (result == -1) {
                        if (listener != null) {
                            listener.onSubCamInfo(-1, null);
                        }
                    } else {
                        DorbevoNative.getInstance(ctx).nativeCamGetInfo(uuid, false, new OnGetSubCamInfoListener() {
                            @Override
                            public void onSubCamInfo(final int result, final CameraInfo info) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (listener != null) {
                                            listener.onSubCamInfo(result, info);
                                        }
                                    }
                                });
                            }
                        });
                    }
                }
            });
        }
    }


    /**
     * Reads recording dates through the same native call that getSDcardRecDay uses on its AP path.
     * Here the flag is always false and checkConn always runs first, even for listed uuids.
     */
    public void camGetRecDates(String uuid, OnGetRecDatesListener listener) {
        checkConn(uuid, (result) -> {
            if(result == -1) {
                if(listener != null) {
                    listener.onRecDates(-1, null, 0);
                }
                return;
            }

            DorbevoNative.getInstance(ctx).nativeGetRecDates(uuid, false, new OnGetRecDatesListener() {
                @Override
                public void onRecDates(int errorCode, int[] weekDays, int weekStart) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(listener != null) {
                                listener.onRecDates(errorCode, weekDays, weekStart);
                            }
                        }
                    });
                }
            });
        });
    }

    /**
     * Reads recording fragments from an int timestamp ts, unlike getSDcardRecordList, which takes
     * a long. checkConn runs for every uuid.
     */
    public void camGetRecList(String uuid, int ts, OnGetSdcardRecordListener listener) {
        checkConn(uuid, (result) -> {
            if(result == -1) {
                if(listener != null) {
                    listener.onGetSdcardRecordInfo(-1, null);
                }
                return;
            }

            DorbevoNative.getInstance(ctx).nativeCamGetRecList(uuid, ts, new OnGetSdcardRecordListener() {
                @Override
                public void onGetSdcardRecordInfo(int errorCode, RecordFragment[] timeLineList) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(listener != null) {
                                listener.onGetSdcardRecordInfo(errorCode, timeLineList);
                            }
                        }
                    });
                }
            });
        });
    }

    /**
     * Starts a camera upgrade, passing local, newVer, url and info unchanged once checkConn
     * passes.
     */
    public void camUpgrade(String uuid, String local, String newVer, String url, String info, OnActionResultListener listener) {
        checkConn(uuid, (result) -> {
            if(result == -1) {
                if(listener != null) {
                    listener.onResult(-1);
                }
                return;
            }

            DorbevoNative.getInstance(ctx).nativeCamUpgrade(uuid, local, newVer, url, info, new OnActionResultListener() {
                @Override
                public void onResult(int errorCode) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(listener != null) {
                                listener.onResult(errorCode);
                            }
                        }
                    });
                }
            });
        });
    }

    /**
     * Reads the doorbell press audio switch through checkConn only. A failed check gives (-1,
     * false).
     */
    public void camGetDoorbellPressAudio(String uuid, OnSwitchStateListener listener) {
        checkConn(uuid, (result) -> {
            if(result == -1) {
                if(listener != null) {
                    listener.onStateInfo(-1, false);
                }
                return;
            }

            DorbevoNative.getInstance(ctx).nativeCamGetDoorbellPressAudio(uuid, new OnGetStateListener() {
                @Override
                public void onGetStateResult(int errorCode, int state) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(listener != null) {
                                // reports the native error code together with the state
                                listener.onStateInfo(errorCode, state == 4);
                            }
                        }
                    });
                }
            });
        });
    }

    /**
     * Writes the doorbell press audio switch as 4 or 5.
     */
    public void camSetDoorbellPressAudio(String uuid, boolean isOpen, OnActionResultListener listener) {
        checkConn(uuid, (result) -> {
            if(result == -1) {
                if(listener != null) {
                    listener.onResult(-1);
                }
                return;
            }

            DorbevoNative.getInstance(ctx).nativeCamSetDoorbellPressAudio(uuid, isOpen ? 4 : 5, new OnActionResultListener() {
                @Override
                public void onResult(int errorCode) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(listener != null) {
                                listener.onResult(errorCode);
                            }
                        }
                    });
                }
            });
        });
    }

    /**
     * Reads the quick reply message list as a String array; a failed check gives -1 and null.
     */
    public void camGetDoorbellQuickReplyMsgList(String uuid, OnGetQuickReplyMsgListResultListener listener) {
        checkConn(uuid, (result) -> {
            if(result == -1) {
                if(listener != null) {
                    listener.onResult(-1, null);
                }
                return;
            }

            DorbevoNative.getInstance(ctx).nativeCamGetQuickReplyMsgList(uuid, new OnGetQuickReplyMsgListResultListener() {
                @Override
                public void onResult(int errorCode, String[] list) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(listener != null) {
                                listener.onResult(errorCode, list);
                            }
                        }
                    });
                }
            });
        });
    }

    /**
     * Uploads a quick reply audio file in 1024-byte blocks and reports one combined result once
     * every block has been answered. The arguments are checked only after checkConn passes. A bad
     * argument for an offline device therefore still waits out the connection check before
     * failing.
     */
    public void camSendQuickReplyMsg(String uuid, String msgPath, String msgTitle, int msgIndex, OnActionResultListener listener) {
        checkConn(uuid, (result) -> {
            if(result == -1) {
                if(listener != null) {
                    listener.onResult(-1);
                }
                return;
            }

            // An empty path or title, or a negative index, is rejected with -1 before the file is
            // opened.
            if(TextUtils.isEmpty(msgPath) || TextUtils.isEmpty(msgTitle) || msgIndex < 0) {
                NLog.e("DeviceCmdService", "parameter error -> path:" + msgPath + " name:" + msgTitle + " index:" + msgIndex);
                if(listener != null) {
                    listener.onResult(-1);
                }
                return;
            }

            try {
                File file = new File(msgPath);
                // File.length returns 0 for a missing file, so a wrong path fails the size <= 0
                // check below instead of throwing.
                int size = (int) file.length();
                // Files larger than 1048576 bytes (1 MiB) are refused; a file of exactly 1048576
                // bytes is allowed.
                if(size > 1048576) {
                    NLog.e("DeviceCmdService", "file size " + size + " is more larger than max size 1048576");
                    if(listener != null) {
                        listener.onResult(-1);
                    }
                    return;
                }

                if(size <= 0) {
                    NLog.e("DeviceCmdService", "file size " + size + " is zero");
                    if(listener != null) {
                        listener.onResult(-1);
                    }
                    return;
                }

                // An empty uuid is caught only here, after checkConn has already polled for it.
                if(TextUtils.isEmpty(uuid)) {
                    NLog.e("DeviceCmdService", "uuid is invalid");
                    if(listener != null) {
                        listener.onResult(-1);
                    }
                    return;
                }

                SendRingItem sendRingItem;
                // Reuses the item stored for this uuid if there is one. Either way its counters
                // are reset and the item is stored, so counts from an earlier upload to the same
                // uuid do not carry over.
                if(!sendRingToneInfo.containsKey(uuid)) {
                    sendRingItem = new SendRingItem();
                } else {
                    sendRingItem = sendRingToneInfo.get(uuid);
                }

                sendRingItem.sendTimes = 0;
                sendRingItem.succTimes = 0;
                sendRingItem.recvTimes = 0;
                sendRingItem.failTimes = 0;
                sendRingToneInfo.put(uuid, sendRingItem);

                // Opening can throw FileNotFoundException, which is an IOException, so the catch
                // below turns it into -1.
                FileInputStream inputStream = new FileInputStream(file);
                // Block size for each native send. The byteList buffer of this size is refilled on
                // every pass of the loop.
                int warnToneBlockSize = 1024;
                byte[] byteList = new byte[warnToneBlockSize];
                int readPos = 0;
                int read;

                // the file is sent in blocks; the listener is called once every block has been answered
                while((read = inputStream.read(byteList, 0, warnToneBlockSize)) > 0) {
                    // The item was stored just above, so this lookup finds it. sendTimes grows by
                    // one for each block handed to native code.
                    SendRingItem currentItem = sendRingToneInfo.get(uuid);
                    if(currentItem != null) {
                        currentItem.sendTimes = currentItem.sendTimes + 1;
                        sendRingToneInfo.put(uuid, currentItem);
                    }
                    NLog.e("DeviceCmdService", "Send times " + currentItem.sendTimes);

                    // Each call carries the total size, the block's offset readPos and its length
                    // read, plus msgIndex and msgTitle. Example: a 2500-byte file goes out as
                    // three calls with offsets 0, 1024 and 2048 and lengths 1024, 1024 and 452.
                    DorbevoNative.getInstance(ctx).nativeCamSendQuickReplyMsg(uuid, 59, msgIndex, msgTitle, size, readPos, read, byteList, new OnActionResultListener() {
                        @Override
                        public void onResult(int errorCode) {
                            // The loop runs on the main thread inside checkConn's callback, and
                            // handler posts to the main looper. No reply Runnable can run until
                            // the loop has ended, so sendTimes already holds the final block count
                            // when replies are counted.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    SendRingItem receivedItem = sendRingToneInfo.get(uuid);
                                    receivedItem.recvTimes = receivedItem.recvTimes + 1;
                                    if(receivedItem != null) {
                                        // An errorCode of 0 counts as a success; any other code
                                        // counts as a failure.
                                        if(errorCode == 0) {
                                            receivedItem.succTimes = receivedItem.succTimes + 1;
                                        } else {
                                            receivedItem.failTimes = receivedItem.failTimes + 1;
                                        }
                                        NLog.e("DeviceCmdService", "Recv times:" + receivedItem.sendTimes + " success times:" + receivedItem.succTimes + " failed times:" + receivedItem.failTimes);
                                        // Fires once recvTimes catches up with sendTimes. Example:
                                        // with 3 blocks, the third answer makes recvTimes 3 and
                                        // the listener is called. It gets -1 if any of the three
                                        // failed, otherwise 0.
                                        if(receivedItem.sendTimes <= receivedItem.recvTimes) {
                                            NLog.e("DeviceCmdService", "callback");
                                            if(listener != null) {
                                                listener.onResult(receivedItem.failTimes > 0 ? -1 : 0);
                                            }
                                        }
                                    } else {
                                        if(listener != null) {
                                            listener.onResult(errorCode);
                                        }
                                    }
                                }
                            });
                        }
                    });

                    // Advances the offset by the bytes actually read, so the next block's readPos
                    // starts right after this one.
                    readPos += read;
                }
                // Closed after every block has been handed to native code; replies may still be
                // pending at this point.
                inputStream.close();
            } catch (IOException e) {
                // A failure to open or read is logged and reported to the listener as -1.
                e.printStackTrace();
                NLog.e("DeviceCmdService", "have some exception " + e.getMessage());
                if(listener != null) {
                    listener.onResult(-1);
                }
            }
        });
    }

    /**
     * Reads doorbell information through checkConn only; a failed check gives -1 and a null
     * DoorbellInfo.
     */
    public void camGetDoorbellInfo(String uuid, OnGetDoorbellInfoListener listener) {
        checkConn(uuid, (result) -> {
            if(result == -1) {
                if(listener != null) {
                    listener.onInfo(-1, null);
                }
                return;
            }

            DorbevoNative.getInstance(ctx).nativeCamGetDoorbellInfo(uuid, new OnGetDoorbellInfoListener() {
                @Override
                public void onInfo(int errorCode, DoorbellInfo info) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(listener != null) {
                                listener.onInfo(errorCode, info);
                            }
                        }
                    });
                }
            });
        });
    }

    /**
     * Version-two doorbell read, with the same reply type, failure value and routing as
     * camGetDoorbellInfo.
     */
    public void camGetDoorbellInfoV2(String uuid, OnGetDoorbellInfoListener listener) {
        checkConn(uuid, (result) -> {
            if(result == -1) {
                if(listener != null) {
                    listener.onInfo(-1, null);
                }
                return;
            }

            DorbevoNative.getInstance(ctx).nativeCamGetDoorbellInfoV2(uuid, new OnGetDoorbellInfoListener() {
                @Override
                public void onInfo(int errorCode, DoorbellInfo info) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(listener != null) {
                                listener.onInfo(errorCode, info);
                            }
                        }
                    });
                }
            });
        });
    }

    /**
     * Starts the camera alarm after checkConn passes. The listener gets only the native result
     * code.
     */
    public void camStartAlarm(String uuid, OnActionResultListener listener) {
        checkConn(uuid, (result) -> {
            if(result == -1) {
                if(listener != null) {
                    listener.onResult(-1);
                }
                return;
            }

            DorbevoNative.getInstance(ctx).nativeCamStartAlarm(uuid, new OnActionResultListener() {
                @Override
                public void onResult(int errorCode) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(listener != null) {
                                listener.onResult(errorCode);
                            }
                        }
                    });
                }
            });
        });
    }

    /**
     * Stops the camera alarm. It is the counterpart of camStartAlarm, with the same check and
     * reply path.
     */
    public void camStopAlarm(String uuid, OnActionResultListener listener) {
        checkConn(uuid, (result) -> {
            if(result == -1) {
                if(listener != null) {
                    listener.onResult(-1);
                }
                return;
            }

            DorbevoNative.getInstance(ctx).nativeCamStopAlarm(uuid, new OnActionResultListener() {
                @Override
                public void onResult(int errorCode) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(listener != null) {
                                listener.onResult(errorCode);
                            }
                        }
                    });
                }
            });
        });
    }

    /**
     * Like the doorbell press audio getter, this passes the native errorCode to the listener,
     * together with mode.
     */
    public void camGetPirDistance(String uuid, OnGetStateListener listener) {
        // No AP branch: every uuid is checked first, and a failed check gives (-1, 0).
        checkConn(uuid, (result) -> {
            if(result == -1) {
                if(listener != null) {
                    listener.onGetStateResult(-1, 0);
                }
                return;
            }

            DorbevoNative.getInstance(ctx).nativeCamGetPirDistance(uuid, new OnGetStateListener() {
                @Override
                public void onGetStateResult(int errorCode, int mode) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(listener != null) {
                                listener.onGetStateResult(errorCode, mode);
                            }
                        }
                    });
                }
            });
        });
    }

    /**
     * Writes mode unchanged as the PIR distance after checkConn passes.
     */
    public void camSetPirDistance(String uuid, int mode, OnActionResultListener listener) {
        checkConn(uuid, (result) -> {
            if(result == -1) {
                if(listener != null) {
                    listener.onResult(-1);
                }
                return;
            }

            DorbevoNative.getInstance(ctx).nativeCamSetPirDistance(uuid, mode, new OnActionResultListener() {
                @Override
                public void onResult(int errorCode) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(listener != null) {
                                listener.onResult(errorCode);
                            }
                        }
                    });
                }
            });
        });
    }

    /**
     * Passes the native errorCode with the state. Only state 4 reads as on.
     */
    public void camGetTamper(String uuid, OnSwitchStateListener listener) {
        checkConn(uuid, (result) -> {
            if(result == -1) {
                if(listener != null) {
                    // Reports false with -1 on a failed check, so false is meaningful only with a
                    // code other than -1.
                    listener.onStateInfo(-1, false);
                }
                return;
            }

            DorbevoNative.getInstance(ctx).nativeCamGetTamper(uuid, new OnGetStateListener() {
                @Override
                public void onGetStateResult(int errorCode, int state) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(listener != null) {
                                listener.onStateInfo(errorCode, state == 4);
                            }
                        }
                    });
                }
            });
        });
    }

    /**
     * Writes the tamper switch as 4 or 5 after checkConn passes.
     */
    public void camSetTamper(String uuid, boolean isOpen, OnActionResultListener listener) {
        checkConn(uuid, (result) -> {
            if(result == -1) {
                if(listener != null) {
                    listener.onResult(-1);
                }
                return;
            }

            DorbevoNative.getInstance(ctx).nativeCamSetTamper(uuid, isOpen ? 4 : 5, new OnActionResultListener() {
                @Override
                public void onResult(int errorCode) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(listener != null) {
                                listener.onResult(errorCode);
                            }
                        }
                    });
                }
            });
        });
    }

    /**
     * Passes the native errorCode together with the zone list.
     */
    public void camGetPDZone(String uuid, OnGetZoneInfoListener listener) {
        checkConn(uuid, (result) -> {
            if(result == -1) {
                if(listener != null) {
                    // A failed check gives -1 and a null zone array.
                    listener.onGetZoneResult(-1, null);
                }
                return;
            }

            DorbevoNative.getInstance(ctx).nativeCamGetPDZone(uuid, new OnGetZoneInfoListener() {
                @Override
                public void onGetZoneResult(int errorCode, ZoneRect[] zoneRectList) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(listener != null) {
                                listener.onGetZoneResult(errorCode, zoneRectList);
                            }
                        }
                    });
                }
            });
        });
    }

    /**
     * Sends the zone array to native code as given. This class does not copy it or check its
     * length.
     */
    public void camSetPDZone(String uuid, ZoneRect[] zoneRectList, OnActionResultListener listener) {
        checkConn(uuid, (result) -> {
            if(result == -1) {
                if(listener != null) {
                    listener.onResult(-1);
                }
                return;
            }

            DorbevoNative.getInstance(ctx).nativeCamSetPDZone(uuid, zoneRectList, new OnActionResultListener() {
                @Override
                public void onResult(int errorCode) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(listener != null) {
                                listener.onResult(errorCode);
                            }
                        }
                    });
                }
            });
        });
    }

    /**
     * Passes the native errorCode together with the state.
     */
    public void camGetPowerFreq(String uuid, OnGetStateListener listener) {
        checkConn(uuid, (result) -> {
            if(result == -1) {
                if(listener != null) {
                    // A failed check gives (-1, 0), so 0 is not a power frequency reading in that
                    // case.
                    listener.onGetStateResult(-1, 0);
                }
                return;
            }

            DorbevoNative.getInstance(ctx).nativeCamGetPowerFreq(uuid, new OnGetStateListener() {
                @Override
                public void onGetStateResult(int errorCode, int state) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(listener != null) {
                                listener.onGetStateResult(errorCode, state);
                            }
                        }
                    });
                }
            });
        });
    }

    /**
     * Writes mode unchanged as the power frequency setting after checkConn passes.
     */
    public void camSetPowerFreq(String uuid, int mode, OnActionResultListener listener) {
        checkConn(uuid, (result) -> {
            if(result == -1) {
                if(listener != null) {
                    listener.onResult(-1);
                }
                return;
            }

            DorbevoNative.getInstance(ctx).nativeCamSetPowerFreq(uuid, mode, new OnActionResultListener() {
                @Override
                public void onResult(int errorCode) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(listener != null) {
                                listener.onResult(errorCode);
                            }
                        }
                    });
                }
            });
        });
    }

    /**
     * Saves PTZ position slot 1 after checkConn passes. None of the PTZ position commands has an
     * AP branch.
     */
    public void ptzSavePos1(String uuid, OnActionResultListener listener) {
        checkConn(uuid, (result) -> {
            if(result == -1) {
                if(listener != null) {
                    listener.onResult(-1);
                }
                return;
            }

            DorbevoNative.getInstance(ctx).nativePtzSavePos1(uuid, new OnActionResultListener() {
                @Override
                public void onResult(int errorCode) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(listener != null) {
                                listener.onResult(errorCode);
                            }
                        }
                    });
                }
            });
        });
    }

    /**
     * Saves PTZ position slot 2, with the same check and reply path as slot 1.
     */
    public void ptzSavePos2(String uuid, OnActionResultListener listener) {
        checkConn(uuid, (result) -> {
            if(result == -1) {
                if(listener != null) {
                    listener.onResult(-1);
                }
                return;
            }

            DorbevoNative.getInstance(ctx).nativePtzSavePos2(uuid, new OnActionResultListener() {
                @Override
                public void onResult(int errorCode) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(listener != null) {
                                listener.onResult(errorCode);
                            }
                        }
                    });
                }
            });
        });
    }

    /*
     * Sends device commands through DorbevoNative and returns every outcome through an optional
     * listener. A null listener is allowed everywhere, and the result is then dropped. Native replies
     * are re-posted to handler, so listeners run on that handler's thread. A -1 from checkConn is
     * reported directly instead, on whatever thread checkConn calls back on.
     */

    public void ptzSavePos3(final String uuid, final OnActionResultListener listener) {
        // Saves slot 3. The failure reply and the posted native reply match the two methods above.
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int result) {
                if (result == -1) {
                    if (listener != null) listener.onResult(-1);
                    return;
                }
                DorbevoNative.getInstance(ctx).nativePtzSavePos3(uuid, new OnActionResultListener() {
                    @Override
                    public void onResult(final int result) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null)
                                    listener.onResult(result);
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Turns to saved PTZ position 1 after checkConn passes.
     */
    public void ptzTurnPos1(final String uuid, final OnActionResultListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int result) {
                if (result == -1) {
                    if (listener != null) listener.onResult(-1);
                    return;
                }
                DorbevoNative.getInstance(ctx).nativePtzTurnPos1(uuid, new OnActionResultListener() {
                    @Override
                    public void onResult(final int result) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null)
                                    listener.onResult(result);
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Turns to saved position 2, with the same check and posted reply.
     */
    public void ptzTurnPos2(final String uuid, final OnActionResultListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int result) {
                if (result == -1) {
                    if (listener != null) listener.onResult(-1);
                    return;
                }
                DorbevoNative.getInstance(ctx).nativePtzTurnPos2(uuid, new OnActionResultListener() {
                    @Override
                    public void onResult(final int result) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null)
                                    listener.onResult(result);
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Turns to saved position 3, with the same check and posted reply.
     */
    public void ptzTurnPos3(final String uuid, final OnActionResultListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int result) {
                if (result == -1) {
                    if (listener != null) listener.onResult(-1);
                    return;
                }
                DorbevoNative.getInstance(ctx).nativePtzTurnPos3(uuid, new OnActionResultListener() {
                    @Override
                    public void onResult(final int result) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null)
                                    listener.onResult(result);
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Passes pos unchanged as the power-on position. No range check happens in this class.
     */
    public void ptzSetPowerOnPos(final String uuid, final int pos, final OnActionResultListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int result) {
                if (result == -1) {
                    if (listener != null) listener.onResult(-1);
                    return;
                }
                DorbevoNative.getInstance(ctx).nativePtzSetPowerOnPos(uuid, pos, new OnActionResultListener() {
                    @Override
                    public void onResult(final int result) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null)
                                    listener.onResult(result);
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * @param open true sends state 4 (on), false sends state 5 (off)
     */
    public void setPowerOnAudioPlay(final String uuid, final boolean open, final OnActionResultListener listener) {
        // checkConn always runs first; apConnList is not consulted for this command.
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int result) {
                if (result == -1) {
                    if (listener != null) listener.onResult(-1);
                    return;
                }
                DorbevoNative.getInstance(ctx).nativeSetOnlineAudioPlay(uuid, open ? 4 : 5, new OnActionResultListener() {
                    @Override
                    public void onResult(final int result) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null)
                                    listener.onResult(result);
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Reads the power-on audio switch through checkConn only. Status 4 is true, and a failed check
     * gives (-1, false).
     */
    public void getPowerOnAudioPlay(final String uuid, final OnSwitchStateListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int result) {
                if (result == -1) {
                    if (listener != null) listener.onStateInfo(-1, false);
                    return;
                }
                DorbevoNative.getInstance(ctx).nativeGetOnlineAudioPlay(uuid, new OnGetStateListener() {
                    @Override
                    public void onGetStateResult(final int code, final int status) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null)
                                    listener.onStateInfo(code, status == 4);
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Reads the media mode, with the AP flag true for listed uuids; that branch ends with an early
     * return. On the device path a failed check gives -1 and null.
     */
    public void getMediaMode(final String uuid, final OnGetMediaModeListener listener) {
        if (apConnList.contains(uuid)) {
            DorbevoNative.getInstance(ctx).nativeGetMediaMode(uuid, true, new OnGetMediaModeListener() {
                @Override
                public void onResult(final int result, final DorbevoMediaMode mediaMode) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null)
                                listener.onResult(result, mediaMode);
                        }
                    });
                }
            });
            return;
        }
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int result) {
                if (result == -1) {
                    if (listener != null) listener.onResult(-1, null);
                    return;
                }
                DorbevoNative.getInstance(ctx).nativeGetMediaMode(uuid, false, new OnGetMediaModeListener() {
                    @Override
                    public void onResult(final int result, final DorbevoMediaMode mediaMode) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null)
                                    listener.onResult(result, mediaMode);
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Writes mediaMode as given through the routed native call, with the flag chosen by
     * membership.
     */
    public void setMediaMode(final String uuid, final DorbevoMediaMode mediaMode, final OnActionResultListener listener) {
        if (apConnList.contains(uuid)) {
            DorbevoNative.getInstance(ctx).nativeSetMediaMode(uuid, true, mediaMode, new OnActionResultListener() {
                @Override
                public void onResult(final int result) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null)
                                listener.onResult(result);
                        }
                    });
                }
            });
            return;
        }
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int result) {
                if (result == -1) {
                    if (listener != null) listener.onResult(-1);
                    return;
                }
                DorbevoNative.getInstance(ctx).nativeSetMediaMode(uuid, false, mediaMode, new OnActionResultListener() {
                    @Override
                    public void onResult(final int result) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null)
                                    listener.onResult(result);
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Reads hotspot settings, with the AP flag chosen by apConnList membership.
     */
    public void getHotspot(final String uuid, final OnGetHotspotListener listener) {
        if (apConnList.contains(uuid)) {
            DorbevoNative.getInstance(ctx).nativeGetHotspot(uuid, true, new OnGetHotspotListener() {
                @Override
                public void onResult(final int result, final DorbevoHotspot dorbevoHotspot) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null)
                                listener.onResult(result, dorbevoHotspot);
                        }
                    });
                }
            });
            return;
        }
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int result) {
                if (result == -1) {
                    // dorbevoHotspot is null after a failed check.
                    if (listener != null) listener.onResult(-1, null);
                    return;
                }
                DorbevoNative.getInstance(ctx).nativeGetHotspot(uuid, false, new OnGetHotspotListener() {
                    @Override
                    public void onResult(final int result, final DorbevoHotspot dorbevoHotspot) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null)
                                    listener.onResult(result, dorbevoHotspot);
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * dorbevoHotspot goes to native code as given on either path.
     */
    public void setHotspot(final String uuid, final DorbevoHotspot dorbevoHotspot, final OnActionResultListener listener) {
        if (apConnList.contains(uuid)) {
            DorbevoNative.getInstance(ctx).nativeSetHotspot(uuid, true, dorbevoHotspot, new OnActionResultListener() {
                @Override
                public void onResult(final int result) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null)
                                listener.onResult(result);
                        }
                    });
                }
            });
            // Returns right after the AP call, so checkConn runs only for uuids not in apConnList.
            return;
        }
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int result) {
                if (result == -1) {
                    if (listener != null) listener.onResult(-1);
                    return;
                }
                DorbevoNative.getInstance(ctx).nativeSetHotspot(uuid, false, dorbevoHotspot, new OnActionResultListener() {
                    @Override
                    public void onResult(final int result) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null)
                                    listener.onResult(result);
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Reads the watermark switch; state 4 is true on both paths.
     */
    public void getWaterMark(final String uuid, final OnSwitchStateListener listener) {
        if (apConnList.contains(uuid)) {
            DorbevoNative.getInstance(ctx).nativeGetWaterMark(uuid, true, new OnGetStateListener() {
                @Override
                public void onGetStateResult(final int result, final int state) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null)
                                listener.onStateInfo(result, state == 4);
                        }
                    });
                }
            });
            return;
        }
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int result) {
                if (result == -1) {
                    if (listener != null) listener.onStateInfo(-1, false);
                    return;
                }
                DorbevoNative.getInstance(ctx).nativeGetWaterMark(uuid, false, new OnGetStateListener() {
                    @Override
                    public void onGetStateResult(final int result, final int state) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null)
                                    listener.onStateInfo(result, state == 4);
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Writes the watermark switch as 4 or 5, with the AP flag set by membership.
     */
    public void setWaterMark(final String uuid, final boolean open, final OnActionResultListener listener) {
        if (apConnList.contains(uuid)) {
            DorbevoNative.getInstance(ctx).nativeSetWaterMark(uuid, true, open ? 4 : 5, new OnActionResultListener() {
                @Override
                public void onResult(final int result) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null)
                                listener.onResult(result);
                        }
                    });
                }
            });
            return;
        }
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int result) {
                if (result == -1) {
                    if (listener != null) listener.onResult(-1);
                    return;
                }
                DorbevoNative.getInstance(ctx).nativeSetWaterMark(uuid, false, open ? 4 : 5, new OnActionResultListener() {
                    @Override
                    public void onResult(final int result) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null)
                                    listener.onResult(result);
                            }
                        });
                    }
                });
            }
        });
    }

    // region infrared save power
    public void getInfraredSavePower(final String uuid, final OnSwitchStateListener listener) {
        // Reads the infrared power saving switch. State 4 is true, and a failed check gives (-1,
        // false).
        if (apConnList.contains(uuid)) {
            DorbevoNative.getInstance(ctx).nativeGetInfraredSavePower(uuid, true, new OnGetStateListener() {
                @Override
                public void onGetStateResult(final int result, final int state) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null)
                                listener.onStateInfo(result, state == 4);
                        }
                    });
                }
            });
            return;
        }
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int result) {
                if (result == -1) {
                    if (listener != null) listener.onStateInfo(-1, false);
                    return;
                }
                DorbevoNative.getInstance(ctx).nativeGetInfraredSavePower(uuid, false, new OnGetStateListener() {
                    @Override
                    public void onGetStateResult(final int result, final int state) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null)
                                    listener.onStateInfo(result, state == 4);
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Writes the infrared power saving switch as 4 or 5 through the routed call.
     */
    public void setInfraredSavePower(final String uuid, final boolean open, final OnActionResultListener listener) {
        if (apConnList.contains(uuid)) {
            DorbevoNative.getInstance(ctx).nativeSetInfraredSavePower(uuid, true, open ? 4 : 5, new OnActionResultListener() {
                @Override
                public void onResult(final int result) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null)
                                listener.onResult(result);
                        }
                    });
                }
            });
            return;
        }
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int result) {
                if (result == -1) {
                    if (listener != null) listener.onResult(-1);
                    return;
                }
                DorbevoNative.getInstance(ctx).nativeSetInfraredSavePower(uuid, false, open ? 4 : 5, new OnActionResultListener() {
                    @Override
                    public void onResult(final int result) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null)
                                    listener.onResult(result);
                            }
                        });
                    }
                });
            }
        });
    }
    // endregion

    // region LIGHT switch
    public void getLight(final String uuid, final OnSwitchStateListener listener) {
        // Reads the light switch, with the AP flag chosen by membership; state 4 is true.
        if (apConnList.contains(uuid)) {
            DorbevoNative.getInstance(ctx).nativeGetLight(uuid, true, new OnGetStateListener() {
                @Override
                public void onGetStateResult(final int result, final int state) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null)
                                listener.onStateInfo(result, state == 4);
                        }
                    });
                }
            });
            return;
        }
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int result) {
                if (result == -1) {
                    if (listener != null) listener.onStateInfo(-1, false);
                    return;
                }
                DorbevoNative.getInstance(ctx).nativeGetLight(uuid, false, new OnGetStateListener() {
                    @Override
                    public void onGetStateResult(final int result, final int state) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null)
                                    listener.onStateInfo(result, state == 4);
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Writes the light switch as 4 or 5.
     */
    public void setLight(final String uuid, final boolean open, final OnActionResultListener listener) {
        if (apConnList.contains(uuid)) {
            DorbevoNative.getInstance(ctx).nativeSetLight(uuid, true, open ? 4 : 5, new OnActionResultListener() {
                @Override
                public void onResult(final int result) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null)
                                listener.onResult(result);
                        }
                    });
                }
            });
            return;
        }
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int result) {
                if (result == -1) {
                    if (listener != null) listener.onResult(-1);
                    return;
                }
                DorbevoNative.getInstance(ctx).nativeSetLight(uuid, false, open ? 4 : 5, new OnActionResultListener() {
                    @Override
                    public void onResult(final int result) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null)
                                    listener.onResult(result);
                            }
                        });
                    }
                });
            }
        });
    }
    // endregion

    // region PIR switch v2
    public void getPirV2(final String uuid, final OnGetPirStateV2Listener listener) {
        // Reads PIR settings in the version-two PirStateV2 form; a failed check gives -1 and null.
        if (apConnList.contains(uuid)) {
            DorbevoNative.getInstance(ctx).nativeGetPirV2(uuid, true, new OnGetPirStateV2Listener() {
                @Override
                public void onGetPirStateV2(final int result, final PirStateV2 pirStateV2) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null)
                                listener.onGetPirStateV2(result, pirStateV2);
                        }
                    });
                }
            });
            return;
        }
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int result) {
                if (result == -1) {
                    if (listener != null) listener.onGetPirStateV2(-1, null);
                    return;
                }
                DorbevoNative.getInstance(ctx).nativeGetPirV2(uuid, false, new OnGetPirStateV2Listener() {
                    @Override
                    public void onGetPirStateV2(final int result, final PirStateV2 pirStateV2) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null)
                                    listener.onGetPirStateV2(result, pirStateV2);
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Writes a PirStateV2 object as given through the routed native call.
     */
    public void setPirV2(final String uuid, final PirStateV2 pirStateV2, final OnActionResultListener listener) {
        if (apConnList.contains(uuid)) {
            DorbevoNative.getInstance(ctx).nativeSetPirV2(uuid, true, pirStateV2, new OnActionResultListener() {
                @Override
                public void onResult(final int result) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null)
                                listener.onResult(result);
                        }
                    });
                }
            });
            return;
        }
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int result) {
                if (result == -1) {
                    if (listener != null) listener.onResult(-1);
                    return;
                }
                DorbevoNative.getInstance(ctx).nativeSetPirV2(uuid, false, pirStateV2, new OnActionResultListener() {
                    @Override
                    public void onResult(final int result) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null)
                                    listener.onResult(result);
                            }
                        });
                    }
                });
            }
        });
    }
    // endregion

    /*
     * Sends device commands through DorbevoNative and relays connection events. A uuid in apConnList
     * goes straight out on the access-point path; any other uuid is checked with checkConn first.
     * Command results are posted through handler before the caller's listener sees them. Connection
     * events go out as local broadcasts and also to one optional listener.
     */

    public void getImgLists(String uuid, int startTs, int page, int count, OnGetImgListListener listener) {
        // Reads one page of image items starting at startTs, passing page and count unchanged. A
        // failed check gives -1 and a null array.
        if (apConnList.contains(uuid)) {
            DorbevoNative.getInstance(ctx).nativeGetImgsList(uuid, true, startTs, page, count, new OnGetImgListListener() {
                @Override
                public void onGetImgs(final int result, final ImgItem[] imgs) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onGetImgs(result, imgs);
                            }
                        }
                    });
                }
            });
        } else {
            checkConn(uuid, new OnActionResultListener() {
                @Override
                public void onResult(int result) {
                    if (result == -1) {
                        if (listener != null) {
                            listener.onGetImgs(-1, null);
                        }
                    } else {
                        DorbevoNative.getInstance(ctx).nativeGetImgsList(uuid, false, startTs, page, count, new OnGetImgListListener() {
                            @Override
                            public void onGetImgs(final int result, final ImgItem[] imgs) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (listener != null) {
                                            listener.onGetImgs(result, imgs);
                                        }
                                    }
                                });
                            }
                        });
                    }
                }
            });
        }
    }

    // Switch states from the device: 0x04 means on, 0x05 means off.
    public void getDetectCry(String uuid, OnSwitchStateListener listener) {
        // Reads the cry detection switch, with the AP flag chosen by membership.
        if (apConnList.contains(uuid)) {
            DorbevoNative.getInstance(ctx).nativeGetDetectCry(uuid, true, new OnGetStateListener() {
                @Override
                public void onGetStateResult(final int result, final int state) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onStateInfo(result, state == 0x04);
                            }
                        }
                    });
                }
            });
        } else {
            checkConn(uuid, new OnActionResultListener() {
                @Override
                public void onResult(int result) {
                    if (result == -1) {
                        if (listener != null) {
                            listener.onStateInfo(-1, false);
                        }
                    } else {
                        DorbevoNative.getInstance(ctx).nativeGetDetectCry(uuid, false, new OnGetStateListener() {
                            @Override
                            public void onGetStateResult(final int result, final int state) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (listener != null) {
                                            listener.onStateInfo(result, state == 0x04);
                                        }
                                    }
                                });
                            }
                        });
                    }
                }
            });
        }

    }

    /**
     * Writes the cry detection switch as 0x04 or 0x05 through the routed native call.
     */
    public void setDetectCry(String uuid, boolean enable, OnActionResultListener listener) {
        if (apConnList.contains(uuid)) {
            DorbevoNative.getInstance(ctx).nativeSetDetectCry(uuid, true, enable ? 0x04 : 0x05, new OnActionResultListener() {
                @Override
                public void onResult(final int result) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onResult(result);
                            }
                        }
                    });
                }
            });
        } else {
            checkConn(uuid, new OnActionResultListener() {
                @Override
                public void onResult(int result) {
                    if (result == -1) {
                        if (listener != null) {
                            listener.onResult(-1);
                        }
                    } else {
                        DorbevoNative.getInstance(ctx).nativeSetDetectCry(uuid, false, enable ? 0x04 : 0x05, new OnActionResultListener() {
                            @Override
                            public void onResult(final int result) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (listener != null) {
                                            listener.onResult(result);
                                        }
                                    }
                                });
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Reads image dates with the same listener shape as recording dates: a days array and an int
     * named activeDay here. A failed check gives -1, null and 0.
     */
    public void getImgsDates(String uuid, OnGetRecDatesListener listener) {
        if (apConnList.contains(uuid)) {
            DorbevoNative.getInstance(ctx).nativeGetImgsDates(uuid, true, new OnGetRecDatesListener() {
                @Override
                public void onRecDates(final int result, final int[] days, final int activeDay) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onRecDates(result, days, activeDay);
                            }
                        }
                    });
                }
            });
        } else {
            checkConn(uuid, new OnActionResultListener() {
                @Override
                public void onResult(int result) {
                    if (result == -1) {
                        if (listener != null) {
                            listener.onRecDates(-1, null, 0);
                        }
                    } else {
                        DorbevoNative.getInstance(ctx).nativeGetImgsDates(uuid, false, new OnGetRecDatesListener() {
                            @Override
                            public void onRecDates(final int result, final int[] days, final int activeDay) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (listener != null) {
                                            listener.onRecDates(result, days, activeDay);
                                        }
                                    }
                                });
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Reads the Wi-Fi switch, with the AP flag chosen by membership; 0x04 is true.
     */
    public void getWifiStatus(String uuid, OnSwitchStateListener listener) {
        if (apConnList.contains(uuid)) {
            DorbevoNative.getInstance(ctx).nativeGetWiFiStatus(uuid, true, new OnGetStateListener() {
                @Override
                public void onGetStateResult(final int result, final int state) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onStateInfo(result, state == 0x04);
                            }
                        }
                    });
                }
            });
        } else {
            checkConn(uuid, new OnActionResultListener() {
                @Override
                public void onResult(int result) {
                    if (result == -1) {
                        if (listener != null) {
                            listener.onStateInfo(-1, false);
                        }
                    } else {
                        DorbevoNative.getInstance(ctx).nativeGetWiFiStatus(uuid, false, new OnGetStateListener() {
                            @Override
                            public void onGetStateResult(final int result, final int state) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (listener != null) {
                                            listener.onStateInfo(result, state == 0x04);
                                        }
                                    }
                                });
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Writes the Wi-Fi switch as 0x04 or 0x05 through the flagged native call.
     */
    public void setWiFiStatus(String uuid, boolean open, OnActionResultListener listener) {
        if (apConnList.contains(uuid)) {
            DorbevoNative.getInstance(ctx).nativeSetWiFiStatus(uuid, true, open ? 0x04 : 0x05,
                new OnActionResultListener() {
                    @Override
                    public void onResult(final int result) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onResult(result);
                                }
                            }
                        });
                    }
                }
            );
        } else {
            checkConn(uuid, new OnActionResultListener() {
                @Override
                public void onResult(int result) {
                    if (result == -1) {
                        if (listener != null) {
                            listener.onResult(-1);
                        }
                    } else {
                        DorbevoNative.getInstance(ctx).nativeSetWiFiStatus(uuid, false, open ? 0x04 : 0x05,
                            new OnActionResultListener() {
                                @Override
                                public void onResult(final int result) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (listener != null) {
                                                listener.onResult(result);
                                            }
                                        }
                                    });
                                }
                            }
                        );
                    }
                }
            });
        }
    }

    /**
     * Reads LED brightness as a LedBrightness object; a failed check gives -1 and null.
     */
    public void getLightBrightness(String uuid, OnGetLedBrightnessListener listener) {
        if (apConnList.contains(uuid)) {
            DorbevoNative.getInstance(ctx).nativeGetLightBrightness(uuid, true,
                new OnGetLedBrightnessListener() {
                    @Override
                    public void onGetLedBrightness(final int result, final LedBrightness info) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onGetLedBrightness(result, info);
                                }
                            }
                        });
                    }
                }
            );
        } else {
            checkConn(uuid, new OnActionResultListener() {
                @Override
                public void onResult(int result) {
                    if (result == -1) {
                        if (listener != null) {
                            listener.onGetLedBrightness(-1, null);
                        }
                    } else {
                        DorbevoNative.getInstance(ctx).nativeGetLightBrightness(uuid, false, new OnGetLedBrightnessListener() {
                            @Override
                            public void onGetLedBrightness(final int result, final LedBrightness info) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (listener != null) {
                                            listener.onGetLedBrightness(result, info);
                                        }
                                    }
                                });
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Writes info as given through the routed native call.
     */
    public void setLightBrightness(String uuid, LedBrightness info, OnActionResultListener listener) {
        if (apConnList.contains(uuid)) {
            DorbevoNative.getInstance(ctx).nativeSetLightBrightness(uuid, true, info,
                new OnActionResultListener() {
                    @Override
                    public void onResult(final int result) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onResult(result);
                                }
                            }
                        });
                    }
                }
            );
        } else {
            checkConn(uuid, new OnActionResultListener() {
                @Override
                public void onResult(int result) {
                    if (result == -1) {
                        if (listener != null) {
                            listener.onResult(-1);
                        }
                    } else {
                        DorbevoNative.getInstance(ctx).nativeSetLightBrightness(uuid, false, info,
                            new OnActionResultListener() {
                                @Override
                                public void onResult(final int result) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (listener != null) {
                                                listener.onResult(result);
                                            }
                                        }
                                    });
                                }
                            }
                        );
                    }
                }
            });
        }
    }

    /**
     * Reads the record-with-audio switch through one flagged native call. getCamRecordWithAudio is
     * a separate method that uses separate AP and device native calls instead.
     */
    public void getRecordWithAudio(String uuid, OnSwitchStateListener listener) {
        if (apConnList.contains(uuid)) {
            DorbevoNative.getInstance(ctx).nativeGetWithAudio(uuid, true, new OnGetStateListener() {
                @Override
                public void onGetStateResult(final int result, final int state) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onStateInfo(result, state == 0x04);
                            }
                        }
                    });
                }
            });
        } else {
            checkConn(uuid, new OnActionResultListener() {
                @Override
                public void onResult(int result) {
                    if (result == -1) {
                        if (listener != null) {
                            listener.onStateInfo(-1, false);
                        }
                    } else {
                        DorbevoNative.getInstance(ctx).nativeGetWithAudio(uuid, false, new OnGetStateListener() {
                            @Override
                            public void onGetStateResult(final int result, final int state) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (listener != null) {
                                            listener.onStateInfo(result, state == 0x04);
                                        }
                                    }
                                });
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Writes the record-with-audio switch as 0x04 or 0x05 through the flagged native call.
     */
    public void setRecordWithAudio(String uuid, boolean open, OnActionResultListener listener) {
        if (apConnList.contains(uuid)) {
            DorbevoNative.getInstance(ctx).nativeSetWithAudio(uuid, true, open ? 0x04 : 0x05,
                new OnActionResultListener() {
                    @Override
                    public void onResult(final int result) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onResult(result);
                                }
                            }
                        });
                    }
                }
            );
        } else {
            checkConn(uuid, new OnActionResultListener() {
                @Override
                public void onResult(int result) {
                    if (result == -1) {
                        if (listener != null) {
                            listener.onResult(-1);
                        }
                    } else {
                        DorbevoNative.getInstance(ctx).nativeSetWithAudio(uuid, false, open ? 0x04 : 0x05,
                            new OnActionResultListener() {
                                @Override
                                public void onResult(final int result) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (listener != null) {
                                                listener.onResult(result);
                                            }
                                        }
                                    });
                                }
                            }
                        );
                    }
                }
            });
        }
    }

    /**
     * Starts AP pairing with the network settings in netCfg. No uuid routing or checkConn applies.
     * The ssid in the native reply is dropped, and only the result code reaches the listener.
     */
    public void startAPPair(APNetCfg netCfg, OnActionResultListener listener) {
        DorbevoNative.getInstance(ctx).nativeAPStartPair(netCfg.uid, netCfg.ssid, netCfg.psd,
            netCfg.region, netCfg.zone, netCfg.encrypt, new OnAPSendWiFiResultListener() {
                @Override
                public void onResult(final int result, final String ssid) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onResult(result);
                            }
                        }
                    });
                }
            }
        );
    }

    /**
     * Like startAPPair, but an extra uid is passed ahead of netCfg.uid; both go to native code
     * unchanged.
     */
    public void setUserInfo(String uid, APNetCfg netCfg, OnActionResultListener listener) {
        DorbevoNative.getInstance(ctx).nativeAPSetUserInfo(uid, netCfg.uid, netCfg.ssid, netCfg.psd,
            netCfg.region, netCfg.zone, netCfg.encrypt, new OnAPSendWiFiResultListener() {
                @Override
                public void onResult(final int result, final String ssid) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onResult(result);
                            }
                        }
                    });
                }
            }
        );
    }

    /**
     * Queries AP pairing status once. result, status and uuid are re-posted to the main thread
     * unchanged.
     */
    public void getAPPairStatus(OnAPPairStatusResultListener listener) {
        DorbevoNative.getInstance(ctx).nativeAPGetPairStatus(new OnAPPairStatusResultListener() {
            @Override
            public void onResult(final int result, final APPairStatus status, final String uuid) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onResult(result, status, uuid);
                        }
                    }
                });
            }
        });
    }

    /**
     * HTTP form of AP pairing. Unlike startAPPair it keeps the ssid and passes it to the listener,
     * and localConfig goes to native code as given.
     */
    public void startAPHttpPair(APNetCfg netCfg, boolean localConfig, OnAPSendWiFiResultListener listener) {
        DorbevoNative.getInstance(ctx).nativeAPHttpStartPair(netCfg.uid, netCfg.ssid, netCfg.psd, netCfg.region,
            netCfg.zone, netCfg.encrypt, localConfig, new OnAPSendWiFiResultListener() {
                @Override
                public void onResult(final int result, final String ssid) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onResult(result, ssid);
                            }
                        }
                    });
                }
            }
        );
    }

    /**
     * HTTP form of the pairing status query, with localConfig passed through unchanged.
     */
    public void getAPHttpPairStatus(boolean localConfig, OnAPPairStatusResultListener listener) {
        DorbevoNative.getInstance(ctx).nativeAPHttpGetPairStatus(localConfig, new OnAPPairStatusResultListener() {
            @Override
            public void onResult(final int result, final APPairStatus status, final String uid) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onResult(result, status, uid);
                        }
                    }
                });
            }
        });
    }

    /**
     * Replaces the single forwarding target. Passing null stops forwarding while the broadcasts
     * continue.
     */
    public void setOnConnectStateChangedListener(OnConnectStateChangedListener listener) {
        this.connectStateChangedListener = listener;
    }

    /**
     * Called by cmdNative on whatever thread it uses; nothing here goes through handler. The
     * broadcast is sent first, then the listener is called.
     */
    @Override
    public void onConnected(String uid) {
        // Skips the broadcast when ctx is null; the listener below is still called.
        if (ctx != null) {
            // The literal matches CONNECT_CREATE, and the extra key "UUID" matches the UUID
            // constant.
            Intent intent = new Intent("CONNECT_CREATE");
            intent.putExtra("UUID", uid);
            LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
        }
        if (connectStateChangedListener != null) {
            connectStateChangedListener.onConnected(uid);
        }
    }

    /**
     * Disconnect event: broadcasts CONNECT_BROKE with the uuid, then forwards the event to the
     * listener.
     */
    @Override
    public void onDisconnected(String uid) {
        if (ctx != null) {
            Intent intent = new Intent("CONNECT_BROKE");
            intent.putExtra("UUID", uid);
            LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
        }
        if (connectStateChangedListener != null) {
            connectStateChangedListener.onDisconnected(uid);
        }
    }

    /**
     * Live-start result: result and errMsg travel under CODE and MESSAGE beside the uuid.
     */
    @Override
    public void onStartLiveResult(String uid, int result, String errMsg) {
        if (ctx != null) {
            Intent intent = new Intent("START_LIVE_CMD_NOTIFICATION");
            intent.putExtra("UUID", uid);
            intent.putExtra("CODE", result);
            intent.putExtra("MESSAGE", errMsg);
            LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
        }
        if (connectStateChangedListener != null) {
            connectStateChangedListener.onStartLiveResult(uid, result, errMsg);
        }
    }

    /**
     * Per-attempt result: the broadcast carries the uuid, the result under CODE and connectType
     * under CONNECT_TYPE.
     */
    @Override
    public void onEveryConnectTimeResult(String uid, int connectType, int result) {
        if (ctx != null) {
            Intent intent = new Intent("CONNECT_EVERY_TIME_CONN_RESULT");
            intent.putExtra("UUID", uid);
            intent.putExtra("CODE", result);
            intent.putExtra("CONNECT_TYPE", connectType);
            LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
        }
        if (connectStateChangedListener != null) {
            connectStateChangedListener.onEveryConnectTimeResult(uid, connectType, result);
        }
    }

    /**
     * Per-attempt start: built like the result event but without a CODE extra.
     */
    @Override
    public void onEveryConnectTimeStart(String uid, int connectType) {
        if (ctx != null) {
            Intent intent = new Intent("CONNECT_EVERY_TIME_CONN_START");
            intent.putExtra("UUID", uid);
            intent.putExtra("CONNECT_TYPE", connectType);
            LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
        }
        if (connectStateChangedListener != null) {
            connectStateChangedListener.onEveryConnectTimeStart(uid, connectType);
        }
    }

    /**
     * Counters for one entry of sendRingToneInfo: sends and receives, plus success and failure
     * counts.
     * <p>
     * Per-device counters for one quick reply upload. sendTimes counts blocks handed to native and
     * recvTimes counts answers. succTimes and failTimes split the answers by errorCode.
     */
    static class SendRingItem {
        /**发送次数*/
        int sendTimes;
        /**收到次数*/
        int recvTimes;
        /**成功次数*/
        int succTimes;
        /**失败次数*/
        int failTimes;
    }

}
