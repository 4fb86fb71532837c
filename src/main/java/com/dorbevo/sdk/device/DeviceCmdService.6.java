package com.dorbevo.sdk.device;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import com.dorbevo.sdk.device.bean.RecordFragment;
import com.dorbevo.sdk.device.bean.hub.DoorbellInfo;
import com.dorbevo.sdk.device.bean.hub.ZoneRect;
import com.dorbevo.sdk.device.listener.OnSwitchStateListener;
import com.dorbevo.sdk.jni.DorbevoNative;
import com.dorbevo.sdk.listener.OnActionResultListener;
import com.dorbevo.sdk.listener.OnConnectStateChangedListener;
import com.dorbevo.sdk.listener.OnGetDoorbellInfoListener;
import com.dorbevo.sdk.listener.OnGetQuickReplyMsgListResultListener;
import com.dorbevo.sdk.listener.OnGetRecDatesListener;
import com.dorbevo.sdk.listener.OnGetSdcardRecordListener;
import com.dorbevo.sdk.listener.OnGetStateListener;
import com.dorbevo.sdk.listener.OnGetZoneInfoListener;
import com.dorbevo.sdk.log.NLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Map;

/**
 * Sends device commands over an established connection. Every command first runs checkConn, and a
 * result of -1 ends the call with -1 and empty values, without a native request. Native results
 * are reposted through handler, so listeners run on the handler's thread and not on the native
 * callback thread.
 */
public class DeviceCmdService implements OnConnectStateChangedListener {
    /**
     * Per-device counters for one quick reply upload. sendTimes counts blocks handed to native and
     * recvTimes counts answers. succTimes and failTimes split the answers by errorCode.
     */
    static class SendRingItem {
        int sendTimes;
        int succTimes;
        int recvTimes;
        int failTimes;
    }

    private Context ctx;
    private Handler handler;
    /**
     * Keyed by device uuid, so only one upload's counters exist per device at a time.
     */
    private Map<String, SendRingItem> sendRingToneInfo;

    /**
     * Asks the device for recording dates. On a lost connection the listener gets -1, null and 0.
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
                    // Reposting keeps listener code on the handler's thread whatever thread native
                    // answers on.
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
     * Lists recordings from ts. On a lost connection the listener gets -1 and a null list.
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
     * Passes local, newVer, url and info through unchanged and reports only the native errorCode.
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
     * Only state 4 reads as on. Every other state, including failures, reads as off.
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
                                // reports the connection check result together with the state
                                listener.onStateInfo(result, state == 4);
                            }
                        }
                    });
                }
            });
        });
    }

    /**
     * Writes 4 for on and 5 for off, which matches the getter, where only 4 reads as true.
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
     * On a lost connection the listener gets -1 and a null list.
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
     * Uploads a quick reply message file in 1024-byte blocks. The listener gets 0 only if every
     * block answered with errorCode 0, and -1 for any failed block, bad parameter or I/O error.
     */
    public void camSendQuickReplyMsg(String uuid, String msgPath, String msgTitle, int msgIndex, OnActionResultListener listener) {
        checkConn(uuid, (result) -> {
            if(result == -1) {
                if(listener != null) {
                    listener.onResult(-1);
                }
                return;
            }

            // An index of 0 is accepted. Only negative indexes, an empty path or an empty title
            // are refused.
            if(TextUtils.isEmpty(msgPath) || TextUtils.isEmpty(msgTitle) || msgIndex < 0) {
                NLog.e("DeviceCmdService", "parameter error -> path:" + msgPath + " name:" + msgTitle + " index:" + msgIndex);
                if(listener != null) {
                    listener.onResult(-1);
                }
                return;
            }

            try {
                File file = new File(msgPath);
                // File.length() returns 0 for a missing file, so a bad path ends in the zero-size
                // branch below.
                int size = (int) file.length();
                // Limit is 1048576 bytes (1024 x 1024). A file of exactly that size is still sent.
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

                // Checked after the file checks, so an empty uuid is refused before any counters
                // are keyed by it.
                if(TextUtils.isEmpty(uuid)) {
                    NLog.e("DeviceCmdService", "uuid is invalid");
                    if(listener != null) {
                        listener.onResult(-1);
                    }
                    return;
                }

                SendRingItem sendRingItem;
                if(!sendRingToneInfo.containsKey(uuid)) {
                    sendRingItem = new SendRingItem();
                } else {
                    sendRingItem = sendRingToneInfo.get(uuid);
                }

                // Counters are reset on every call, so a new upload does not inherit counts from
                // an earlier one for the same uuid.
                sendRingItem.sendTimes = 0;
                sendRingItem.succTimes = 0;
                sendRingItem.recvTimes = 0;
                sendRingItem.failTimes = 0;
                // Stored before the first block goes out, because every block callback looks the
                // item up by uuid.
                sendRingToneInfo.put(uuid, sendRingItem);

                FileInputStream inputStream = new FileInputStream(file);
                // Block count is the size divided by 1024, rounded up. A 2500-byte file goes out
                // as blocks at offsets 0, 1024 and 2048 with lengths 1024, 1024 and 452.
                int warnToneBlockSize = 1024;
                byte[] byteList = new byte[warnToneBlockSize];
                int readPos = 0;
                int read;

                // the file is sent in blocks; the listener is called once every block has been answered
                while((read = inputStream.read(byteList, 0, warnToneBlockSize)) > 0) {
                    // sendTimes is raised before the native call, so the completion check in the
                    // callback compares against blocks already handed out.
                    SendRingItem currentItem = sendRingToneInfo.get(uuid);
                    if(currentItem != null) {
                        currentItem.sendTimes = currentItem.sendTimes + 1;
                        sendRingToneInfo.put(uuid, currentItem);
                    }
                    NLog.e("DeviceCmdService", "Send times " + currentItem.sendTimes);

                    // Each block carries the total size, its offset readPos and its length read,
                    // so the device can place it. The same byteList buffer is refilled for the
                    // next block.
                    DorbevoNative.getInstance(ctx).nativeCamSendQuickReplyMsg(uuid, 59, msgIndex, msgTitle, size, readPos, read, byteList, new OnActionResultListener() {
                        @Override
                        public void onResult(int errorCode) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Each answer counts once in recvTimes and once in either
                                    // succTimes or failTimes.
                                    SendRingItem receivedItem = sendRingToneInfo.get(uuid);
                                    receivedItem.recvTimes = receivedItem.recvTimes + 1;
                                    if(receivedItem != null) {
                                        if(errorCode == 0) {
                                            receivedItem.succTimes = receivedItem.succTimes + 1;
                                        } else {
                                            receivedItem.failTimes = receivedItem.failTimes + 1;
                                        }
                                        NLog.e("DeviceCmdService", "Recv times:" + receivedItem.sendTimes + " success times:" + receivedItem.succTimes + " failed times:" + receivedItem.failTimes);
                                        // Completion is reached when answers catch up with blocks
                                        // sent. A single failed block turns the whole result into
                                        // -1.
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

                    // The offset moves only after the block at the old offset has been passed to
                    // native.
                    readPos += read;
                }
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
                NLog.e("DeviceCmdService", "have some exception " + e.getMessage());
                if(listener != null) {
                    listener.onResult(-1);
                }
            }
        });
    }

    /**
     * On a lost connection the listener gets -1 and null info.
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
     * Same contract as camGetDoorbellInfo, but uses the V2 native request.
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
     * Reports only the native errorCode. On a lost connection the listener gets -1.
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
     * Reports only the native errorCode. On a lost connection the listener gets -1.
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
     * Like the doorbell press audio getter, this passes the connection check result to the
     * listener instead of the native errorCode, together with mode.
     */
    public void camGetPirDistance(String uuid, OnGetStateListener listener) {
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
                                listener.onGetStateResult(result, mode);
                            }
                        }
                    });
                }
            });
        });
    }

    /**
     * mode is passed to native unchanged.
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
     * Passes the connection check result with the state. Only state 4 reads as on.
     */
    public void camGetTamper(String uuid, OnSwitchStateListener listener) {
        checkConn(uuid, (result) -> {
            if(result == -1) {
                if(listener != null) {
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
                                listener.onStateInfo(result, state == 4);
                            }
                        }
                    });
                }
            });
        });
    }

    /**
     * Writes 4 for on and 5 for off, which matches camGetTamper.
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
     * Passes the connection check result rather than the native errorCode, together with the zone
     * list.
     */
    public void camGetPDZone(String uuid, OnGetZoneInfoListener listener) {
        checkConn(uuid, (result) -> {
            if(result == -1) {
                if(listener != null) {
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
                                listener.onGetZoneResult(result, zoneRectList);
                            }
                        }
                    });
                }
            });
        });
    }

    /**
     * The zone array is passed to native as given.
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
     * Passes the connection check result rather than the native errorCode, together with the
     * state.
     */
    public void camGetPowerFreq(String uuid, OnGetStateListener listener) {
        checkConn(uuid, (result) -> {
            if(result == -1) {
                if(listener != null) {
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
                                listener.onGetStateResult(result, state);
                            }
                        }
                    });
                }
            });
        });
    }

    /**
     * mode is passed to native unchanged.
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
     * Only the native errorCode is reported. On a lost connection the listener gets -1.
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
     * Same contract as ptzSavePos1, using the second native save request.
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

}
