/* Stand-in for the native P2P camera library (not the real one): written from the app's calls. */
package com.dorbevo.sdk.jni;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in part of the native P2P camera library (see DorbevoNative): the state of one camera as
 * the library would read it from the device. Every value starts from the camera table entry (or
 * from the defaults below for keys the entry leaves out) and then holds what was last set.
 */
final class StandInCamera {
    /** Switch values as the library reports them. */
    static final int ON = 4;
    static final int OFF = 5;

    /** SD card formatStatus values: no card, ready, formatting, damaged. */
    static final int SD_NONE = 0;
    static final int SD_READY = 1;
    static final int SD_FORMATTING = 2;
    static final int SD_DAMAGED = 3;
    /** A format takes this long; its progress runs from 0 to 100 meanwhile. */
    static final long FORMAT_MILLIS = 5000;

    /** State values of a fresh camera, for keys the table entry does not set. */
    private static final Map<String, Integer> DEFAULT_STATES = new HashMap<>();

    static {
        String[] on = {"led", "loopRec", "recWithAudio", "withAudio", "wifiStatus", "waterMark", "onlineAudioPlay",
                "doorbellPressAudio", "hubLed", "hubLoopRec", "alarmSound", "talkSound"};
        String[] off = {"sleep", "rotate", "motionTrack", "apMode", "pdMode", "fdMode", "aiMode", "tamper", "light",
                "infraredSavePower", "detectCry", "vidRotate"};
        for (String key : on) {
            DEFAULT_STATES.put(key, ON);
        }
        for (String key : off) {
            DEFAULT_STATES.put(key, OFF);
        }
        String[] zero = {"icr", "irV2", "ir", "powerFreq", "ringtoneIndex", "timeMode", "time"};
        for (String key : zero) {
            DEFAULT_STATES.put(key, 0);
        }
        DEFAULT_STATES.put("motionLevel", 1);
        DEFAULT_STATES.put("soundLevel", 1);
        DEFAULT_STATES.put("pirDistance", 1);
        DEFAULT_STATES.put("ringtoneVolume", 5);
        DEFAULT_STATES.put("battery", 100);
        DEFAULT_STATES.put("batteryStatus", 0);
        DEFAULT_STATES.put("talkSampleRate", 8000);
        DEFAULT_STATES.put("lightLevel", 50);
        DEFAULT_STATES.put("rssi", -50);
    }

    final String uuid;
    final JSONObject entry;
    final Map<String, Integer> states = new HashMap<>();
    /** Objects set through the library and read back as they were set (plans, zones, modes ...). */
    final Map<String, Object> objects = new HashMap<>();
    final List<int[]> records = new ArrayList<>();
    final List<Integer> images = new ArrayList<>();
    final List<String> subDevices = new ArrayList<>();
    final String[] quickReplies = new String[8];

    boolean online;
    boolean paired;
    /** The uid or account of the account the camera is bound to. */
    String owner;
    /** When the camera bound itself to its owner, in ms; 0 when the table gives it bound. */
    long boundAt;
    String model;
    String name;
    /** The camera's events: {time in seconds, message type (8 motion, 9 sound, 11 body heat)}. */
    final List<int[]> events = new ArrayList<>();
    String firmware;
    String hardware;
    String mac;
    float timeZone;
    /** Seconds the camera's clock is ahead of the phone's. */
    long clockOffset;

    int sdTotal;
    int sdFree;
    boolean sdDamaged;
    long formatStart;

    /** 0 idle, 1 connecting, 3 connected (as nativeDeviceIsConnected reports). */
    int connState;
    boolean apConnected;
    int pan;
    int tilt;
    final int[][] ptzPositions = new int[3][];

    StandInCamera(String uuid, JSONObject entry) {
        this.uuid = uuid;
        this.entry = entry != null ? entry : new JSONObject();
        reset();
    }

    /** Back to the camera's state in the table, as after a factory reset. */
    void reset() {
        states.clear();
        states.putAll(DEFAULT_STATES);
        JSONObject settings = entry.optJSONObject("settings");
        if (settings != null) {
            for (java.util.Iterator<String> keys = settings.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Object value = settings.opt(key);
                if (value instanceof Boolean) {
                    states.put(key, (Boolean) value ? ON : OFF);
                } else if (value instanceof Number) {
                    states.put(key, ((Number) value).intValue());
                }
            }
        }
        objects.clear();
        online = entry.optBoolean("online", true);
        paired = entry.optBoolean("paired", true);
        owner = entry.optString("owner", null);
        boundAt = 0;
        model = entry.optString("model", "IPC_1080");
        name = entry.optString("name", null);
        events.clear();
        JSONArray evts = entry.optJSONArray("events");
        for (int i = 0; evts != null && i < evts.length(); i++) {
            JSONObject evt = evts.optJSONObject(i);
            if (evt != null) {
                events.add(new int[]{evt.optInt("time"), evt.optInt("type", 8)});
            }
        }
        firmware = entry.optString("firmware", "1.0.0");
        hardware = entry.optString("hardware", "1.0");
        mac = entry.optString("mac", "");
        timeZone = (float) entry.optDouble("timeZone", 0);
        clockOffset = 0;
        JSONObject sd = entry.optJSONObject("sdcard");
        sdTotal = sd != null ? sd.optInt("total", 0) : 0;
        sdFree = sd != null ? sd.optInt("free", sdTotal) : 0;
        sdDamaged = sd != null && sd.optBoolean("damaged", false);
        formatStart = 0;
        records.clear();
        JSONArray recs = entry.optJSONArray("records");
        for (int i = 0; recs != null && i < recs.length(); i++) {
            JSONObject rec = recs.optJSONObject(i);
            if (rec != null) {
                records.add(new int[]{rec.optInt("start"), rec.optInt("len")});
            }
        }
        images.clear();
        JSONArray imgs = entry.optJSONArray("images");
        for (int i = 0; imgs != null && i < imgs.length(); i++) {
            images.add(imgs.optInt(i));
        }
        subDevices.clear();
        JSONArray subs = entry.optJSONArray("subDevices");
        for (int i = 0; subs != null && i < subs.length(); i++) {
            subDevices.add(subs.optString(i));
        }
        java.util.Arrays.fill(quickReplies, null);
        JSONArray replies = entry.optJSONArray("quickReplies");
        for (int i = 0; replies != null && i < replies.length() && i < quickReplies.length; i++) {
            quickReplies[i] = replies.optString(i, null);
        }
        pan = 0;
        tilt = 0;
        java.util.Arrays.fill(ptzPositions, null);
    }

    int state(String key) {
        Integer value = states.get(key);
        return value != null ? value : 0;
    }

    boolean isOn(String key) {
        return state(key) == ON;
    }

    int sdStatus() {
        if (sdTotal <= 0) {
            return SD_NONE;
        }
        if (formatStart > 0 && System.currentTimeMillis() - formatStart < FORMAT_MILLIS) {
            return SD_FORMATTING;
        }
        return sdDamaged ? SD_DAMAGED : SD_READY;
    }

    int formatProgress() {
        if (formatStart <= 0) {
            return 0;
        }
        return (int) Math.min(100, (System.currentTimeMillis() - formatStart) * 100 / FORMAT_MILLIS);
    }
}
