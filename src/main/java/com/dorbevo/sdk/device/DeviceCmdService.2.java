package com.dorbevo.sdk.device;

import android.content.Context;
import android.os.Handler;
import com.dorbevo.sdk.device.bean.AlertPlanItem;
import com.dorbevo.sdk.device.bean.ICRMode;
import com.dorbevo.sdk.device.bean.MotionDetectLevel;
import com.dorbevo.sdk.device.bean.SoundDetectLevel;
import com.dorbevo.sdk.device.listener.OnICRModeListener;
import com.dorbevo.sdk.device.listener.OnMotionDetectLevelListener;
import com.dorbevo.sdk.device.listener.OnMotionDetectPlanListener;
import com.dorbevo.sdk.device.listener.OnSoundDetectLevelListener;
import com.dorbevo.sdk.device.listener.OnSwitchStateListener;
import com.dorbevo.sdk.jni.DorbevoNative;
import com.dorbevo.sdk.listener.OnActionResultListener;
import com.dorbevo.sdk.listener.OnConnectStateChangedListener;
import com.dorbevo.sdk.listener.OnGetAlertPlanListener;
import com.dorbevo.sdk.listener.OnGetStateListener;
import com.dorbevo.sdk.listener.OnGetTimeListener;
import com.dorbevo.sdk.listener.OnGetTimeStampListener;
import java.util.Arrays;
import java.util.List;

// Command methods that send device settings and read device state, each routed
// either through the access point connection or through a checked device connection.
public class DeviceCmdService implements OnConnectStateChangedListener {

    private Context ctx;
    /**
     * A uuid in this list is sent over the access point connection with no checkConn step. Any
     * other uuid must pass checkConn first. The motion track, detect level and alert plan methods
     * never read this list and always call checkConn.
     */
    private List<String> apConnList;
    /**
     * Real native results reach the caller only through a post on this handler, so those listener
     * calls run on the handler's thread. The -1 replies after a failed checkConn are not posted
     * and run on whatever thread checkConn calls back on.
     */
    private Handler handler;

    /**
     * Sends the sleep switch as 4 for true and 5 for false, the same pair setMotionTrack uses. The
     * listener gets the native result code, or -1 when checkConn fails.
     */
    public void setSleep(
            String uuid,
            boolean sleep,
            OnActionResultListener listener
    ) {
        if (apConnList.contains(uuid)) {
            DorbevoNative.getInstance(ctx).nativeAPSetSleep(uuid, sleep ? 4 : 5, new OnActionResultListener() {
                @Override
                public void onResult(final int code) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The listener may be null on every path; a null listener just drops
                            // the reply while the command is still sent.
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
                // Only -1 from checkConn stops the call. Every other code goes on to the native
                // command and is not passed to the listener.
                if (code == -1) {
                    if (listener != null) {
                        listener.onResult(-1);
                    }
                } else {
                    // The inner callback's code parameter shadows the checkConn code, so the
                    // listener receives the device's result and not the connection check result.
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
     * On checkConn failure the listener gets -1 with ICR_MODE_DAY as a filler mode, so callers
     * must check the code before using the mode.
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
     * icrMode must not be null because getIntValue() is read on it. For access point ids that
     * happens on the caller's thread; otherwise it happens inside the checkConn callback.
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
     * Works like getIcr but hands back the raw state int with no ICRMode mapping. A failed
     * checkConn yields (-1, 0).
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
     * Works like setIcr, but the raw int is passed on unchanged, so no mapping or range check
     * happens here.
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
     * The boolean given to nativeGetIRV2 is true for access point ids and false for the device
     * connection. A failed checkConn yields (-1, 0).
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
     * The boolean given to nativeSetIRV2 is true for access point ids and false for the device
     * connection. icrMode is passed on unchanged.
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
     * A failed checkConn yields (-1, 0, 0f, 0). The timezone is a float, so a fractional offset
     * such as 5.5 passes through.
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
     * mode, timezone and time go to the native call unchanged on both routes. Only a failed
     * checkConn changes the reply, to -1.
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
     * Works only for access point ids. Any other uuid gets (-1, 0) at once on the caller's thread,
     * with no checkConn and no native call.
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
            if (listener != null) {
                listener.onGetTime(-1, 0);
            }
        }
    }

    /**
     * Works only for access point ids. Any other uuid gets -1 at once on the caller's thread, with
     * no checkConn and nothing sent.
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
     * Has no access point route; every uuid goes through checkConn. A failed check gives (-1,
     * false).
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
                                        // State 4 reads as true and every other state as false,
                                        // which matches the 4 for true and 5 for false that
                                        // setMotionTrack sends.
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
     * Has no access point route. The switch is sent as 4 for true and 5 for false, and
     * getMotionTrack reads it back that way.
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
     * On checkConn failure the level is null, so callers must check the code before using the
     * level.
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
     * level must not be null because getIntValue() is read on it inside the checkConn callback.
     * This happens only after the check succeeds.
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
     * On checkConn failure the level is null, so callers must check the code before using the
     * level.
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
     * level must not be null because getIntValue() is read on it once checkConn succeeds.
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
     * On checkConn failure the plan list is null, and a null native array also gives null.
     * Otherwise the caller gets an Arrays.asList view, so add and remove throw.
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
                                        // Arrays.asList wraps the array without copying, so the
                                        // list has the array's length and order.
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
     * plans is read only after checkConn succeeds, so changes made to the list before that
     * callback are the ones sent.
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
                    // A null list is sent as an empty array rather than null. For example, a list
                    // of three items becomes an array of length 3 in the same order.
                    AlertPlanItem[] array = new AlertPlanItem[0];
                    if (plans != null) {
                        array = new AlertPlanItem[plans.size()];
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
}
