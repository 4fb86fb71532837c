/* Stand-in for the native P2P camera library (not the real one): written from the app's calls. */
package com.dorbevo.sdk.jni;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;

import com.dorbevo.sdk.device.bean.APPairStatus;
import com.dorbevo.sdk.device.bean.AlertPlanItem;
import com.dorbevo.sdk.device.bean.AreaRect;
import com.dorbevo.sdk.device.bean.BatteryInfo;
import com.dorbevo.sdk.device.bean.DevAllSettings;
import com.dorbevo.sdk.device.bean.DevAllSettingsV2;
import com.dorbevo.sdk.device.bean.DevInfo;
import com.dorbevo.sdk.device.bean.DeviceConnInfo;
import com.dorbevo.sdk.device.bean.DorbevoHotspot;
import com.dorbevo.sdk.device.bean.DorbevoLocalDeviceInfo;
import com.dorbevo.sdk.device.bean.DorbevoMediaMode;
import com.dorbevo.sdk.device.bean.FormatInfo;
import com.dorbevo.sdk.device.bean.ImgItem;
import com.dorbevo.sdk.device.bean.LedBrightness;
import com.dorbevo.sdk.device.bean.MTAreaInfo;
import com.dorbevo.sdk.device.bean.PirStateV2;
import com.dorbevo.sdk.device.bean.RecordFragment;
import com.dorbevo.sdk.device.bean.SDCardInfo;
import com.dorbevo.sdk.device.bean.SensitivityLevel;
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
import com.dorbevo.sdk.device.bean.hub.TimeZoneInfo;
import com.dorbevo.sdk.device.bean.hub.UpgradeInfo;
import com.dorbevo.sdk.device.bean.hub.ZoneRect;
import com.dorbevo.sdk.listener.OnAPPairStatusResultListener;
import com.dorbevo.sdk.listener.OnAPSendWiFiResultListener;
import com.dorbevo.sdk.listener.OnActionResultListener;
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

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TreeSet;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

/**
 * Stand-in for the native P2P camera library whose Java face this class is. The real library is a
 * native binary that isn't here; this one keeps its cameras in memory and answers as they would.
 *
 * How cameras are known: the system property {@value #CAMERAS_PROPERTY} names a JSON file
 * {"cameras": [{"uuid": "...", "model": "TR100", "name": "...", "online": true, "paired": true,
 * "owner": "uid or account", "firmware": "1.0.0", "mac": "...", "timeZone": 8,
 * "settings": {"sleep": false, "led": true, "icr": 0, ...}, "sdcard": {"total": 30000, "free": 12000},
 * "records": [{"start": 1700000000, "len": 60}], "images": [1700000000],
 * "events": [{"time": 1700000030, "type": 8}], "subDevices": ["..."], "quickReplies": ["..."],
 * "hotspot": {...}}]} (the file is read again, in place of the cameras before, when the property
 * changes). Keys a camera leaves out take the values of a fresh camera (StandInCamera). Access-point pairing binds the first camera
 * of the table that is not paired, or makes a new one (uuid "DVC" + 8 hex digits) that then stays
 * in the table; so does a QR code shown to a camera (StandInCameras.showQrCode). A camera already
 * bound to another account refuses the bind; every attempt is kept for the backend stand-in
 * (StandInCameras), which reads the cameras' owners, state and events from here. A camera that
 * sleeps answers a stream with video stop.
 *
 * Kept per camera: connection state, every setting (a getter answers the value last set, or the
 * table's), SD card, records, pictures, PTZ positions, hub sub-devices, quick replies. A camera
 * answers a command only while it is connected (P2P) or linked over its access point (the AP
 * calls); otherwise the listener gets -1. Results and events come from the library's own thread
 * ("dorbevo-native") after a short delay: connect and disconnect through
 * DorbevoCmdNative.postEventFromNative (527 attempt started, 526 attempt result, 522 connected,
 * 521 disconnected), player events through DorbevoPlayerNative.postEventFromNative (502/503 video
 * start/stop, 504/505 snapshot, 506/508 record start/stop, 510 record timer, 511/512 talk,
 * 513/514 audio, 515 fps, 516 bitrate, 519/520 playback finished). SD card formatStatus: 0 no
 * card, 1 ready, 2 formatting (5 s), 3 damaged; sizes in MB. Record days are yyyyMMdd numbers.
 * Security (RSA/Twofish) calls are not stood in.
 */
public class DorbevoNative {
    public static final String CAMERAS_PROPERTY = "dorbevo.cameras";
    private static final String TAG = "DorbevoNative";
    private static final long LATENCY_MILLIS = 30;
    private static final long CONNECT_MILLIS = 300;
    private static final int ERROR = -1;
    private static final int[] PAIR_STEPS = {4, 5, 6, 8, 9, 10, 12};

    private static volatile DorbevoNative instance;
    private static volatile int logLevel = 1;
    private static volatile int logState = 32;
    private static volatile String logPath;

    private final Context ctx;
    private final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "dorbevo-native");
        thread.setDaemon(true);
        return thread;
    });
    private final Map<String, StandInCamera> cameras = new LinkedHashMap<>();
    private final Map<String, StandInCamera> apLinks = new HashMap<>();
    private final Map<String, Player> players = new HashMap<>();
    private final Random random = new Random();
    private String loadedTable;
    private Object cmdNotifyRef;
    private PairSession pairing;
    private boolean localSearching;
    private final List<StandInCameras.BindAttempt> bindAttempts = new ArrayList<>();

    private DorbevoNative(Context ctx) {
        this.ctx = ctx;
    }

    public static DorbevoNative getInstance(Context ctx) {
        if (instance == null) {
            synchronized (DorbevoNative.class) {
                if (instance == null) {
                    instance = new DorbevoNative(ctx);
                }
            }
        }
        return instance;
    }

    // region library, log

    public void nativeInit(int state, String path) {
        logState = state;
        logPath = path;
    }

    public void nativeSetLogLevel(int level) {
        logLevel = level;
    }

    public void nativeUninit() {
        synchronized (this) {
            for (StandInCamera camera : cameras.values()) {
                camera.connState = 0;
                camera.apConnected = false;
            }
            players.clear();
        }
    }

    public String nativeVersion() {
        return "stand-in 1.0";
    }

    /**
     * Console (32) logs to Logcat, file (48) also appends to the log file, 64 logs nothing.
     */
    public static void logToNative(int level, String tag, String log) {
        if (level < logLevel || logState == 64 || log == null) {
            return;
        }
        Log.println(Math.min(Log.ASSERT, level + 1), tag == null ? TAG : tag, log);
        String path = logPath;
        if (logState == 48 && path != null) {
            synchronized (DorbevoNative.class) {
                try (FileWriter writer = new FileWriter(path, true)) {
                    writer.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date())
                            + " " + level + " " + tag + ": " + log + "\n");
                } catch (IOException ignored) {
                    // a log line that can't be written is dropped
                }
            }
        }
    }

    // endregion

    // region camera table and threads

    private synchronized StandInCamera camera(String uuid) {
        String path = System.getProperty(CAMERAS_PROPERTY);
        if (path != null && !path.equals(loadedTable)) {
            loadedTable = path;
            // Another table is another set of cameras: those of the table before are gone.
            cameras.clear();
            bindAttempts.clear();
            try {
                JSONObject table = new JSONObject(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
                JSONArray list = table.optJSONArray("cameras");
                for (int i = 0; list != null && i < list.length(); i++) {
                    JSONObject entry = list.getJSONObject(i);
                    String id = entry.getString("uuid");
                    cameras.put(id, new StandInCamera(id, entry));
                }
            } catch (Exception e) {
                Log.e(TAG, "camera table " + path + " not read: " + e);
            }
        }
        return uuid == null ? null : cameras.get(uuid);
    }

    private void later(Runnable task) {
        later(task, LATENCY_MILLIS);
    }

    private ScheduledFuture<?> later(Runnable task, long delayMillis) {
        return worker.schedule(() -> {
            try {
                task.run();
            } catch (RuntimeException e) {
                Log.e(TAG, "native task failed", e);
            }
        }, delayMillis, TimeUnit.MILLISECONDS);
    }

    /**
     * Runs ok with the camera when it can be reached (over its access point when ap, else over
     * P2P), else fail; both on the library's thread.
     */
    private void reach(String uuid, boolean ap, Consumer<StandInCamera> ok, Runnable fail) {
        later(() -> {
            synchronized (this) {
                StandInCamera camera = ap ? apLinks.get(uuid) : camera(uuid);
                if (camera != null && camera.online && (ap ? camera.apConnected : camera.connState == 3)) {
                    ok.accept(camera);
                } else {
                    fail.run();
                }
            }
        });
    }

    private void getState(String uuid, boolean ap, String key, OnGetStateListener listener) {
        reach(uuid, ap, c -> listener.onGetStateResult(0, c.state(key)), () -> listener.onGetStateResult(ERROR, 0));
    }

    private void setState(String uuid, boolean ap, String key, int value, OnActionResultListener listener) {
        reach(uuid, ap, c -> {
            c.states.put(key, value);
            listener.onResult(0);
        }, () -> listener.onResult(ERROR));
    }

    private void setObject(String uuid, boolean ap, String key, Object value, OnActionResultListener listener) {
        reach(uuid, ap, c -> {
            c.objects.put(key, value);
            listener.onResult(0);
        }, () -> listener.onResult(ERROR));
    }

    /**
     * For commands that act on the camera without a setting to store.
     */
    private void act(String uuid, boolean ap, Consumer<StandInCamera> action, OnActionResultListener listener) {
        reach(uuid, ap, c -> {
            action.accept(c);
            listener.onResult(0);
        }, () -> listener.onResult(ERROR));
    }

    @SuppressWarnings("unchecked")
    private static <T> T stored(StandInCamera camera, String key, T initial) {
        Object value = camera.objects.get(key);
        return value != null ? (T) value : initial;
    }

    private void postCmdEvent(int what, int arg1, int arg2, String uuid) {
        if (cmdNotifyRef == null) {
            return;
        }
        try {
            Method method = DorbevoCmdNative.class.getDeclaredMethod("postEventFromNative",
                    Object.class, int.class, int.class, int.class, byte[].class);
            method.setAccessible(true);
            method.invoke(null, cmdNotifyRef, what, arg1, arg2, uuid == null ? null : uuid.getBytes(StandardCharsets.UTF_8));
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "event " + what + " not delivered", e);
        }
    }

    // endregion

    // region connections

    public void nativeSetConnNotify(Object dorbevoCmdNativeRef) {
        cmdNotifyRef = dorbevoCmdNativeRef;
    }

    public int nativeConnInit(String uuid, String ip, int port) {
        StandInCamera camera = camera(uuid);
        if (camera == null) {
            return ERROR;
        }
        synchronized (this) {
            camera.objects.put("lanAddress", ip + ":" + port);
        }
        return 0;
    }

    public void nativeDeviceConnDorbevo(DeviceConnInfo dev) {
        if (dev != null) {
            connect(dev.getUuid());
        }
    }

    public void nativeDeviceConnDorbevoList(DeviceConnInfo[] devs) {
        for (DeviceConnInfo dev : devs) {
            nativeDeviceConnDorbevo(dev);
        }
    }

    private void connect(String uuid) {
        StandInCamera camera = camera(uuid);
        synchronized (this) {
            if (camera != null) {
                if (camera.connState != 0) {
                    return;
                }
                camera.connState = 1;
            }
        }
        final long start = System.currentTimeMillis();
        later(() -> postCmdEvent(527, 1, 0, uuid));
        later(() -> {
            boolean connected;
            synchronized (this) {
                connected = camera != null && camera.online && camera.connState == 1;
                if (camera != null && camera.connState == 1) {
                    camera.connState = connected ? 3 : 0;
                }
            }
            postCmdEvent(526, 1, connected ? (int) (System.currentTimeMillis() - start) : ERROR, uuid);
            if (connected) {
                postCmdEvent(522, 0, 0, uuid);
            }
        }, CONNECT_MILLIS);
    }

    private void disconnect(StandInCamera camera) {
        if (camera.connState != 0) {
            boolean wasConnected = camera.connState == 3;
            camera.connState = 0;
            if (wasConnected) {
                later(() -> postCmdEvent(521, 0, 0, camera.uuid));
            }
        }
    }

    public void nativeDeviceRemoveConn(String uuid) {
        StandInCamera camera = camera(uuid);
        if (camera != null) {
            synchronized (this) {
                disconnect(camera);
            }
        }
    }

    public int nativeDeviceIsConnected(String uuid) {
        StandInCamera camera = camera(uuid);
        synchronized (this) {
            return camera != null ? camera.connState : 0;
        }
    }

    /**
     * Every connected camera drops and connects again, as after a change of network.
     */
    public int nativeDeviceSwitchNetwork() {
        List<String> reconnect = new ArrayList<>();
        synchronized (this) {
            for (StandInCamera camera : cameras.values()) {
                if (camera.connState == 3) {
                    disconnect(camera);
                    reconnect.add(camera.uuid);
                }
            }
        }
        for (String uuid : reconnect) {
            connect(uuid);
        }
        return 0;
    }

    public void nativeDeviceConnDestroyAll(OnActionResultListener listener) {
        synchronized (this) {
            for (StandInCamera camera : cameras.values()) {
                disconnect(camera);
            }
        }
        later(() -> listener.onResult(0));
    }

    public int nativeSetConnHeartBeatStatus(String uuid, int status) {
        StandInCamera camera = camera(uuid);
        if (camera == null) {
            return ERROR;
        }
        synchronized (this) {
            camera.states.put("heartBeat", status);
        }
        return 0;
    }

    public void nativeXHeartBeat(String uuid, OnActionResultListener listener) {
        act(uuid, false, c -> { }, listener);
    }

    public void nativeAPXHeartBeat(String uuid, OnActionResultListener listener) {
        act(uuid, true, c -> { }, listener);
    }

    /**
     * The camera whose access point the phone is on: the first one of the table that is not
     * paired, else a new one.
     */
    private StandInCamera apCandidate() {
        camera(null);
        for (StandInCamera camera : cameras.values()) {
            if (!camera.paired && camera.online) {
                return camera;
            }
        }
        String uuid = String.format(Locale.US, "DVC%08X", random.nextInt());
        StandInCamera camera = new StandInCamera(uuid, null);
        camera.paired = false;
        cameras.put(uuid, camera);
        return camera;
    }

    /**
     * Links each device over its access point; a uuid the table doesn't know names the camera the
     * phone's Wi-Fi is on.
     */
    public synchronized int nativeAPNewConns(DeviceConnInfo[] devs) {
        int ret = 0;
        for (DeviceConnInfo dev : devs) {
            if (dev == null) {
                ret = ERROR;
                continue;
            }
            StandInCamera camera = camera(dev.getUuid());
            if (camera == null) {
                camera = apCandidate();
            }
            if (!camera.online) {
                ret = ERROR;
                continue;
            }
            camera.apConnected = true;
            apLinks.put(dev.getUuid(), camera);
        }
        return ret;
    }

    public synchronized int nativeAPRemoveConn(String uuid) {
        StandInCamera camera = apLinks.remove(uuid);
        if (camera == null) {
            return ERROR;
        }
        if (!apLinks.containsValue(camera)) {
            camera.apConnected = false;
        }
        return 0;
    }

    public synchronized void nativeAPCleanAllConn() {
        for (StandInCamera camera : apLinks.values()) {
            camera.apConnected = false;
        }
        apLinks.clear();
    }

    // endregion

    // region access-point pairing

    private static final class PairSession {
        final StandInCamera camera;
        final String uid;
        final String ssid;
        final long start;
        boolean bound;

        PairSession(StandInCamera camera, String uid, String ssid) {
            this.camera = camera;
            this.uid = uid;
            this.ssid = ssid;
            this.start = System.currentTimeMillis();
        }
    }

    private void startPair(String uid, String ssid, OnAPSendWiFiResultListener listener) {
        synchronized (this) {
            pairing = new PairSession(apCandidate(), uid, ssid);
        }
        later(() -> listener.onResult(ssid == null || ssid.isEmpty() ? ERROR : 0, ssid));
    }

    /**
     * One step of PAIR_STEPS a second; no network name stops at AP_PAIR_CONN_WIFI_FAILED.
     */
    private void pairStatus(OnAPPairStatusResultListener listener) {
        later(() -> {
            PairSession session;
            int status;
            synchronized (this) {
                session = pairing;
                if (session == null) {
                    status = APPairStatus.AP_PAIR_NO_RECV_WIFI.getIntValue();
                } else if (session.ssid == null || session.ssid.isEmpty()) {
                    status = APPairStatus.AP_PAIR_CONN_WIFI_FAILED.getIntValue();
                } else {
                    int step = (int) Math.min(PAIR_STEPS.length - 1, (System.currentTimeMillis() - session.start) / 1000);
                    status = PAIR_STEPS[step];
                    if (status == APPairStatus.AP_PAIR_ONLINE_SUCC.getIntValue() && !session.bound) {
                        session.bound = true;
                        bind(session.camera, session.uid);
                    }
                }
            }
            listener.onResult(session == null ? ERROR : 0, APPairStatus.getAPPairStatus(status),
                    session == null ? null : session.camera.uuid);
        });
    }

    /**
     * The camera, on the network, asks to be bound to the account uid: it is, unless another
     * account holds it. Either way the attempt is kept for the backend stand-in's bind state.
     */
    private void bind(StandInCamera camera, String uid) {
        boolean byOther = camera.paired && camera.owner != null && !camera.owner.equals(uid);
        if (!byOther) {
            camera.paired = true;
            camera.online = true;
            camera.owner = uid;
            camera.boundAt = System.currentTimeMillis();
        }
        bindAttempts.add(new StandInCameras.BindAttempt(camera.uuid, camera.model, uid, camera.owner, !byOther,
                System.currentTimeMillis()));
    }

    /**
     * The camera uuid (null: the one waiting to be paired) reads the code text the app shows:
     * {"ssid", "psd", "uid", ...}. Without a network name it can't join, and nothing happens.
     */
    synchronized boolean scanCode(String uuid, String text) {
        StandInCamera camera = uuid != null ? camera(uuid) : apCandidate();
        if (camera == null || !camera.online || text == null) {
            return false;
        }
        JSONObject code;
        try {
            code = new JSONObject(text);
        } catch (Exception e) {
            return false;
        }
        String ssid = code.optString("ssid", "");
        String uid = code.optString("uid", "");
        if (ssid.isEmpty() || uid.isEmpty()) {
            return false;
        }
        bind(camera, uid);
        return true;
    }

    /**
     * The camera comes on or goes off the network; going off drops its connection and its streams.
     */
    void setOnline(String uuid, boolean online) {
        List<Player> stopped = new ArrayList<>();
        synchronized (this) {
            StandInCamera camera = camera(uuid);
            if (camera == null) {
                return;
            }
            camera.online = online;
            if (online) {
                return;
            }
            disconnect(camera);
            for (Player player : players.values()) {
                if (player.playing && uuid.equals(player.did)) {
                    cancel(player);
                    player.playing = false;
                    player.talking = false;
                    stopped.add(player);
                }
            }
        }
        for (Player player : stopped) {
            later(() -> postPlayerEvent(player, 503, 0, 0, null));
        }
    }

    synchronized List<StandInCamera> allCameras() {
        camera(null);
        return new ArrayList<>(cameras.values());
    }

    synchronized StandInCamera findCamera(String uuid) {
        return camera(uuid);
    }

    /**
     * The latest bind attempt of the account since maxAgeMillis ago, once: it is forgotten here.
     */
    synchronized StandInCameras.BindAttempt takeBindAttempt(String uid, long maxAgeMillis) {
        StandInCameras.BindAttempt found = null;
        long since = System.currentTimeMillis() - maxAgeMillis;
        for (StandInCameras.BindAttempt attempt : bindAttempts) {
            if (attempt.uid.equals(uid) && attempt.time >= since) {
                found = attempt;
            }
        }
        bindAttempts.removeIf(attempt -> attempt.uid.equals(uid));
        return found;
    }

    /**
     * The account lets the camera go: it is free to be paired again.
     */
    synchronized void release(String uuid) {
        StandInCamera camera = camera(uuid);
        if (camera != null) {
            camera.paired = false;
            camera.owner = null;
        }
    }

    public void nativeAPStartPair(String uid, String ssid, String psd, String region, String zone, int encrypt,
                                  OnAPSendWiFiResultListener listener) {
        startPair(uid, ssid, listener);
    }

    public void nativeAPSetUserInfo(String userId, String uid, String ssid, String psd, String region, String zone,
                                    int encrypt, OnAPSendWiFiResultListener listener) {
        startPair(userId != null && !userId.isEmpty() ? userId : uid, ssid, listener);
    }

    public void nativeAPHttpStartPair(String uid, String ssid, String psd, String region, String zone, int encrypt,
                                      boolean localConfig, OnAPSendWiFiResultListener listener) {
        startPair(uid, ssid, listener);
    }

    public void nativeAPGetPairStatus(OnAPPairStatusResultListener listener) {
        pairStatus(listener);
    }

    public void nativeAPHttpGetPairStatus(boolean localConfig, OnAPPairStatusResultListener listener) {
        pairStatus(listener);
    }

    // endregion

    // region local search

    public synchronized void nativeLocalSearchStart() {
        localSearching = true;
    }

    public synchronized void nativeLocalSearchStop() {
        localSearching = false;
    }

    /**
     * One entry per online camera of the table while a search runs.
     */
    public synchronized DorbevoLocalDeviceInfo[] nativeGetLocalSearch() {
        camera(null);
        List<DorbevoLocalDeviceInfo> found = new ArrayList<>();
        for (StandInCamera camera : cameras.values()) {
            if (localSearching && camera.online) {
                found.add(new DorbevoLocalDeviceInfo());
            }
        }
        return found.toArray(new DorbevoLocalDeviceInfo[0]);
    }

    // endregion

    // region switches and levels (AP and P2P forms share one value)

    public void nativeAPGetRecWithAud(String uuid, OnGetStateListener l) { getState(uuid, true, "recWithAudio", l); }
    public void nativeAPSetRecWithAud(String uuid, int state, OnActionResultListener l) { setState(uuid, true, "recWithAudio", state, l); }
    public void nativeDeviceGetCamRecordWithAudio(String uuid, OnGetStateListener l) { getState(uuid, false, "recWithAudio", l); }
    public void nativeDeviceSetCamRecordWithAudio(String uuid, int state, OnActionResultListener l) { setState(uuid, false, "recWithAudio", state, l); }
    public void nativeAPGetLED(String uuid, OnGetStateListener l) { getState(uuid, true, "led", l); }
    public void nativeAPSetLED(String uuid, int state, OnActionResultListener l) { setState(uuid, true, "led", state, l); }
    public void nativeDeviceGetLED(String uuid, OnGetStateListener l) { getState(uuid, false, "led", l); }
    public void nativeDeviceSetLED(String uuid, int state, OnActionResultListener l) { setState(uuid, false, "led", state, l); }
    public void nativeAPGetRotateImg(String uuid, OnGetStateListener l) { getState(uuid, true, "rotate", l); }
    public void nativeAPSetRotateImg(String uuid, int state, OnActionResultListener l) { setState(uuid, true, "rotate", state, l); }
    public void nativeDeviceGetRotateImg(String uuid, OnGetStateListener l) { getState(uuid, false, "rotate", l); }
    public void nativeDeviceSetRotateImg(String uuid, int state, OnActionResultListener l) { setState(uuid, false, "rotate", state, l); }
    public void nativeAPGetLoopRec(String uuid, OnGetStateListener l) { getState(uuid, true, "loopRec", l); }
    public void nativeAPSetLoopRec(String uuid, int state, OnActionResultListener l) { setState(uuid, true, "loopRec", state, l); }
    public void nativeDeviceGetLoopRecord(String uuid, OnGetStateListener l) { getState(uuid, false, "loopRec", l); }
    public void nativeDeviceSetLoopRecord(String uuid, int state, OnActionResultListener l) { setState(uuid, false, "loopRec", state, l); }
    public void nativeAPGetSleep(String uuid, OnGetStateListener l) { getState(uuid, true, "sleep", l); }
    public void nativeAPSetSleep(String uuid, int state, OnActionResultListener l) { setState(uuid, true, "sleep", state, l); }
    public void nativeDeviceGetSleep(String uuid, OnGetStateListener l) { getState(uuid, false, "sleep", l); }
    public void nativeDeviceSetSleep(String uuid, int state, OnActionResultListener l) { setState(uuid, false, "sleep", state, l); }
    public void nativeAPGetIcr(String uuid, OnGetStateListener l) { getState(uuid, true, "icr", l); }
    public void nativeAPSetIcr(String uuid, int mode, OnActionResultListener l) { setState(uuid, true, "icr", mode, l); }
    public void nativeDeviceGetIcr(String uuid, OnGetStateListener l) { getState(uuid, false, "icr", l); }
    public void nativeDeviceSetIcr(String uuid, int mode, OnActionResultListener l) { setState(uuid, false, "icr", mode, l); }
    public void nativeDeviceGetMotionTrack(String uuid, OnGetStateListener l) { getState(uuid, false, "motionTrack", l); }
    public void nativeDeviceSetMotionTrack(String uuid, int state, OnActionResultListener l) { setState(uuid, false, "motionTrack", state, l); }
    public void nativeDeviceGetMotionDetectLevel(String uuid, OnGetStateListener l) { getState(uuid, false, "motionLevel", l); }
    public void nativeDeviceSetMotionDetectLevel(String uuid, int level, OnActionResultListener l) { setState(uuid, false, "motionLevel", level, l); }
    public void nativeDeviceGetSoundDetectLevel(String uuid, OnGetStateListener l) { getState(uuid, false, "soundLevel", l); }
    public void nativeDeviceSetSoundDetectLevel(String uuid, int level, OnActionResultListener l) { setState(uuid, false, "soundLevel", level, l); }
    public void nativeDeviceGetApModeStatus(String uuid, OnGetStateListener l) { getState(uuid, false, "apMode", l); }
    public void nativeDeviceSetApModeStatus(String uuid, int state, OnActionResultListener l) { setState(uuid, false, "apMode", state, l); }
    public void nativeHubGetLed(String uuid, OnGetStateListener l) { getState(uuid, false, "hubLed", l); }
    public void nativeHubSetLed(String uuid, int state, OnActionResultListener l) { setState(uuid, false, "hubLed", state, l); }
    public void nativeHubGetLoopRec(String uuid, OnGetStateListener l) { getState(uuid, false, "hubLoopRec", l); }
    public void nativeHubSetLoopRec(String uuid, int state, OnActionResultListener l) { setState(uuid, false, "hubLoopRec", state, l); }
    public void nativeHubGetRingtoneIndex(String uuid, OnGetStateListener l) { getState(uuid, false, "ringtoneIndex", l); }
    public void nativeHubSetRingtoneIndex(String uuid, int index, OnActionResultListener l) { setState(uuid, false, "ringtoneIndex", index, l); }
    public void nativeHubGetRingtoneVolume(String uuid, OnGetStateListener l) { getState(uuid, false, "ringtoneVolume", l); }
    public void nativeHubSetRingtoneVolume(String uuid, int volume, OnActionResultListener l) { setState(uuid, false, "ringtoneVolume", volume, l); }
    public void nativeCamGetVidRotate(String uuid, OnGetStateListener l) { getState(uuid, false, "vidRotate", l); }
    public void nativeCamSetVidRotate(String uuid, int state, OnActionResultListener l) { setState(uuid, false, "vidRotate", state, l); }
    public void nativeCamGetPDMode(String uuid, OnGetStateListener l) { getState(uuid, false, "pdMode", l); }
    public void nativeCamSetPDMode(String uuid, int state, OnActionResultListener l) { setState(uuid, false, "pdMode", state, l); }
    public void nativeCamGetFDMode(String uuid, OnGetStateListener l) { getState(uuid, false, "fdMode", l); }
    public void nativeCamSetFDMode(String uuid, int state, OnActionResultListener l) { setState(uuid, false, "fdMode", state, l); }
    public void nativeCamGetDoorbellPressAudio(String uuid, OnGetStateListener l) { getState(uuid, false, "doorbellPressAudio", l); }
    public void nativeCamSetDoorbellPressAudio(String uuid, int state, OnActionResultListener l) { setState(uuid, false, "doorbellPressAudio", state, l); }
    public void nativeCamGetPirDistance(String uuid, OnGetStateListener l) { getState(uuid, false, "pirDistance", l); }
    public void nativeCamSetPirDistance(String uuid, int mode, OnActionResultListener l) { setState(uuid, false, "pirDistance", mode, l); }
    public void nativeCamGetTamper(String uuid, OnGetStateListener l) { getState(uuid, false, "tamper", l); }
    public void nativeCamSetTamper(String uuid, int state, OnActionResultListener l) { setState(uuid, false, "tamper", state, l); }
    public void nativeCamGetPowerFreq(String uuid, OnGetStateListener l) { getState(uuid, false, "powerFreq", l); }
    public void nativeCamSetPowerFreq(String uuid, int mode, OnActionResultListener l) { setState(uuid, false, "powerFreq", mode, l); }
    public void nativeGetOnlineAudioPlay(String uuid, OnGetStateListener l) { getState(uuid, false, "onlineAudioPlay", l); }
    public void nativeSetOnlineAudioPlay(String uuid, int state, OnActionResultListener l) { setState(uuid, false, "onlineAudioPlay", state, l); }
    public void nativeGetAIMode(String uuid, boolean ap, OnGetStateListener l) { getState(uuid, ap, "aiMode", l); }
    public void nativeSetAIMode(String uuid, boolean ap, int state, OnActionResultListener l) { setState(uuid, ap, "aiMode", state, l); }
    public void nativeGetIRV2(String uuid, boolean ap, OnGetStateListener l) { getState(uuid, ap, "irV2", l); }
    public void nativeSetIRV2(String uuid, boolean ap, int mode, OnActionResultListener l) { setState(uuid, ap, "irV2", mode, l); }
    public void nativeGetIR(String uuid, boolean ap, OnGetStateListener l) { getState(uuid, ap, "ir", l); }
    public void nativeSetIR(String uuid, boolean ap, int mode, OnActionResultListener l) { setState(uuid, ap, "ir", mode, l); }
    public void nativeGetWaterMark(String uuid, boolean ap, OnGetStateListener l) { getState(uuid, ap, "waterMark", l); }
    public void nativeSetWaterMark(String uuid, boolean ap, int state, OnActionResultListener l) { setState(uuid, ap, "waterMark", state, l); }
    public void nativeGetInfraredSavePower(String uuid, boolean ap, OnGetStateListener l) { getState(uuid, ap, "infraredSavePower", l); }
    public void nativeSetInfraredSavePower(String uuid, boolean ap, int state, OnActionResultListener l) { setState(uuid, ap, "infraredSavePower", state, l); }
    public void nativeGetLight(String uuid, boolean ap, OnGetStateListener l) { getState(uuid, ap, "light", l); }
    public void nativeSetLight(String uuid, boolean ap, int state, OnActionResultListener l) { setState(uuid, ap, "light", state, l); }
    public void nativeGetDetectCry(String uuid, boolean ap, OnGetStateListener l) { getState(uuid, ap, "detectCry", l); }
    public void nativeSetDetectCry(String uuid, boolean ap, int state, OnActionResultListener l) { setState(uuid, ap, "detectCry", state, l); }
    public void nativeGetWiFiStatus(String uuid, boolean ap, OnGetStateListener l) { getState(uuid, ap, "wifiStatus", l); }
    public void nativeSetWiFiStatus(String uuid, boolean ap, int state, OnActionResultListener l) { setState(uuid, ap, "wifiStatus", state, l); }
    public void nativeGetWithAudio(String uuid, boolean ap, OnGetStateListener l) { getState(uuid, ap, "withAudio", l); }
    public void nativeSetWithAudio(String uuid, boolean ap, int state, OnActionResultListener l) { setState(uuid, ap, "withAudio", state, l); }

    // endregion

    // region settings held as objects

    private static DevAllSettings allSettings(StandInCamera c) {
        DevAllSettings settings = new DevAllSettings();
        settings.flip = c.isOn("rotate") ? 1 : 0;
        settings.audioRec = c.isOn("recWithAudio") ? 1 : 0;
        settings.sdcard = c.sdStatus();
        settings.led = c.isOn("led") ? 1 : 0;
        settings.loopRec = c.isOn("loopRec") ? 1 : 0;
        settings.sleep = c.isOn("sleep") ? 1 : 0;
        settings.audDetect = c.state("soundLevel");
        settings.motDetect = c.state("motionLevel");
        settings.icr = c.state("icr");
        settings.motTrack = c.isOn("motionTrack") ? 1 : 0;
        settings.powerOnWithAudioPlay = c.isOn("onlineAudioPlay") ? 1 : 0;
        settings.detectCry = c.isOn("detectCry") ? 1 : 0;
        settings.sdTotal = c.sdTotal;
        settings.sdFree = c.sdFree;
        return settings;
    }

    private static DevAllSettingsV2 allSettingsV2(StandInCamera c) {
        DevAllSettingsV2 settings = new DevAllSettingsV2();
        settings.commSettings = allSettings(c);
        return settings;
    }

    public void nativeDeviceAllSettings(String uuid, OnGetAllSettingsListener l) {
        reach(uuid, false, c -> l.onGetAllSettings(0, allSettings(c)), () -> l.onGetAllSettings(ERROR, null));
    }

    public void nativeDeviceAllSettingsV2(String uuid, OnGetAllSettingsV2Listener l) {
        reach(uuid, false, c -> l.onGetAllSettingsV2(0, allSettingsV2(c)), () -> l.onGetAllSettingsV2(ERROR, null));
    }

    public void nativeAPGetBaseInfo(String uuid, OnGetAllSettingsV2Listener l) {
        reach(uuid, true, c -> l.onGetAllSettingsV2(0, allSettingsV2(c)), () -> l.onGetAllSettingsV2(ERROR, null));
    }

    private void getTime(String uuid, boolean ap, OnGetTimeListener l) {
        reach(uuid, ap, c -> l.onGetTime(0, c.state("timeMode"), c.timeZone, c.state("time")), () -> l.onGetTime(ERROR, 0, 0f, 0));
    }

    private void setTime(String uuid, boolean ap, int mode, float timezone, int time, OnActionResultListener l) {
        act(uuid, ap, c -> {
            c.states.put("timeMode", mode);
            c.states.put("time", time);
            c.timeZone = timezone;
        }, l);
    }

    public void nativeAPGetTime(String uuid, OnGetTimeListener l) { getTime(uuid, true, l); }
    public void nativeDeviceGetTime(String uuid, OnGetTimeListener l) { getTime(uuid, false, l); }
    public void nativeHubGetTime(String uuid, OnGetTimeListener l) { getTime(uuid, false, l); }
    public void nativeAPSetTime(String uuid, int mode, float timezone, int time, OnActionResultListener l) { setTime(uuid, true, mode, timezone, time, l); }
    public void nativeDeviceSetTime(String uuid, int mode, float timezone, int time, OnActionResultListener l) { setTime(uuid, false, mode, timezone, time, l); }
    public void nativeHubSetTime(String uuid, int mode, float timezone, int summer, OnActionResultListener l) { setTime(uuid, false, mode, timezone, summer, l); }

    public void nativeAPGetUTCTime(String uuid, OnGetTimeStampListener l) {
        reach(uuid, true, c -> l.onGetTime(0, System.currentTimeMillis() / 1000 + c.clockOffset), () -> l.onGetTime(ERROR, 0));
    }

    public void nativeAPSetUTCTime(String uuid, long timestamp, OnActionResultListener l) {
        act(uuid, true, c -> c.clockOffset = timestamp - System.currentTimeMillis() / 1000, l);
    }

    private void getPlan(String uuid, String key, OnGetAlertPlanListener l) {
        reach(uuid, false, c -> l.onGetAlertPlanInfo(0, stored(c, key, new AlertPlanItem[0])), () -> l.onGetAlertPlanInfo(ERROR, null));
    }

    public void nativeDeviceGetMotionAlertPlan(String uuid, OnGetAlertPlanListener l) { getPlan(uuid, "motionPlan", l); }
    public void nativeDeviceSetMotionAlertPlan(String uuid, AlertPlanItem[] plans, OnActionResultListener l) { setObject(uuid, false, "motionPlan", plans, l); }
    public void nativeDeviceGetMotionAlertPlanV2(String uuid, OnGetAlertPlanListener l) { getPlan(uuid, "motionPlanV2", l); }
    public void nativeDeviceSetMotionAlertPlanV2(String uuid, AlertPlanItem[] plans, OnActionResultListener l) { setObject(uuid, false, "motionPlanV2", plans, l); }
    public void nativeDeviceGetSoundAlertPlan(String uuid, OnGetAlertPlanListener l) { getPlan(uuid, "soundPlan", l); }
    public void nativeDeviceSetSoundAlertPlan(String uuid, AlertPlanItem[] plans, OnActionResultListener l) { setObject(uuid, false, "soundPlan", plans, l); }
    public void nativeDeviceGetSoundAlertPlanV2(String uuid, OnGetAlertPlanListener l) { getPlan(uuid, "soundPlanV2", l); }
    public void nativeDeviceSetSoundAlertPlanV2(String uuid, AlertPlanItem[] plans, OnActionResultListener l) { setObject(uuid, false, "soundPlanV2", plans, l); }

    public void nativeDeviceGetMTArea(String uuid, OnGetMTAreaListener l) {
        reach(uuid, false, c -> {
            MTAreaInfo initial = new MTAreaInfo();
            initial.areaRects = new AreaRect[0];
            initial.level = SoundDetectLevel.getSoundDetectLevel(c.state("motionLevel"));
            initial.state = c.isOn("motionTrack");
            l.onGetAreaInfoResult(0, stored(c, "mtArea", initial));
        }, () -> l.onGetAreaInfoResult(ERROR, null));
    }

    public void nativeDeviceSetMTArea(String uuid, MTAreaInfo areaInfo, OnActionResultListener l) { setObject(uuid, false, "mtArea", areaInfo, l); }

    public void nativeDeviceGetSpeakerInfo(String uuid, OnGetSpeakerInfoListener l) {
        reach(uuid, false, c -> {
            SpeakerInfo info = new SpeakerInfo();
            info.alarmSoundOpen = c.isOn("alarmSound");
            info.talkSoundOpen = c.isOn("talkSound");
            l.onSpeakerInfo(0, info);
        }, () -> l.onSpeakerInfo(ERROR, null));
    }

    public void nativeDeviceSetAlarmSound(String uuid, int open, int type, int dur, int times, OnActionResultListener l) {
        act(uuid, false, c -> {
            c.states.put("alarmSound", open == 1 ? StandInCamera.ON : StandInCamera.OFF);
            c.states.put("alarmType", type);
            c.states.put("alarmDuration", dur);
            c.states.put("alarmTimes", times);
        }, l);
    }

    public void nativeGetMediaMode(String uuid, boolean ap, OnGetMediaModeListener l) {
        reach(uuid, ap, c -> l.onResult(0, stored(c, "mediaMode", new DorbevoMediaMode())), () -> l.onResult(ERROR, null));
    }

    public void nativeSetMediaMode(String uuid, boolean ap, DorbevoMediaMode mode, OnActionResultListener l) { setObject(uuid, ap, "mediaMode", mode, l); }

    public void nativeGetHotspot(String uuid, boolean ap, OnGetHotspotListener l) {
        reach(uuid, ap, c -> {
            JSONObject hotspot = c.entry.optJSONObject("hotspot");
            DorbevoHotspot initial = new DorbevoHotspot(hotspot != null ? hotspot.optString("psd") : "",
                    hotspot != null ? hotspot.optString("ssid") : "");
            l.onResult(0, stored(c, "hotspot", initial));
        }, () -> l.onResult(ERROR, null));
    }

    public void nativeSetHotspot(String uuid, boolean ap, DorbevoHotspot hotspot, OnActionResultListener l) { setObject(uuid, ap, "hotspot", hotspot, l); }

    public void nativeGetPirV2(String uuid, boolean ap, OnGetPirStateV2Listener l) {
        reach(uuid, ap, c -> l.onGetPirStateV2(0, stored(c, "pirV2", new PirStateV2())), () -> l.onGetPirStateV2(ERROR, null));
    }

    public void nativeSetPirV2(String uuid, boolean ap, PirStateV2 state, OnActionResultListener l) { setObject(uuid, ap, "pirV2", state, l); }

    public void nativeGetLightBrightness(String uuid, boolean ap, OnGetLedBrightnessListener l) {
        reach(uuid, ap, c -> l.onGetLedBrightness(0, stored(c, "lightBrightness", new LedBrightness())), () -> l.onGetLedBrightness(ERROR, null));
    }

    public void nativeSetLightBrightness(String uuid, boolean ap, LedBrightness info, OnActionResultListener l) { setObject(uuid, ap, "lightBrightness", info, l); }

    private static PirState pirState(StandInCamera c) {
        PirState initial = new PirState();
        initial.enable = true;
        initial.duration = 10;
        initial.sensitivityLevel = SensitivityLevel.SENSITIVITY_LEVEL_MIDDLE;
        return stored(c, "pir", initial);
    }

    public void nativeGetPIRMode(String uuid, boolean ap, OnGetPirStateListener l) {
        reach(uuid, ap, c -> l.onGetPirState(0, pirState(c)), () -> l.onGetPirState(ERROR, null));
    }

    public void nativeSetPIRMode(String uuid, boolean ap, PirState state, OnActionResultListener l) { setObject(uuid, ap, "pir", state, l); }

    public void nativeGetPIRPlan(String uuid, boolean ap, OnGetPirPlanListener l) {
        reach(uuid, ap, c -> {
            PirPlan plan = stored(c, "pirPlan", null);
            l.onGetPirPlan(0, plan != null && plan.plan != null ? plan.plan : new boolean[0]);
        }, () -> l.onGetPirPlan(ERROR, null));
    }

    public void nativeSetPIRPlan(String uuid, boolean ap, PirPlan plan, OnActionResultListener l) { setObject(uuid, ap, "pirPlan", plan, l); }

    public void nativeCamGetPDZone(String uuid, OnGetZoneInfoListener l) {
        reach(uuid, false, c -> l.onGetZoneResult(0, stored(c, "pdZone", new ZoneRect[0])), () -> l.onGetZoneResult(ERROR, null));
    }

    public void nativeCamSetPDZone(String uuid, ZoneRect[] zones, OnActionResultListener l) { setObject(uuid, false, "pdZone", zones, l); }

    public void nativeGetBatteryLevel(String uuid, OnGetBatteryListener l) {
        reach(uuid, false, c -> l.onGetBatteryResult(0, new BatteryInfo()), () -> l.onGetBatteryResult(ERROR, null));
    }

    public void nativeAPGetBatteryLevel(String uuid, OnGetBatteryListener l) {
        reach(uuid, true, c -> l.onGetBatteryResult(0, new BatteryInfo()), () -> l.onGetBatteryResult(ERROR, null));
    }

    public void nativeGetDevInfo(String uuid, OnGetDevInfoListener l) {
        boolean ap;
        synchronized (this) {
            ap = apLinks.containsKey(uuid);
        }
        reach(uuid, ap, c -> l.onDevInfo(0, new DevInfo()), () -> l.onDevInfo(ERROR, null));
    }

    public void nativeDeviceGetWifiSingleInfo(String uuid, OnGetWifiSingleInfoListener l) {
        reach(uuid, false, c -> l.onGetSingleInfo(0, new WifiSingleInfo()), () -> l.onGetSingleInfo(ERROR, null));
    }

    // endregion

    // region SD card, records, pictures

    private static FormatInfo formatInfo(StandInCamera c) {
        return new FormatInfo(c.sdTotal, c.sdFree, c.sdStatus(), c.formatProgress());
    }

    public void nativeDeviceGetSdCardInfo(String uuid, OnGetSDCardInfoListener l) {
        reach(uuid, false, c -> l.onGetSDCardInfo(c.sdTotal > 0 ? 0 : ERROR, c.sdTotal > 0 ? new SDCardInfo() : null),
                () -> l.onGetSDCardInfo(ERROR, null));
    }

    public void nativeAPGetFmtInfo(String uuid, OnGetFormatInfoListener l) {
        reach(uuid, true, c -> l.onGetFormatInfo(0, formatInfo(c)), () -> l.onGetFormatInfo(ERROR, null));
    }

    public void nativeDeviceGetFormatInfo(String uuid, OnGetFormatInfoListener l) {
        reach(uuid, false, c -> l.onGetFormatInfo(0, formatInfo(c)), () -> l.onGetFormatInfo(ERROR, null));
    }

    public void nativeHubSDcardStatus(String uuid, OnGetFormatInfoListener l) {
        reach(uuid, false, c -> l.onGetFormatInfo(0, formatInfo(c)), () -> l.onGetFormatInfo(ERROR, null));
    }

    /**
     * Formatting empties the card of its records; a camera with no card answers -1.
     */
    private void format(String uuid, boolean ap, OnActionResultListener l) {
        reach(uuid, ap, c -> {
            if (c.sdTotal <= 0) {
                l.onResult(ERROR);
                return;
            }
            c.formatStart = System.currentTimeMillis();
            c.sdDamaged = false;
            c.sdFree = c.sdTotal;
            c.records.clear();
            l.onResult(0);
        }, () -> l.onResult(ERROR));
    }

    public void nativeAPFmtSdcard(String uuid, OnActionResultListener l) { format(uuid, true, l); }
    public void nativeDeviceFmtCard(String uuid, OnActionResultListener l) { format(uuid, false, l); }
    public void nativeHubSDcardFmt(String uuid, OnActionResultListener l) { format(uuid, false, l); }

    private static RecordFragment[] records(StandInCamera c, long from) {
        List<RecordFragment> list = new ArrayList<>();
        for (int[] record : c.records) {
            if (record[0] >= from) {
                RecordFragment fragment = new RecordFragment();
                fragment.setStart(record[0]);
                fragment.setLen(record[1]);
                list.add(fragment);
            }
        }
        list.sort((a, b) -> Integer.compare(a.getStart(), b.getStart()));
        return list.toArray(new RecordFragment[0]);
    }

    public void nativeAPSDRecList(String uuid, long startTime, OnGetSdcardRecordListener l) {
        reach(uuid, true, c -> l.onGetSdcardRecordInfo(0, records(c, startTime)), () -> l.onGetSdcardRecordInfo(ERROR, null));
    }

    public void nativeDeviceSDRecords(String uuid, long startTime, OnGetSdcardRecordListener l) {
        reach(uuid, false, c -> l.onGetSdcardRecordInfo(0, records(c, startTime)), () -> l.onGetSdcardRecordInfo(ERROR, null));
    }

    public void nativeCamGetRecList(String uuid, int ts, OnGetSdcardRecordListener l) {
        reach(uuid, false, c -> l.onGetSdcardRecordInfo(0, records(c, ts)), () -> l.onGetSdcardRecordInfo(ERROR, null));
    }

    private static int day(long seconds) {
        return Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(seconds * 1000)));
    }

    private static void dates(List<Integer> seconds, OnGetRecDatesListener l) {
        TreeSet<Integer> days = new TreeSet<>();
        for (int second : seconds) {
            days.add(day(second));
        }
        int[] dates = new int[days.size()];
        int i = 0;
        for (int d : days) {
            dates[i++] = d;
        }
        l.onRecDates(0, dates, day(System.currentTimeMillis() / 1000));
    }

    private static List<Integer> recordStarts(StandInCamera c) {
        List<Integer> starts = new ArrayList<>();
        for (int[] record : c.records) {
            starts.add(record[0]);
        }
        return starts;
    }

    public void nativeDeviceSDCardRecDay(String uuid, OnGetRecDatesListener l) {
        reach(uuid, false, c -> dates(recordStarts(c), l), () -> l.onRecDates(ERROR, null, 0));
    }

    public void nativeGetRecDates(String uuid, boolean ap, OnGetRecDatesListener l) {
        reach(uuid, ap, c -> dates(recordStarts(c), l), () -> l.onRecDates(ERROR, null, 0));
    }

    public void nativeGetImgsDates(String uuid, boolean ap, OnGetRecDatesListener l) {
        reach(uuid, ap, c -> dates(c.images, l), () -> l.onRecDates(ERROR, null, 0));
    }

    /**
     * Pictures taken at startTs or later, oldest first, count to a page; page counts from 1.
     */
    public void nativeGetImgsList(String uuid, boolean ap, int startTs, int page, int count, OnGetImgListListener l) {
        reach(uuid, ap, c -> {
            int matching = 0;
            for (int ts : c.images) {
                if (ts >= startTs) {
                    matching++;
                }
            }
            int skip = Math.max(0, page - 1) * Math.max(0, count);
            int size = Math.max(0, Math.min(count, matching - skip));
            ImgItem[] items = new ImgItem[size];
            for (int i = 0; i < size; i++) {
                items[i] = new ImgItem();
            }
            l.onGetImgs(0, items);
        }, () -> l.onGetImgs(ERROR, null));
    }

    // endregion

    // region PTZ

    /**
     * type: 1 up, 2 down, 3 left, 4 right (one step each), 0 stop.
     */
    public void nativeDevicePTZControl(String uuid, int type, OnActionResultListener l) {
        act(uuid, false, c -> {
            if (type == 1) {
                c.tilt++;
            } else if (type == 2) {
                c.tilt--;
            } else if (type == 3) {
                c.pan--;
            } else if (type == 4) {
                c.pan++;
            }
        }, l);
    }

    private void savePos(String uuid, int index, OnActionResultListener l) {
        act(uuid, false, c -> c.ptzPositions[index] = new int[]{c.pan, c.tilt}, l);
    }

    /**
     * Turning to a position that was never saved answers -1.
     */
    private void turnPos(String uuid, int index, OnActionResultListener l) {
        reach(uuid, false, c -> {
            int[] pos = c.ptzPositions[index];
            if (pos == null) {
                l.onResult(ERROR);
                return;
            }
            c.pan = pos[0];
            c.tilt = pos[1];
            l.onResult(0);
        }, () -> l.onResult(ERROR));
    }

    public void nativePtzSavePos1(String uuid, OnActionResultListener l) { savePos(uuid, 0, l); }
    public void nativePtzSavePos2(String uuid, OnActionResultListener l) { savePos(uuid, 1, l); }
    public void nativePtzSavePos3(String uuid, OnActionResultListener l) { savePos(uuid, 2, l); }
    public void nativePtzTurnPos1(String uuid, OnActionResultListener l) { turnPos(uuid, 0, l); }
    public void nativePtzTurnPos2(String uuid, OnActionResultListener l) { turnPos(uuid, 1, l); }
    public void nativePtzTurnPos3(String uuid, OnActionResultListener l) { turnPos(uuid, 2, l); }
    public void nativePtzSetPowerOnPos(String uuid, int pos, OnActionResultListener l) { setState(uuid, false, "powerOnPos", pos, l); }

    // endregion

    // region reset, unbind, reboot, upgrade

    private void factoryReset(String uuid, boolean ap, OnActionResultListener l) {
        reach(uuid, ap, c -> {
            boolean apLinked = c.apConnected;
            disconnect(c);
            c.reset();
            c.paired = false;
            c.owner = null;
            c.apConnected = apLinked;
            l.onResult(0);
        }, () -> l.onResult(ERROR));
    }

    public void nativeAPReset(String uuid, OnActionResultListener l) { factoryReset(uuid, true, l); }
    public void nativeDeviceFactoryReset(String uuid, OnActionResultListener l) { factoryReset(uuid, false, l); }
    public void nativeHubReset(String uuid, OnActionResultListener l) { factoryReset(uuid, false, l); }

    private void unbind(String uuid, boolean ap, OnActionResultListener l) {
        act(uuid, ap, c -> {
            c.paired = false;
            c.owner = null;
        }, l);
    }

    public void nativeAPUnbind(String uuid, String userId, OnActionResultListener l) { unbind(uuid, true, l); }
    public void nativeDeviceUnbindDevice(String uuid, String userId, OnActionResultListener l) { unbind(uuid, false, l); }
    public void nativeHubUnbind(String uuid, String userId, OnActionResultListener l) { unbind(uuid, false, l); }
    public void nativeCamUnbind(String uuid, String userId, OnActionResultListener l) { unbind(uuid, false, l); }

    /**
     * The camera answers, drops its connection and is back a moment later.
     */
    private void reboot(String uuid, OnActionResultListener l) {
        reach(uuid, false, c -> {
            l.onResult(0);
            disconnect(c);
            later(() -> connect(c.uuid), CONNECT_MILLIS);
        }, () -> l.onResult(ERROR));
    }

    public void nativeHubReboot(String uuid, OnActionResultListener l) { reboot(uuid, l); }
    public void nativeCamReboot(String uuid, OnActionResultListener l) { reboot(uuid, l); }

    public void nativeDeviceUpgrade(String uuid, String type, String ver, String pkt, OnActionResultListener l) {
        act(uuid, false, c -> c.firmware = ver, l);
    }

    public void nativeCamUpgrade(String uuid, String local, String newVer, String url, String info, OnActionResultListener l) {
        act(uuid, false, c -> c.firmware = newVer, l);
    }

    public void nativeHubUpgrade(String uuid, String action, String host, String file, String md5, OnActionResultListener l) {
        act(uuid, false, c -> c.objects.put("upgradeFile", host + "/" + file), l);
    }

    public void nativeHubComboUpgrade(String uuid, ComboUpgradeInfo info, OnActionResultListener l) {
        act(uuid, false, c -> {
            if (info != null && info.hub != null && info.hub.version != null) {
                c.firmware = info.hub.version;
            }
            for (UpgradeInfo cam : info != null && info.cams != null ? info.cams : new UpgradeInfo[0]) {
                StandInCamera sub = cam != null ? cameras.get(cam.uuid) : null;
                if (sub != null && cam.version != null) {
                    sub.firmware = cam.version;
                }
            }
        }, l);
    }

    // endregion

    // region hub and doorbell

    public synchronized int nativeHubAddSubDev(String uuid, String subUuid) {
        StandInCamera hub = camera(uuid);
        if (hub == null || subUuid == null) {
            return ERROR;
        }
        if (!hub.subDevices.contains(subUuid)) {
            hub.subDevices.add(subUuid);
        }
        return 0;
    }

    public synchronized int nativeHubRemoveSubDev(String uuid, String subUuid) {
        StandInCamera hub = camera(uuid);
        return hub != null && hub.subDevices.remove(subUuid) ? 0 : ERROR;
    }

    public void nativeHubStartAuth(String uuid, OnActionResultListener l) { setState(uuid, false, "hubAuth", StandInCamera.ON, l); }
    public void nativeHubStopAuth(String uuid, OnActionResultListener l) { setState(uuid, false, "hubAuth", StandInCamera.OFF, l); }

    public void nativeHubGetInfo(String uuid, boolean ap, OnGetHubInfoListener l) {
        reach(uuid, ap, c -> l.onGetHubInfo(0, new HubInfo()), () -> l.onGetHubInfo(ERROR, null));
    }

    /**
     * The ringtone file must exist on the phone.
     */
    public void nativeHubDownloadRingtone(String uuid, String filename, String filePath, OnActionResultListener l) {
        reach(uuid, false, c -> {
            if (filePath == null || !new File(filePath).isFile()) {
                l.onResult(ERROR);
                return;
            }
            c.objects.put("ringtone", filename);
            l.onResult(0);
        }, () -> l.onResult(ERROR));
    }

    private static DoorbellHubInfo hubInfo(StandInCamera c) {
        DoorbellHubInfo info = new DoorbellHubInfo();
        info.uuid = c.uuid;
        info.mac = c.mac;
        info.hardVer = c.hardware;
        info.softVer = c.firmware;
        info.timeInfo = new TimeZoneInfo();
        info.timeInfo.mode = c.state("timeMode");
        info.timeInfo.timeZone = c.timeZone;
        info.timeInfo.timeOffset = c.state("time");
        info.fmtInfo = formatInfo(c);
        info.led = c.isOn("hubLed");
        info.volume = c.state("ringtoneVolume");
        info.ringtoneIndex = c.state("ringtoneIndex");
        info.loopRecord = c.isOn("hubLoopRec");
        info.reserveds = new int[0];
        return info;
    }

    public void nativeHubGetDoorbellInfo(String uuid, OnGetDoorbellHubInfoListener l) {
        reach(uuid, false, c -> l.onInfo(0, hubInfo(c)), () -> l.onInfo(ERROR, null));
    }

    public void nativeHubGetDoorbellInfoV2(String uuid, OnGetDoorbellHubInfoListener l) {
        reach(uuid, false, c -> l.onInfo(0, hubInfo(c)), () -> l.onInfo(ERROR, null));
    }

    private static DoorbellInfo doorbellInfo(StandInCamera c) {
        DoorbellInfo info = new DoorbellInfo();
        info.uuid = c.uuid;
        info.mac = c.mac;
        info.hardVer = c.hardware;
        info.softVer = c.firmware;
        info.batteryLevel = c.state("battery");
        info.rssi = c.state("rssi");
        info.lastAlive = (int) (System.currentTimeMillis() / 1000);
        info.ir = IRMode.getIRMode(c.state("ir"));
        info.pir = pirState(c);
        PirPlan plan = stored(c, "pirPlan", null);
        if (plan == null) {
            plan = new PirPlan();
            plan.plan = new boolean[0];
        }
        info.pirPlan = plan;
        info.pdZone = stored(c, "pdZone", new ZoneRect[0]);
        info.pd = c.isOn("pdMode");
        info.pressKeyHaveAudio = c.isOn("doorbellPressAudio");
        info.quickReplyMsg3 = c.quickReplies[3];
        info.quickReplyMsg4 = c.quickReplies[4];
        info.quickReplyMsg5 = c.quickReplies[5];
        info.lightBrightness = c.state("lightLevel");
        info.lightMode = c.state("lightMode");
        info.batteryStatus = c.state("batteryStatus");
        info.recordAudio = c.isOn("withAudio") ? 1 : 0;
        info.reserveds = new int[0];
        return info;
    }

    public void nativeCamGetDoorbellInfo(String uuid, OnGetDoorbellInfoListener l) {
        reach(uuid, false, c -> l.onInfo(0, doorbellInfo(c)), () -> l.onInfo(ERROR, null));
    }

    public void nativeCamGetDoorbellInfoV2(String uuid, OnGetDoorbellInfoListener l) {
        reach(uuid, false, c -> l.onInfo(0, doorbellInfo(c)), () -> l.onInfo(ERROR, null));
    }

    public void nativeCamGetInfo(String uuid, boolean ap, OnGetSubCamInfoListener l) {
        reach(uuid, ap, c -> {
            CameraInfo info = new CameraInfo();
            info.videoRotate = c.isOn("vidRotate");
            info.batteryLevel = c.state("battery");
            info.batteryStatus = c.state("batteryStatus");
            info.ai = c.isOn("aiMode");
            info.ir = IRMode.getIRMode(c.state("ir"));
            info.pir = pirState(c);
            l.onSubCamInfo(0, info);
        }, () -> l.onSubCamInfo(ERROR, null));
    }

    public void nativeCamStartAlarm(String uuid, OnActionResultListener l) { setState(uuid, false, "alarm", StandInCamera.ON, l); }
    public void nativeCamStopAlarm(String uuid, OnActionResultListener l) { setState(uuid, false, "alarm", StandInCamera.OFF, l); }

    public void nativeCamGetQuickReplyMsgList(String uuid, OnGetQuickReplyMsgListResultListener l) {
        reach(uuid, false, c -> {
            List<String> titles = new ArrayList<>();
            for (String title : c.quickReplies) {
                if (title != null) {
                    titles.add(title);
                }
            }
            l.onResult(0, titles.toArray(new String[0]));
        }, () -> l.onResult(ERROR, null));
    }

    /**
     * One block of a quick reply file; the message is kept under its index once the last block is in.
     */
    public void nativeCamSendQuickReplyMsg(String uuid, int type, int msgIndex, String msgTitle, int size, int readPos,
                                           int read, byte[] data, OnActionResultListener l) {
        byte[] block = java.util.Arrays.copyOf(data, Math.max(0, Math.min(read, data.length)));
        reach(uuid, false, c -> {
            if (msgIndex < 0 || msgIndex >= c.quickReplies.length) {
                l.onResult(ERROR);
                return;
            }
            String key = "quickReply" + msgIndex;
            ByteArrayOutputStream file = readPos == 0 ? new ByteArrayOutputStream() : stored(c, key, new ByteArrayOutputStream());
            file.write(block, 0, block.length);
            c.objects.put(key, file);
            if (readPos + read >= size) {
                c.quickReplies[msgIndex] = msgTitle;
            }
            l.onResult(0);
        }, () -> l.onResult(ERROR));
    }

    // endregion

    // region player

    private static final class Player {
        Object ref;
        String did;
        RecordFragment[] fragments;
        boolean playing;
        boolean talking;
        int waveout;
        float speed = 1f;
        String recordPath;
        long recordStart;
        final List<ScheduledFuture<?>> timers = new ArrayList<>();
        ScheduledFuture<?> recordTimer;
    }

    private void postPlayerEvent(Player player, int what, int arg1, int arg2, String text) {
        try {
            Method method = DorbevoPlayerNative.class.getDeclaredMethod("postEventFromNative",
                    Object.class, int.class, int.class, int.class, byte[].class);
            method.setAccessible(true);
            method.invoke(null, player.ref, what, arg1, arg2, text == null ? null : text.getBytes(StandardCharsets.UTF_8));
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "player event " + what + " not delivered", e);
        }
    }

    private synchronized Player player(String id) {
        return players.get(id);
    }

    public void nativePlayerSetSource(String id, int avIndex, Object ref, Object surface, int channel, int cmdServer,
                                      int dataServer, RecordFragment[] recordFragments, String key, String ip, String did,
                                      String vendor, int netType, int audioBits, long audioSamples, int connectType,
                                      int localPort, int proxyPort, String eventID, String sessionID, String connectID,
                                      String clickID, int rotation, int panoramicRotation, int softDecode) {
        Player player = new Player();
        player.ref = ref;
        // The app passes the camera's id as key; did is its cloud id.
        player.did = key != null ? key : did;
        player.fragments = recordFragments;
        synchronized (this) {
            Player old = players.put(id, player);
            if (old != null) {
                cancel(old);
            }
        }
    }

    public void nativePlayerUpdateSurface(String id, Object surface) {
    }

    private void cancel(Player player) {
        for (ScheduledFuture<?> timer : player.timers) {
            timer.cancel(false);
        }
        player.timers.clear();
        if (player.recordTimer != null) {
            player.recordTimer.cancel(false);
            player.recordTimer = null;
        }
    }

    /**
     * Live view when no fragments were given, else playback of the fragments one after another.
     * A camera that can't be reached ends at once with video stop.
     */
    public void nativePlayerStart(String id) {
        Player player = player(id);
        if (player == null) {
            return;
        }
        later(() -> {
            StandInCamera camera;
            synchronized (this) {
                camera = camera(player.did);
                if (camera == null && player.did != null) {
                    camera = apLinks.get(player.did);
                }
                player.playing = camera != null && camera.online && !camera.isOn("sleep")
                        && (camera.connState == 3 || camera.apConnected);
            }
            if (!player.playing) {
                postPlayerEvent(player, 503, 0, 0, null);
                return;
            }
            postPlayerEvent(player, 502, 0, 0, null);
            postPlayerEvent(player, 515, camera.entry.optInt("fps", 15), 0, null);
            postPlayerEvent(player, 516, camera.entry.optInt("bitrate", 512), 1, null);
            if (player.waveout == StandInCamera.ON) {
                postPlayerEvent(player, 513, 0, 0, null);
            }
            if (player.fragments != null && player.fragments.length > 0) {
                long at = 0;
                for (int i = 0; i < player.fragments.length; i++) {
                    at += (long) (player.fragments[i].getLen() * 1000L / Math.max(0.1f, player.speed));
                    boolean last = i == player.fragments.length - 1;
                    synchronized (this) {
                        player.timers.add(later(() -> postPlayerEvent(player, last ? 519 : 520, 0, 0, null), at));
                    }
                }
            }
        });
    }

    public void nativePlayerStop(String id) {
        Player player = player(id);
        if (player == null) {
            return;
        }
        // Stopped at once, so a destroy that follows doesn't swallow the stop event.
        boolean wasPlaying;
        synchronized (this) {
            if (player.recordPath != null) {
                stopRecording(player);
            }
            cancel(player);
            wasPlaying = player.playing;
            player.playing = false;
            player.talking = false;
        }
        if (wasPlaying) {
            later(() -> postPlayerEvent(player, 503, 0, 0, null));
        }
    }

    public void nativePlayerDestroy(String id) {
        synchronized (this) {
            Player player = players.remove(id);
            if (player != null) {
                cancel(player);
                player.playing = false;
            }
        }
    }

    public int nativePlayerIsPlaying(String id) {
        Player player = player(id);
        return player != null && player.playing ? 1 : 0;
    }

    /**
     * Playback position isn't modelled: a seek is accepted and changes nothing.
     */
    public void nativePlayerSeek(String id, int secondOfDay) {
    }

    public void nativePlayerSetScaleType(String id, int scaleType) {
    }

    public int nativePlayerSetSpeed(String id, float speed) {
        Player player = player(id);
        if (player == null || speed <= 0) {
            return ERROR;
        }
        player.speed = speed;
        return 0;
    }

    public int nativePlayerTalkSimpleRate(String id) {
        Player player = player(id);
        StandInCamera camera = player != null ? camera(player.did) : null;
        return camera != null ? camera.state("talkSampleRate") : ERROR;
    }

    public void nativePlayerStartTalk(String id, String key) {
        Player player = player(id);
        if (player != null && player.playing && !player.talking) {
            player.talking = true;
            later(() -> postPlayerEvent(player, 511, 0, 0, null));
        }
    }

    public void nativePlayerSendTalkData(String id, byte[] data) {
    }

    public int nativePlayerIsTalking(String id, String key) {
        Player player = player(id);
        return player != null && player.talking ? 1 : 0;
    }

    public void nativePlayerStopTalk(String id) {
        Player player = player(id);
        if (player != null && player.talking) {
            player.talking = false;
            later(() -> postPlayerEvent(player, 512, 0, 0, null));
        }
    }

    /**
     * Writes the current frame (a blank picture of the stream size) as JPEG to filePath.
     */
    public int nativePlayerSnapShot(String id, String filePath) {
        Player player = player(id);
        if (player == null || !player.playing || filePath == null) {
            return ERROR;
        }
        later(() -> {
            Bitmap frame = Bitmap.createBitmap(640, 360, Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.DKGRAY);
            try (FileOutputStream out = new FileOutputStream(filePath)) {
                frame.compress(Bitmap.CompressFormat.JPEG, 80, out);
                postPlayerEvent(player, 504, 0, 0, filePath);
            } catch (IOException e) {
                postPlayerEvent(player, 505, 0, 0, null);
            }
        });
        return 0;
    }

    public int nativePlayerSetScale(String id, float scaleFactor, int scaleX, int scaleY) {
        return player(id) != null ? 0 : ERROR;
    }

    public int nativePlayerSetSharpness(String id, float sharpness) {
        return player(id) != null ? 0 : ERROR;
    }

    public int nativePlayerSetTransform(String id, int rotation, int symmetry) {
        return player(id) != null ? 0 : ERROR;
    }

    /**
     * Records into filePath while the stream plays; a timer event follows every second.
     */
    public int nativePlayerStartRecord(String id, String filePath) {
        Player player = player(id);
        if (player == null || !player.playing || player.recordPath != null || filePath == null) {
            return ERROR;
        }
        try {
            new File(filePath).createNewFile();
        } catch (IOException e) {
            return ERROR;
        }
        synchronized (this) {
            player.recordPath = filePath;
            player.recordStart = System.currentTimeMillis();
            player.recordTimer = worker.scheduleAtFixedRate(() -> postPlayerEvent(player, 510,
                    (int) ((System.currentTimeMillis() - player.recordStart) / 1000), 0, null), 1000, 1000, TimeUnit.MILLISECONDS);
        }
        later(() -> postPlayerEvent(player, 506, 0, 0, filePath));
        return 0;
    }

    private void stopRecording(Player player) {
        String path = player.recordPath;
        player.recordPath = null;
        if (player.recordTimer != null) {
            player.recordTimer.cancel(false);
            player.recordTimer = null;
        }
        later(() -> postPlayerEvent(player, 508, 0, 0, path));
    }

    public int nativePlayerStopRecord(String id) {
        Player player = player(id);
        synchronized (this) {
            if (player == null || player.recordPath == null) {
                return ERROR;
            }
            stopRecording(player);
        }
        return 0;
    }

    public int nativePlayerIsRecording(String id) {
        Player player = player(id);
        return player != null && player.recordPath != null ? 1 : 0;
    }

    public int nativePlayerIsWaveout(String id) {
        Player player = player(id);
        return player != null ? player.waveout : 0;
    }

    /**
     * 4 plays the camera's sound, 5 mutes it (the app's on and off).
     */
    public int nativePlayerSetWaveoutState(String id, int waveoutState) {
        Player player = player(id);
        if (player == null) {
            return ERROR;
        }
        boolean changed = player.waveout != waveoutState;
        player.waveout = waveoutState;
        if (changed && player.playing) {
            later(() -> postPlayerEvent(player, waveoutState == StandInCamera.ON ? 513 : 514, 0, 0, null));
        }
        return 0;
    }

    public int nativePutOutsideVideo(String id, byte[] videoData, int width, int height, long timeStamp, int yType) {
        Player player = player(id);
        return player != null && videoData != null ? 0 : ERROR;
    }

    public int nativePutOutsideAudio(String id, byte[] audioData, int width, int height, long timeStamp, int yType) {
        Player player = player(id);
        return player != null && audioData != null ? 0 : ERROR;
    }

    // endregion
}
