package com.dorbevo.sdk.device;

import android.content.Context;
import android.os.Handler;
import com.dorbevo.sdk.device.bean.FormatInfo;
import com.dorbevo.sdk.device.bean.MTAreaInfo;
import com.dorbevo.sdk.device.bean.hub.ComboUpgradeInfo;
import com.dorbevo.sdk.device.bean.hub.DoorbellHubInfo;
import com.dorbevo.sdk.device.bean.hub.HubInfo;
import com.dorbevo.sdk.device.listener.OnSwitchStateListener;
import com.dorbevo.sdk.jni.DorbevoNative;
import com.dorbevo.sdk.listener.OnActionResultListener;
import com.dorbevo.sdk.listener.OnConnectStateChangedListener;
import com.dorbevo.sdk.listener.OnGetDoorbellHubInfoListener;
import com.dorbevo.sdk.listener.OnGetFormatInfoListener;
import com.dorbevo.sdk.listener.OnGetHubInfoListener;
import com.dorbevo.sdk.listener.OnGetMTAreaListener;
import com.dorbevo.sdk.listener.OnGetStateListener;
import com.dorbevo.sdk.listener.OnGetTimeListener;
import java.util.List;

/**
 * Every asynchronous method here runs the same way. It first waits for checkConn, and only an
 * errCode of -1 stops it there. Then it issues one native request, and the native reply is
 * re-posted to handler before it reaches the caller's listener. A null listener still lets the
 * device command run; its result is just dropped.
 */
public class DeviceCmdService implements OnConnectStateChangedListener {
    private Context ctx;

    private Handler handler;

    private List<String> apConnList;

    public void heartBeat(String uuid, final OnActionResultListener listener) {
        // Devices listed in apConnList skip checkConn and use the AP heartbeat call. Every other
        // device is first checked through checkConn and then uses the regular heartbeat call.
        if (apConnList.contains(uuid)) {
            DorbevoNative.getInstance(ctx).nativeAPXHeartBeat(uuid, new OnActionResultListener() {
                @Override
                public void onResult(final int errCode) {
                    // handler decides which thread the caller's listener runs on, whatever thread
                    // the native layer calls back on.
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
            // uuid is not declared final but is read inside this callback. That compiles only
            // while the parameter is never reassigned in this method.
            checkConn(uuid, new OnActionResultListener() {
                @Override
                public void onResult(int errCode) {
                    // This -1 is passed to the listener directly on the thread that runs
                    // checkConn's callback, not through handler. Only the native result further
                    // down is posted.
                    if (errCode == -1) {
                        if (listener != null) {
                            listener.onResult(-1);
                        }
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
     * The reply arrives through OnSwitchStateListener as an error code and a boolean. A connection
     * failure also reports -1 with false.
     */
    public void getApMode(final String uuid, final OnSwitchStateListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int errCode) {
                if (errCode == -1) {
                    if (listener != null) {
                        // On a connection failure the listener gets -1 and false. The false does
                        // not mean the mode is off.
                        listener.onStateInfo(-1, false);
                    }
                    return;
                }

                DorbevoNative.getInstance(ctx).nativeDeviceGetApModeStatus(uuid, new OnGetStateListener() {
                    @Override
                    public void onGetStateResult(int errCode, int state) {
                        final int fErrCode = errCode;
                        // Only state 4 counts as on. Any other value the device reports, including
                        // an error reply's state, comes out as false, so fErrCode has to be
                        // checked before fState means anything.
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
     * state chooses the encoded value below. The result is a plain error code.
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

                // The boolean is encoded as 4 for true and 5 for false. This matches getApMode,
                // which reads back only 4 as true.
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

    public void getMTAreaInfo(final String uuid, final OnGetMTAreaListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int errCode) {
                if (errCode == -1) {
                    if (listener != null) {
                        // The area info is null when the connection check fails.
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

                // areaInfo is handed to the native layer as given; it is not copied or checked for
                // null here.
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
        // This call is synchronous, with no checkConn and no handler. The native return code is
        // handed back on the calling thread as is.
        int iRet = DorbevoNative.getInstance(ctx).nativeHubRemoveSubDev(uuid, subUuid);
        return iRet;
    }

    public int hubAddSubDev(String uuid, String subUuid, int subIconIndex) {
        // This is synchronous like hubRemoveSubDev, and the native return value goes straight back
        // to the caller. subIconIndex is not passed to the native call.
        int iRet = DorbevoNative.getInstance(ctx).nativeHubAddSubDev(uuid, subUuid);
        return iRet;
    }

    /**
     * Reboot runs only after checkConn succeeds. The listener gets the native result code posted
     * through handler.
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
     * Reset follows the same check-then-post sequence as hubReboot.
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
     * userId is forwarded to the native unbind call together with uuid.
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

    public void hubGetLed(String uuid, final OnSwitchStateListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int errCode) {
                if (errCode == -1) {
                    if (listener != null) {
                        // false here goes with errCode -1 and is not an LED reading.
                        listener.onStateInfo(-1, false);
                    }
                    return;
                }

                DorbevoNative.getInstance(ctx).nativeHubGetLed(uuid, new OnGetStateListener() {
                    @Override
                    public void onGetStateResult(int errCode, int state) {
                        final int fErrCode = errCode;
                        // Only state 4 is reported as LED on; every other value reads as off.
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

                // This uses the same 4/5 encoding as setApMode, and hubGetLed reads back only 4 as
                // on.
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

    public void hubGetTime(String uuid, final OnGetTimeListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int errCode) {
                if (errCode == -1) {
                    if (listener != null) {
                        // All three time fields are 0 on a connection failure. A zero timezone and
                        // summer value here do not come from the device.
                        listener.onGetTime(-1, 0, 0, 0);
                    }
                    return;
                }

                DorbevoNative.getInstance(ctx).nativeHubGetTime(uuid, new OnGetTimeListener() {
                    @Override
                    public void onGetTime(int errCode, int timezone, float timeRegion, int summer) {
                        // The reply values are copied into final locals so the posted Runnable
                        // carries the values from this callback.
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

                // mode, timezone and summer go to the native layer unchanged; no range check is
                // made on this side.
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

    public void hubGetInfo(String uuid, final OnGetHubInfoListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int errCode) {
                if (errCode == -1) {
                    if (listener != null) {
                        // A null HubInfo goes with -1. Listeners must handle null before reading
                        // any field.
                        listener.onGetHubInfo(-1, null);
                    }
                    return;
                }

                // The second argument is passed as a fixed false by this method; callers have no
                // way to change it.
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
     * Format is sent only after the connection check. The listener gets the result code and no
     * status details; hubSDcardStatus reports those.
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

    public void hubSDcardStatus(String uuid, final OnGetFormatInfoListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int errCode) {
                if (errCode == -1) {
                    if (listener != null) {
                        // The FormatInfo is null when the connection check fails.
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

                // action, host, file and md5 are passed through untouched. Any check on them
                // happens below this layer.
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

                // comboUpgradeInfo is passed through as is, with no null check on this side.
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
     * Starting and stopping auth are separate calls. Each one checks the connection again before
     * it runs.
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
     * Stop auth checks the connection again on its own, even right after hubStartAuth.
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

    public void hubGetRingtoneIndex(String uuid, final OnGetStateListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int errCode) {
                if (errCode == -1) {
                    if (listener != null) {
                        // The 0 sent with -1 carries no reading. Because 0 can also be a real
                        // index, only errCode separates a failure from ringtone index 0.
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

                // The index is sent without a range check; any limit on it is applied by the
                // native side or the device.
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

    public void hubGetRingtoneVolume(String uuid, final OnGetStateListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int errCode) {
                if (errCode == -1) {
                    if (listener != null) {
                        // As with the ringtone index, the 0 next to -1 is not a volume reading;
                        // check errCode first.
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

                // The volume is sent without a range check here.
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

                // filename and filePath are forwarded without any check. The listener hears only
                // the native result code.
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

    public void hubGetDoorbellHubInfo(String uuid, final OnGetDoorbellHubInfoListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int errCode) {
                if (errCode == -1) {
                    if (listener != null) {
                        // The DoorbellHubInfo is null when the connection check fails.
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
}
