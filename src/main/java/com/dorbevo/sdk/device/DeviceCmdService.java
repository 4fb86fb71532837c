package com.dorbevo.sdk.device;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import com.dorbevo.sdk.device.bean.DevAllSettings;
import com.dorbevo.sdk.device.bean.DevAllSettingsV2;
import com.dorbevo.sdk.device.bean.DeviceConnInfo;
import com.dorbevo.sdk.device.bean.RecordFragment;
import com.dorbevo.sdk.device.listener.OnSwitchStateListener;
import com.dorbevo.sdk.jni.DorbevoCmdNative;
import com.dorbevo.sdk.jni.DorbevoNative;
import com.dorbevo.sdk.listener.OnActionResultListener;
import com.dorbevo.sdk.listener.OnConnectStateChangedListener;
import com.dorbevo.sdk.listener.OnGetAllSettingsListener;
import com.dorbevo.sdk.listener.OnGetAllSettingsV2Listener;
import com.dorbevo.sdk.listener.OnGetSdcardRecordListener;
import com.dorbevo.sdk.listener.OnGetStateListener;
import com.dorbevo.sdk.log.NLog;
import java.util.ArrayList;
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
     * 10 * 1000 = 10 000 ms, the longest checkConn waits for a device to report connected.
     */
    private final int WAIT_CONN_TIME_MILLIS = 10 * 1000;
    /**
     * 1024 * 1024 = 1 048 576 bytes.
     */
    private final int CUS_RINGTONE_SIZE = 1024 * 1024;
    private static final String TAG = "DeviceCmdService";
    public static final String START_LIVE_CMD_NOTIFICATION = "START_LIVE_CMD_NOTIFICATION";

    public static final String CONNECT_TYPE = "CONNECT_TYPE";
    public static final String CONNECT_BROKE = "CONNECT_BROKE";
    public static final String CONNECT_CREATE = "CONNECT_CREATE";
    public static final String CONNECT_EVERY_TIME_CONN_START = "CONNECT_EVERY_TIME_CONN_START";
    public static final String CONNECT_EVERY_TIME_CONN_RESULT = "CONNECT_EVERY_TIME_CONN_RESULT";
    public static final String UUID = "UUID";
    public static final String CODE = "CODE";
    public static final String MESSAGE = "MESSAGE";

    private OnConnectStateChangedListener connectStateChangedListener;
    private Handler handler;

    /**
     * Uuids connected through apNewConn. Membership here decides whether the get/set calls use the
     * AP native calls or the device calls.
     */
    private List<String> apConnList;
    /**
     * Per-entry send and receive counters, held in SendRingItem.
     */
    private Map<String, SendRingItem> sendRingToneInfo = new HashMap<>();

    private static volatile DeviceCmdService manage;
    private Context ctx;
    private DorbevoCmdNative cmdNative = null;


    private DeviceCmdService(Context ctx) {
        // Bound to the main looper, so every listener this class forwards to runs on the UI
        // thread.
        this.handler = new Handler(Looper.getMainLooper());
        this.ctx = ctx;
        this.apConnList = new ArrayList<>();
        this.cmdNative = new DorbevoCmdNative(ctx);
        // The service registers itself with the command layer, so connection-state events from
        // cmdNative arrive at this instance.
        this.cmdNative.setOnConnectStateChangedListener(this);
    }

    /**
     * Lazy singleton using double-checked locking. The field is volatile, so a thread that reads a
     * non-null value sees a fully built instance.
     */
    public static DeviceCmdService getInstance(Context ctx) {
        if (manage == null) {
            // A context is needed only while no instance exists. On later calls ctx is ignored and
            // may be null.
            Objects.requireNonNull(ctx, "Parameter is invalid");
        }
        if (manage == null) {
            synchronized (DeviceCmdService.class) {
                if (manage == null) {
                    manage = new DeviceCmdService(ctx);
                }
            }
        }
        return manage;
    }

    public void initConn(String uuid, String ip, int port) {
        DorbevoNative.getInstance(ctx).nativeConnInit(uuid, ip, port);
    }

    public void connecDorbevoDevice(List<DeviceConnInfo> devList) {
        cmdNative.connectDorbevoDeviceList(devList);
    }

    public void connecDorbevoDevice(DeviceConnInfo devInfo) {
        cmdNative.connectDorbevoDevice(devInfo);
    }

    public void removeConnDevice(String uuid) {
        DorbevoNative.getInstance(ctx).nativeDeviceRemoveConn(uuid);
    }

    public String getNativeVersion() {
        return DorbevoNative.getInstance(ctx).nativeVersion();
    }

    public boolean apNewConn(List<DeviceConnInfo> devList) {
        if (devList == null) {
            return false;
        }
        // A null list returns false without touching native code. An empty list still reaches
        // native code as a zero-length array.
        DeviceConnInfo[] devConns = new DeviceConnInfo[devList.size()];
        for (int i = 0; i < devList.size(); i++) {
            // Each uuid is recorded before the native call and stays recorded even if that call
            // fails. A uuid passed twice is stored twice.
            apConnList.add(devList.get(i).getUuid());
            devConns[i] = devList.get(i);
        }
        // True only when native code returns 0.
        int ret = DorbevoNative.getInstance(ctx).nativeAPNewConns(devConns);
        return ret == 0;
    }

    public boolean apRemoveConn(String uuid) {
        // Only the first matching entry is removed. If a uuid was added twice, contains() still
        // routes it to the AP calls.
        for (int i = 0; i < apConnList.size(); i++) {
            if (apConnList.get(i).equals(uuid)) {
                apConnList.remove(i);
                break;
            }
        }
        // An empty or null uuid returns false only after the list scan, so the native remove call
        // is made only for a non-empty uuid.
        if (TextUtils.isEmpty(uuid)) {
            return false;
        }
        int ret = DorbevoNative.getInstance(ctx).nativeAPRemoveConn(uuid);
        return ret == 0;
    }

    public boolean isConnected(String uuid) {
        // Only native state 3 counts as connected. Every other value, including negative error
        // codes, reads as not connected.
        return DorbevoNative.getInstance(ctx).nativeDeviceIsConnected(uuid) == 3;
    }

    public boolean switchNetwork() {
        // True only when native code returns 0.
        return DorbevoNative.getInstance(ctx).nativeDeviceSwitchNetwork() == 0;
    }

    public void destroyAllConn(OnActionResultListener listener) {
        // AP connections are cleaned before all device connections are destroyed. Only the second
        // step reports back, through the listener on the main thread.
        DorbevoNative.getInstance(ctx).nativeAPCleanAllConn();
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

    public void checkConn(String uuid, OnActionResultListener listener) {
        // Runs the wait on an io thread and delivers the answer on the main thread. The listener
        // gets 0 only if the device reported connected within WAIT_CONN_TIME_MILLIS, and -1 on
        // timeout or on any error, so callers only ever need to test for -1.
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // poll the connection state until it is up or the wait time has passed
                long startTime = System.currentTimeMillis();
                boolean connected = false;
                // There is no sleep between polls, so isConnected is called back to back for up to
                // the full 10 000 ms while the device stays down.
                while (true) {
                    connected = getInstance(ctx).isConnected(uuid);
                    if (connected) {
                        subscriber.onNext(connected);
                        return;
                    }
                    long currentTime = System.currentTimeMillis();
                    // The deadline is measured against the wall clock, so the wait is about 10 s
                    // unless the system time jumps during the loop.
                    if (currentTime - startTime >= WAIT_CONN_TIME_MILLIS) {
                        // One last check once the deadline has passed, so a connection that comes
                        // up at the very end still counts as connected.
                        connected = getInstance(ctx).isConnected(uuid);
                        break;
                    }
                }
                subscriber.onNext(connected);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean connected) {
                if (listener != null) {
                    listener.onResult(connected ? 0 : -1);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // An exception inside the polling ends up here and is reported as -1, the same as
                // a timeout.
                NLog.e(TAG, "wait conn exception");
                if (listener != null) {
                    listener.onResult(-1);
                }
            }
        });
    }

    public boolean setConnHeartBeatStatus(String uuid, int status) {
        // True only when native code returns 0. Any other return code is treated as failure.
        return DorbevoNative.getInstance(ctx).nativeSetConnHeartBeatStatus(uuid, status) == 0;
    }

    public void getSDcardRecordList(String uuid, long startTime, OnGetSdcardRecordListener listener) {
        // Uuids registered through apNewConn use the AP calls right away, with no connection wait.
        // All other uuids first go through checkConn, which can hold the request for up to 10 s.
        if (apConnList.contains(uuid)) {
            DorbevoNative.getInstance(ctx).nativeAPSDRecList(uuid, startTime, new OnGetSdcardRecordListener() {
                @Override
                public void onGetSdcardRecordInfo(int result, RecordFragment[] recordFragments) {
                    // Re-posted to the main-looper handler so the caller's listener always runs on
                    // the main thread, whichever thread the native callback uses.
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
            checkConn(uuid, new OnActionResultListener() {
                @Override
                public void onResult(int result) {
                    if (result == -1) {
                        if (listener != null) {
                            // The connection was not confirmed, so the native request is never
                            // sent. The listener gets -1 and a null array, not an empty one.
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

    public void getCamAllSettings(String uuid, OnGetAllSettingsListener listener) {
        // This call has no AP branch: it always waits for the connection, even for uuids in
        // apConnList.
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int result) {
                if (result == -1) {
                    if (listener != null) {
                        listener.onGetAllSettings(-1, null);
                    }
                } else {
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


    public void getCamRecordWithAudio(String uuid, OnSwitchStateListener listener) {
        if (apConnList.contains(uuid)) {
            DorbevoNative.getInstance(ctx).nativeAPGetRecWithAud(uuid, new OnGetStateListener() {
                @Override
                public void onGetStateResult(int result, int state) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                // On reads, only state 4 maps to true, which matches the 4/5
                                // encoding the setters send. A 5, an error value or any other
                                // state reads as false, so check result before trusting the flag.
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

    public void setCamRecordWithAudio(String uuid, boolean isRecordWithAudio, OnActionResultListener listener) {
        if (apConnList.contains(uuid)) {
            // A boolean is sent to the device as 4 for on and 5 for off. The getters in this class
            // decode the same pair, so both sides must change together.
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

    /**
     * Counters for one entry of sendRingToneInfo: sends and receives, plus success and failure
     * counts.
     */
    static class SendRingItem {
        int sendTimes;
        int recvTimes;
        int succTimes;
        int failTimes;
    }

}
