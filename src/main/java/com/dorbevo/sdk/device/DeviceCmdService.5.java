package com.dorbevo.sdk.device;

import android.content.Context;
import android.os.Handler;
import com.dorbevo.sdk.device.bean.hub.CameraInfo;
import com.dorbevo.sdk.device.bean.hub.DoorbellHubInfo;
import com.dorbevo.sdk.device.bean.hub.IRMode;
import com.dorbevo.sdk.device.bean.hub.PirPlan;
import com.dorbevo.sdk.device.bean.hub.PirState;
import com.dorbevo.sdk.device.listener.OnIRModeListener;
import com.dorbevo.sdk.device.listener.OnSwitchStateListener;
import com.dorbevo.sdk.jni.DorbevoNative;
import com.dorbevo.sdk.listener.OnActionResultListener;
import com.dorbevo.sdk.listener.OnConnectStateChangedListener;
import com.dorbevo.sdk.listener.OnGetDoorbellHubInfoListener;
import com.dorbevo.sdk.listener.OnGetPirPlanListener;
import com.dorbevo.sdk.listener.OnGetPirStateListener;
import com.dorbevo.sdk.listener.OnGetStateListener;
import com.dorbevo.sdk.listener.OnGetSubCamInfoListener;
import java.util.List;

/**
 * Command front end for hubs and cameras. Each method follows one pattern: confirm the device link
 * through checkConn, then issue the native request, then post the native result to the handler so
 * listener callbacks run on that handler's thread. A result of -1 from checkConn stops the chain
 * before any native call is made.
 */
public class DeviceCmdService implements OnConnectStateChangedListener {
    /**
     * Used only to reach the DorbevoNative singleton, so it must be set before any command method is
     * called.
     */
    private Context ctx;
    /**
     * Every native result is posted through this handler. If it is null, the native callback
     * throws instead of reporting.
     */
    private Handler handler;
    /**
     * Holds uuids of devices reached over a direct access-point link. It must be non-null before
     * any method that checks it. A uuid in this list skips checkConn and passes true as the native
     * mode flag.
     */
    private List<String> apConnList;

    /**
     * Fetches hub information. On a failed connection check the listener receives -1 and a null
     * info, so callers must handle null before reading fields.
     */
    public void hubGetDoorbellHubInfoV2(final String uuid, final OnGetDoorbellHubInfoListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int result) {
                // Only exactly -1 counts as failure. Any other value from checkConn, including
                // other negatives, goes on to the native request.
                if (result == -1) {
                    if (listener != null) {
                        // This failure callback is called directly, not posted through the
                        // handler. It runs on whatever thread checkConn uses for onResult, while
                        // success results arrive on the handler thread.
                        listener.onInfo(-1, null);
                    }
                } else {
                    // The native request is still sent when listener is null. Only the delivery of
                    // its result is skipped.
                    DorbevoNative.getInstance(ctx).nativeHubGetDoorbellInfoV2(uuid, new OnGetDoorbellHubInfoListener() {
                        @Override
                        public void onInfo(final int result, final DoorbellHubInfo info) {
                            // The callback values are copied into final locals so the posted
                            // Runnable can read them after this native callback returns.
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
     * Reads the hub loop-recording switch as a boolean. The native state code is collapsed to true
     * or false.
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
                                        // Only state 4 reads as on. For example, 4 gives true,
                                        // while 5, 0 or any unknown code all give false. This
                                        // matches the 4/5 pair written by hubSetLoopRec.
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
     * Turns loop recording on or off. The boolean is sent as the state code the getter treats as
     * on.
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
                    // true is sent as 4 and false as 5. Changing either code breaks the round trip
                    // with the state == 4 test in hubGetLoopRec.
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
     * Asks the camera to reboot. The listener gets -1 if the connection check fails, otherwise the
     * native result code unchanged.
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
     * Unbinds the camera for the given user id. userId is passed to native untouched; no null or
     * empty check is made here.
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
     * Reads the video-rotate switch. This uses the same 4 = on convention as the loop-recording
     * getter.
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
                                        // A failed native read that still reports state 4 would
                                        // show as on. Callers should check result before trusting
                                        // the boolean.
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
     * Sets video rotation using the shared 4 (on) and 5 (off) codes.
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
                    // These must stay in step with the state == 4 test in camGetVidRotate.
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
     * Reads the infrared mode. Access-point devices skip the connection check and use the direct
     * path.
     */
    public void camGetIR(final String uuid, final OnIRModeListener listener) {
        // The list is checked at call time. A uuid added or removed afterwards does not affect a
        // request already sent.
        if (apConnList.contains(uuid)) {
            // The true flag selects the direct access-point channel. The result is still posted
            // through the handler, the same as the checked path.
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
            // Devices not in apConnList must pass checkConn first.
            checkConn(uuid, new OnActionResultListener() {
                @Override
                public void onResult(int result) {
                    if (result == -1) {
                        if (listener != null) {
                            // On failure the listener receives IR_MODE_OFF as a placeholder. Only
                            // the -1 result tells it apart from a real off reading.
                            listener.onIR(-1, IRMode.IR_MODE_OFF);
                        }
                    } else {
                        // The false flag marks the non-access-point channel after a successful
                        // connection check.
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
     * Writes the infrared mode. irMode must be non-null, because getIntValue is called on it on
     * both paths.
     */
    public void camSetIR(final String uuid, final IRMode irMode, final OnActionResultListener listener) {
        if (apConnList.contains(uuid)) {
            // The mode is turned into its int form before the native call, so native code never
            // receives the IRMode object.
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
     * Reads the PIR state for a camera, by the direct path for access-point devices and otherwise
     * after checkConn.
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
                            // A failed connection check delivers a null PirState together with -1.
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
     * Writes the PIR state. The PirState object is handed to native as is, with no null check
     * here.
     */
    public void camSetPIRMode(final String uuid, final PirState state, final OnActionResultListener listener) {
        if (apConnList.contains(uuid)) {
            // On the access-point path, native errors reach the listener only through result. No
            // -1 is produced here.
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
     * Reads the PIR schedule as a boolean array. The array length is whatever native returns and
     * is not checked here.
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
                            // On failure the plan array is null, not empty, so callers must check
                            // for null before indexing.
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
     * Writes the PIR schedule. The PirPlan is passed to native unchanged on both paths.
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
     * Reads the PD switch. There is no access-point shortcut, so every call goes through
     * checkConn.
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
                                        // Only state 4 maps to true; every other code reads as
                                        // off.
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
     * Sets the PD switch with 4 for on and 5 for off, matching camGetPDMode.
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
                    // Reusing the 4/5 pair keeps this setter consistent with the state == 4 read.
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
     * Reads the FD switch, always after checkConn.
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
     * Sets the FD switch using the shared 4 (on) and 5 (off) codes.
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
     * Reads the AI switch. Unlike the PD and FD getters, access-point devices take the direct path
     * here.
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
                                // The direct path uses the same state == 4 mapping as the checked
                                // path, so both report the same boolean for the same device state.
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
     * Sets the AI switch on either path, sending 4 for on and 5 for off.
     */
    public void camSetAIMode(final String uuid, final boolean open, final OnActionResultListener listener) {
        if (apConnList.contains(uuid)) {
            // The true flag and the 4/5 code are sent together. The checked path differs only in
            // the flag.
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
     * Fetches sub-camera information, by the direct path for access-point devices and otherwise
     * after checkConn.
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
                            // Failure returns a null CameraInfo with -1, so callers must not read
                            // info unless result is not -1.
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
}
