package com.dorbevo.sdk.device;

import android.content.Context;
import android.os.Handler;
import com.dorbevo.sdk.device.bean.AlarmSoundRequest;
import com.dorbevo.sdk.device.bean.AlertPlanItem;
import com.dorbevo.sdk.device.bean.BatteryInfo;
import com.dorbevo.sdk.device.bean.DevInfo;
import com.dorbevo.sdk.device.bean.FormatInfo;
import com.dorbevo.sdk.device.bean.PTZControlType;
import com.dorbevo.sdk.device.bean.SDCardInfo;
import com.dorbevo.sdk.device.bean.SpeakerInfo;
import com.dorbevo.sdk.device.bean.WifiSingleInfo;
import com.dorbevo.sdk.device.listener.OnDeviceCardInfoListener;
import com.dorbevo.sdk.device.listener.OnDeviceFormatInfoListener;
import com.dorbevo.sdk.device.listener.OnMotionDetectPlanListener;
import com.dorbevo.sdk.device.listener.OnSoundDetectPlanListener;
import com.dorbevo.sdk.jni.DorbevoNative;
import com.dorbevo.sdk.listener.OnActionResultListener;
import com.dorbevo.sdk.listener.OnConnectStateChangedListener;
import com.dorbevo.sdk.listener.OnGetAlertPlanListener;
import com.dorbevo.sdk.listener.OnGetBatteryListener;
import com.dorbevo.sdk.listener.OnGetDevInfoListener;
import com.dorbevo.sdk.listener.OnGetFormatInfoListener;
import com.dorbevo.sdk.listener.OnGetRecDatesListener;
import com.dorbevo.sdk.listener.OnGetSDCardInfoListener;
import com.dorbevo.sdk.listener.OnGetSpeakerInfoListener;
import com.dorbevo.sdk.listener.OnGetWifiSingleInfoListener;
import com.dorbevo.sdk.log.NLog;
import java.util.Arrays;
import java.util.List;

/**
 * Runs device commands through DorbevoNative and hands every native result back through handler.
 * Devices listed in apConnList use the nativeAP* calls, or nativeGetRecDates and nativeGetDevInfo,
 * without checkConn. All other requests wait for checkConn, and a code of -1 from it ends the
 * request before any native call. Plan, card, speaker, alarm, Wi-Fi, PTZ and upgrade commands
 * always go through checkConn, even for devices in apConnList.
 */
public class DeviceCmdService implements OnConnectStateChangedListener {
    private Context ctx;
    /**
     * Native results reach listeners on this handler's thread. The -1 failure paths call the
     * listener directly instead, on whatever thread checkConn reports on.
     */
    private Handler handler;
    /**
     * Must be non-null before any format, reset, unbind, battery, record-day or device-info call,
     * because contains is called on it first. Membership chooses the AP path, and matching is by
     * exact uuid string.
     */
    private List<String> apConnList;

    /**
     * Reports the sound alert plan as a list. A -1 from checkConn yields (-1, null) without a
     * native call.
     */
    public void getSoundAlertPlan(String uuid, OnSoundDetectPlanListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int code) {
                // Only -1 stops the request. Every other code from checkConn, including other
                // negative values, goes on to the native call.
                if (code == -1) {
                    if (listener != null) {
                        listener.onSoundDetectPlanInfo(-1, null);
                    }
                } else {
                    DorbevoNative.getInstance(ctx).nativeDeviceGetSoundAlertPlan(uuid, new OnGetAlertPlanListener() {
                        @Override
                        public void onGetAlertPlanInfo(int code, AlertPlanItem[] plans) {
                            // Posting moves the listener call off the native callback thread.
                            // Listeners therefore always see native results on the handler's
                            // thread, even when the native side answers at once.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        // Arrays.asList wraps the native array without copying it.
                                        // The list is fixed-size, so add or remove throws
                                        // UnsupportedOperationException. A null array gives the
                                        // listener null rather than an empty list.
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
     * Writes the sound alert plan. A null list is sent as an empty array, so the native side never
     * gets null.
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
                    // The zero-length default is what a null plans list turns into. An empty list
                    // ends up the same way.
                    AlertPlanItem[] planArr = new AlertPlanItem[0];
                    // The list is read only when checkConn reports back, not when this method is
                    // called. Changes the caller makes before then are included. Order is kept, so
                    // a list of 3 items becomes an array of length 3 with the same items at
                    // indexes 0 to 2.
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
     * V2 counterpart of the motion plan read. Failure and null handling match getSoundAlertPlan.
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
     * V2 motion plan write. A null list is sent as an empty array, as in setSoundAlertPlan.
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
     * V2 sound plan read. It reports through the same listener type as getSoundAlertPlan.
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
     * V2 sound plan write. It shares the null-to-empty conversion with the other plan setters.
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
     * SD card details pass through unchanged. On a -1 from checkConn the info is null.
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
     * Speaker details pass through unchanged. On a -1 from checkConn the info is null.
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
     * opt must be non-null whenever checkConn does not return -1. Its fields are read inside the
     * callback, so a null opt fails there rather than in this method.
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
                    // open, type, dur and times are read at callback time and passed to the native
                    // call unchanged.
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
     * AP devices read format info straight away. Other devices first need checkConn to return
     * something other than -1.
     */
    public void getFormatInfo(String uuid, OnDeviceFormatInfoListener listener) {
        if (apConnList.contains(uuid)) {
            // The AP branch never calls checkConn, so its listener only ever gets the code from
            // the native side.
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
            // The listener sees the same callback shape on both branches, so callers need not know
            // which path ran.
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
     * AP devices use nativeAPFmtSdcard and other devices use nativeDeviceFmtCard. Both report a
     * single result code.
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
     * AP devices use nativeGetRecDates and other devices use nativeDeviceSDCardRecDay. Both
     * deliver code, dates and today.
     */
    public void getSDcardRecDay(String uuid, OnGetRecDatesListener listener) {
        if (apConnList.contains(uuid)) {
            // The true argument is set only on this AP branch. The non-AP native call takes no
            // such flag.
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
                            // A checkConn failure reports null dates and a today value of 0, not
                            // an empty array.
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
     * type must be non-null when checkConn does not return -1, because getIntValue is called
     * inside the callback. Only the integer value reaches the native call.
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
     * type, ver and pkt go to nativeDeviceUpgrade as given. Upgrades take no AP path.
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
     * AP devices reset through nativeAPReset without a connection check. Other devices reset only
     * after checkConn does not return -1.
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
     * userId goes unchanged to whichever unbind call the AP check selects.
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
     * A checkConn failure gives (-1, null). The AP branch returns whatever code and info the
     * native side reports.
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
     * Only devices in apConnList reach nativeGetDevInfo. The result is posted through handler like
     * the other native results.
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
}
