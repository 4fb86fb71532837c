package com.dorbevo.sdk.device;

import android.content.Context;
import android.os.Handler;
import com.dorbevo.sdk.device.bean.DorbevoHotspot;
import com.dorbevo.sdk.device.bean.DorbevoMediaMode;
import com.dorbevo.sdk.device.bean.PirStateV2;
import com.dorbevo.sdk.device.listener.OnSwitchStateListener;
import com.dorbevo.sdk.jni.DorbevoNative;
import com.dorbevo.sdk.listener.OnActionResultListener;
import com.dorbevo.sdk.listener.OnConnectStateChangedListener;
import com.dorbevo.sdk.listener.OnGetHotspotListener;
import com.dorbevo.sdk.listener.OnGetMediaModeListener;
import com.dorbevo.sdk.listener.OnGetPirStateV2Listener;
import com.dorbevo.sdk.listener.OnGetStateListener;
import java.util.List;

/**
 * Sends device commands through DorbevoNative and returns every outcome through an optional
 * listener. A null listener is allowed everywhere, and the result is then dropped. Native replies
 * are re-posted to handler, so listeners run on that handler's thread. A -1 from checkConn is
 * reported directly instead, on whatever thread checkConn calls back on.
 */
public class DeviceCmdService implements OnConnectStateChangedListener {
    private Context ctx;
    /**
     * Every native reply passes through here. If the handler's looper has quit, Handler.post
     * returns false and the listener is never called.
     */
    private Handler handler;
    /**
     * Membership picks the path for the settings methods. Listed uuids skip checkConn and pass
     * true to native code, and all others need a passing checkConn and pass false. The ptz and
     * power-on audio methods never consult this list.
     */
    private List<String> apConnList;

    /**
     * Always waits for checkConn, even when the uuid is in apConnList.
     */
    public void ptzSavePos3(final String uuid, final OnActionResultListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int result) {
                // Only -1 counts as a failed check, and any other value goes on to the native
                // call. This failure reply is not posted through handler, unlike the success path
                // below.
                if (result == -1) {
                    if (listener != null) listener.onResult(-1);
                    return;
                }
                DorbevoNative.getInstance(ctx).nativePtzSavePos3(uuid, new OnActionResultListener() {
                    @Override
                    public void onResult(final int result) {
                        // The native reply is re-posted so the listener runs on handler's thread,
                        // whichever thread native code used.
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
     * Same flow as ptzSavePos3: checkConn first, then the native call, with the reply posted to
     * handler.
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
     * Same flow as ptzSavePos3, with no apConnList shortcut.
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
     * Same flow as ptzSavePos3, with no apConnList shortcut.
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
     * pos is passed to native code as given, with no range check here.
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
        // Always goes through checkConn, even for uuids in apConnList.
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int result) {
                if (result == -1) {
                    if (listener != null) listener.onResult(-1);
                    return;
                }
                // This 4/5 encoding is what getPowerOnAudioPlay decodes, so changing one side
                // means changing the other.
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
     * Reports the switch as a boolean. Only status 4 reads as on, so 5 and any unexpected value
     * both read as off.
     */
    public void getPowerOnAudioPlay(final String uuid, final OnSwitchStateListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int result) {
                if (result == -1) {
                    // The false here is a placeholder, not a device state. Callers must check the
                    // code before trusting the boolean.
                    if (listener != null) listener.onStateInfo(-1, false);
                    return;
                }
                DorbevoNative.getInstance(ctx).nativeGetOnlineAudioPlay(uuid, new OnGetStateListener() {
                    @Override
                    public void onGetStateResult(final int code, final int status) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The code and status come from the same native reply. A non-zero
                                // code may still come with a status, and it is converted the same
                                // way.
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
     * apConnList uuids take the first branch and skip checkConn. Every other uuid needs a passing
     * check.
     */
    public void getMediaMode(final String uuid, final OnGetMediaModeListener listener) {
        if (apConnList.contains(uuid)) {
            // true marks the apConnList path. The checkConn path below passes false for the same
            // request.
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
            // Without this return, a listed uuid would also run checkConn and send the request a
            // second time.
            return;
        }
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int result) {
                if (result == -1) {
                    // mediaMode is null after a failed check, so listeners must handle null before
                    // reading it.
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
     * mediaMode is forwarded unchanged to both paths, with no null check here.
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
            // Ends the listed-uuid path so the command is not sent twice.
            return;
        }
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int result) {
                if (result == -1) {
                    // Reported directly, not through handler.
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
     * Same two-path flow as getMediaMode: apConnList uuids skip checkConn and pass true.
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
            // Ends the listed-uuid path so checkConn is not also run.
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
            // Without this return, a listed uuid would get the setting applied twice.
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
     * The boolean is derived as state == 4, so any other state, including 5, reads as off.
     */
    public void getWaterMark(final String uuid, final OnSwitchStateListener listener) {
        if (apConnList.contains(uuid)) {
            DorbevoNative.getInstance(ctx).nativeGetWaterMark(uuid, true, new OnGetStateListener() {
                @Override
                public void onGetStateResult(final int result, final int state) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Decoding matches the 4/5 values that setWaterMark sends.
                            if (listener != null)
                                listener.onStateInfo(result, state == 4);
                        }
                    });
                }
            });
            // Ends the listed-uuid path before checkConn.
            return;
        }
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int result) {
                if (result == -1) {
                    // The false here is a placeholder, not a device state. Check the code first.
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
     * true sends 4 and false sends 5, on both paths.
     */
    public void setWaterMark(final String uuid, final boolean open, final OnActionResultListener listener) {
        if (apConnList.contains(uuid)) {
            // The listed-uuid path sends directly with the flag true and no connection check.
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
            // Ends the listed-uuid path so the setting is sent once.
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
        // Same two-path flow and 4-means-on decoding as getWaterMark.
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
            // Ends the listed-uuid path before checkConn.
            return;
        }
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int result) {
                if (result == -1) {
                    // The false here is a placeholder after a failed check, not the device state.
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
     * true sends 4 and false sends 5, the values getInfraredSavePower decodes.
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
            // Ends the listed-uuid path so the setting is sent once.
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
        // Same two-path flow as getWaterMark. Only state 4 maps to true.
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
            // Ends the listed-uuid path before checkConn.
            return;
        }
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int result) {
                if (result == -1) {
                    // The false here is a placeholder after a failed check, not the light state.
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
     * true sends 4 and false sends 5, matching getLight's decoding.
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
            // Ends the listed-uuid path so the setting is sent once.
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
        // Returns the native PirStateV2 object as delivered. There is no 4/5 decoding here, unlike
        // the switch getters.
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
            // Ends the listed-uuid path before checkConn.
            return;
        }
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int result) {
                if (result == -1) {
                    // pirStateV2 is null after a failed check, so listeners must handle null.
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
     * pirStateV2 is forwarded as given, with no null check here.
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
            // Ends the listed-uuid path so the setting is sent once.
            return;
        }
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int result) {
                if (result == -1) {
                    // Reported directly on checkConn's callback thread, not through handler.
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
}
