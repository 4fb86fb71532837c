/*
 * Forwards connect requests to the native P2P layer and delivers its connection events to a Java
 * listener. The constructor builds a handler on the main looper and then passes a weak reference
 * to itself to nativeSetConnNotify. Events arriving through postEventFromNative or
 * postEventFromJave are queued as Messages on that handler, which decodes the byte payload and
 * calls the matching OnConnectStateChangedListener method on the main thread. Both paths hold this
 * object only weakly, so events that arrive after it is collected are dropped.
 */
package com.dorbevo.sdk.jni;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dorbevo.sdk.device.bean.DeviceConnInfo;
import com.dorbevo.sdk.listener.OnConnectStateChangedListener;
import com.dorbevo.sdk.log.NLog;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DorbevoCmdNative {
    private static String TAG = "com.dorbevo.sdk.jni.DorbevoCmdNative";
    /**
     * Used on each call to obtain the DorbevoNative instance.
     */
    private Context ctx;
    /**
     * Read on the main thread when a message is handled; while it is null, every connection event
     * is dropped.
     */
    private OnConnectStateChangedListener connectStateChangedListener;
    private EventHandler mEventHandler;

    public void setOnConnectStateChangedListener(OnConnectStateChangedListener connectStateChangedListener) {
        this.connectStateChangedListener = connectStateChangedListener;
    }

    public DorbevoCmdNative(Context context) {
        ctx = context;
        // The handler exists before the reference is passed to native code, so postEventFromNative
        // finds a handler for any event that follows.
        mEventHandler = new EventHandler(Looper.getMainLooper(), this);
        DorbevoNative.getInstance(ctx).nativeSetConnNotify(new WeakReference<DorbevoCmdNative>(this));
    }

    public void connectDorbevoDevice(DeviceConnInfo dev) {
        if (null == dev) {
            return;
        }

        DorbevoNative.getInstance(ctx).nativeDeviceConnDorbevo(dev);
    }

    /**
     * Copies the list in order into an array for the native call; a null list throws on size(), an
     * empty list passes an empty array, and null entries are passed through.
     */
    public void connectDorbevoDeviceList(List<DeviceConnInfo> devs) {
        DeviceConnInfo[] info = new DeviceConnInfo[devs.size()];

        for (int i = 0; i < devs.size(); i++) {
            info[i] = devs.get(i);
        }

        DorbevoNative.getInstance(ctx).nativeDeviceConnDorbevoList(info);
    }

    /**
     * Puts an event into the same main-thread queue; for codes 521, 522 and 525 to 527, obj must
     * be a byte[] or null because the handler casts it.
     */
    public void postEventFromJave(int what, int arg1, int arg2, Object obj) {
        if (mEventHandler != null) {
            Message message = mEventHandler.obtainMessage(what, arg1, arg2, obj);
            mEventHandler.sendMessage(message);
        }
    }

    /**
     * The first argument must be a WeakReference to a DorbevoCmdNative, or the cast fails. If that
     * object has already been collected, the event is dropped without a log.
     */
    private static void postEventFromNative(Object dorbevoCmdNativeRef, int what, int arg1, int arg2, byte[] obj) {
        if (dorbevoCmdNativeRef == null) {
            NLog.e(TAG, "dorbevoCmdNativeRef is NULL");
            return;
        }
        NLog.i(TAG, String.format("what: %d arg1: %d arg2: %d", what, arg1, arg2));

        DorbevoCmdNative dorbevoCmdNative = (DorbevoCmdNative) ((WeakReference) dorbevoCmdNativeRef).get();
        if (dorbevoCmdNative == null) {
            return;
        }

        // Hands off to the main-thread handler, so the listener runs there rather than on the
        // calling thread.
        if (dorbevoCmdNative.mEventHandler != null) {
            Message m = dorbevoCmdNative.mEventHandler.obtainMessage(what, arg1, arg2, obj);
            dorbevoCmdNative.mEventHandler.sendMessage(m);
        }
    }

    /**
     * Static, with its own weak reference, so queued messages do not keep the owning object alive.
     */
    private static class EventHandler extends Handler {
        private WeakReference<DorbevoCmdNative> weakCmdNative;

        EventHandler(Looper loop, DorbevoCmdNative cmdNative) {
            super(loop);
            weakCmdNative = new WeakReference<DorbevoCmdNative>(cmdNative);
        }

        private String formatByte(byte[] obj) {
            // Decodes with the platform default charset; null becomes an empty string, so
            // listeners never receive a null id.
            return obj == null ? new String() : new String(obj);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Drops the message once the owner has been collected.
            if ((weakCmdNative == null) || (weakCmdNative.get() == null)) {
                NLog.e("CmdNative", String.format("weakCmdNative is %s weakCmdNative.get() is %s",
                        weakCmdNative == null ? "NULL" : "NOT NULL",
                        weakCmdNative.get() == null ? "NULL" : "NOT NULL"));
                return;
            }

            if ((weakCmdNative == null) || (weakCmdNative.get() == null)) {
                NLog.e("DorbevoCmdNative", String.format("weakCmdNative is %s, weakCmdNative.get is%s",
                        weakCmdNative == null ? "NULL" : "NOT NULL",
                        weakCmdNative.get() == null ? "NULL" : "NOT NULL"));
                return;
            }
            switch (msg.what) {
                case 522: // connected
                    if (weakCmdNative.get().connectStateChangedListener != null) {
                        weakCmdNative.get().connectStateChangedListener.onConnected(formatByte((byte[]) msg.obj));
                    }
                    break;
                case 521: // disconnected
                    if (weakCmdNative.get().connectStateChangedListener != null) {
                        weakCmdNative.get().connectStateChangedListener.onDisconnected(formatByte((byte[]) msg.obj));
                    }
                    break;
                case 527: // connect attempt started
                    if (weakCmdNative.get().connectStateChangedListener != null) {
                        weakCmdNative.get().connectStateChangedListener.onEveryConnectTimeStart(formatByte((byte[]) msg.obj), msg.arg1);
                    }
                    break;
                case 526: // connect attempt result
                    if (weakCmdNative.get().connectStateChangedListener != null) {
                        weakCmdNative.get().connectStateChangedListener.onEveryConnectTimeResult(formatByte((byte[]) msg.obj), msg.arg1, msg.arg2);
                    }
                    break;
                case 525: // start live result, payload is JSON
                    if (weakCmdNative.get().connectStateChangedListener != null) {
                        String strUuid = null;
                        int code = 0;
                        String strMsg = null;
                        JSONObject json = null;
                        try {
                            // A payload such as {"uuid":"A1","code":0,"msg":"ok"} fills all three
                            // values; if parsing fails or a key is missing, the values read so far
                            // are kept, the rest stay null or 0, and the listener is still called.
                            json = new JSONObject(formatByte((byte[]) msg.obj));
                            strUuid = (String) json.get("uuid");
                            // code must be a JSON int; any other type makes this cast throw
                            // ClassCastException, which the catch below does not handle.
                            code = (Integer) json.get("code");
                            strMsg = (String) json.get("msg");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        weakCmdNative.get().connectStateChangedListener.onStartLiveResult(strUuid, code, strMsg);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
