package com.dorbevo.sdk.device;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dorbevo.sdk.device.bean.APNetCfg;
import com.dorbevo.sdk.device.bean.APPairStatus;
import com.dorbevo.sdk.device.bean.ImgItem;
import com.dorbevo.sdk.device.bean.LedBrightness;
import com.dorbevo.sdk.device.listener.OnSwitchStateListener;
import com.dorbevo.sdk.jni.DorbevoNative;
import com.dorbevo.sdk.listener.OnAPPairStatusResultListener;
import com.dorbevo.sdk.listener.OnAPSendWiFiResultListener;
import com.dorbevo.sdk.listener.OnActionResultListener;
import com.dorbevo.sdk.listener.OnConnectStateChangedListener;
import com.dorbevo.sdk.listener.OnGetImgListListener;
import com.dorbevo.sdk.listener.OnGetLedBrightnessListener;
import com.dorbevo.sdk.listener.OnGetRecDatesListener;
import com.dorbevo.sdk.listener.OnGetStateListener;
import java.util.List;

/**
 * Sends device commands through DorbevoNative and relays connection events. A uuid in apConnList
 * goes straight out on the access-point path; any other uuid is checked with checkConn first.
 * Command results are posted through handler before the caller's listener sees them. Connection
 * events go out as local broadcasts and also to one optional listener.
 */
public class DeviceCmdService implements OnConnectStateChangedListener {

    private Context ctx;
    /**
     * Every native command result is posted here before the caller's listener runs, so this must
     * be set before any native callback arrives.
     */
    private Handler handler;
    /**
     * Holds the uuids reached over the access-point link. Every per-device command checks it
     * first, so it must be non-null before the first command.
     */
    private List<String> apConnList;
    private OnConnectStateChangedListener connectStateChangedListener;

    /**
     * startTs, page and count are passed to native unchanged; nothing here checks their range.
     */
    public void getImgLists(String uuid, int startTs, int page, int count, OnGetImgListListener listener) {
        // Only an exact string match in apConnList picks the access-point route, and that route
        // skips checkConn entirely.
        if (apConnList.contains(uuid)) {
            // The true flag selects the access-point link. The result is posted to handler, so
            // listener runs on the handler's thread and not the native callback thread.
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
                    // A -1 from checkConn is reported straight away and is not posted through
                    // handler. On this path listener runs on whatever thread checkConn calls back
                    // on. Any other value counts as connected, and the request goes out with the
                    // flag false.
                    if (result == -1) {
                        if (listener != null) {
                            // imgs is null on this path, so callers must check result before
                            // reading the array.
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
        if (apConnList.contains(uuid)) {
            DorbevoNative.getInstance(ctx).nativeGetDetectCry(uuid, true, new OnGetStateListener() {
                @Override
                public void onGetStateResult(final int result, final int state) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                // Any state other than 0x04, including values that are neither
                                // 0x04 nor 0x05, reads as off.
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
                            // A failed connection check reports the switch as off with result -1.
                            // Callers must test result before trusting the boolean.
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

    public void setDetectCry(String uuid, boolean enable, OnActionResultListener listener) {
        if (apConnList.contains(uuid)) {
            // true is sent as 0x04 and false as 0x05, the same codes the getters decode.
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
                            // The failure path passes null days and activeDay 0. Callers must
                            // check result before reading either.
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
     * Follows the same route choice and 0x04 decoding as getDetectCry.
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
     * open is encoded as 0x04 and closed as 0x05, matching what getWifiStatus decodes.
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
                            // info is null on this path.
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
     * info is handed to native as given; it is not checked for null here.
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
     * Follows the same route choice and 0x04 decoding as getDetectCry.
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
     * open is encoded as 0x04 and closed as 0x05, matching what getRecordWithAudio decodes.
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

    public void startAPPair(APNetCfg netCfg, OnActionResultListener listener) {
        // netCfg must be non-null because its fields are read directly. Pairing uses neither
        // apConnList nor checkConn. The ssid reported back is dropped and only result reaches
        // listener; startAPHttpPair is the variant that forwards it.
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

    public void setUserInfo(String uid, APNetCfg netCfg, OnActionResultListener listener) {
        // uid is passed as its own first argument alongside netCfg.uid, and the two are not
        // compared here. As in startAPPair, the returned ssid is dropped.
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

    public void getAPPairStatus(OnAPPairStatusResultListener listener) {
        // No uuid is sent; the device uuid arrives with the result and is forwarded as is.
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

    public void startAPHttpPair(APNetCfg netCfg, boolean localConfig, OnAPSendWiFiResultListener listener) {
        // Unlike startAPPair, this forwards the returned ssid to listener. localConfig passes
        // through to native unchanged.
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

    public void getAPHttpPairStatus(boolean localConfig, OnAPPairStatusResultListener listener) {
        // localConfig is passed unchanged, so status queries can be made on the same setting that
        // was used for startAPHttpPair.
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
     * Only one listener is kept. Setting another replaces it, and null stops forwarding, but local
     * broadcasts still go out while ctx is set.
     */
    public void setOnConnectStateChangedListener(OnConnectStateChangedListener listener) {
        this.connectStateChangedListener = listener;
    }

    @Override
    public void onConnected(String uid) {
        if (ctx != null) {
            Intent intent = new Intent("CONNECT_CREATE");
            intent.putExtra("UUID", uid);
            LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
        }
        if (connectStateChangedListener != null) {
            connectStateChangedListener.onConnected(uid);
        }
    }

    @Override
    public void onDisconnected(String uid) {
        // The broadcast is sent before the listener is told, so receivers see the drop first.
        if (ctx != null) {
            Intent intent = new Intent("CONNECT_BROKE");
            intent.putExtra("UUID", uid);
            LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
        }
        if (connectStateChangedListener != null) {
            connectStateChangedListener.onDisconnected(uid);
        }
    }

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
