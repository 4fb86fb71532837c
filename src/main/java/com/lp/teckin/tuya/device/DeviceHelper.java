package com.lp.teckin.tuya.device;

import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lp.teckin.common.bean.MixDeviceBean;
import com.lp.teckin.common.bean.PowerBean;
import com.lp.teckin.common.bean.PowerDayBean;
import com.dorbevo.common.utils.log.LogUtil;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.GroupDeviceBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 涂鸦插座: the datapoints of a single plug and its cycle and random schedules.
 * <p>
 * The dp ids come from the schema of the device last handed to getDPs; until then, and for codes
 * its schema lacks, they keep the usual plug ids. The helper is a shared singleton, so the ids are
 * those of the device shown last.
 * <p>
 * Schedules live in two raw dps (cycle_time and random_time) as Base64 of a run of hex records, 20
 * hex characters per cycle record and 12 per random record. Each record starts with a switch byte
 * ("01" on, "00" off), then the week byte (bit 0 Sunday to bit 6 Saturday, "00" once), then the
 * begin and end minute of the day as 4 hex digits each; a cycle record adds its on and off lengths
 * in minutes. The screens build and cut the records; this helper turns the hex run into the dp
 * value and back.
 */
public class DeviceHelper {

    private static volatile DeviceHelper instance;

    private static final Map<String, String> DEFAULT_IDS = new HashMap<>();

    static {
        DEFAULT_IDS.put("switch", "1");
        DEFAULT_IDS.put("countdown", "9");
        DEFAULT_IDS.put("add_ele", "17");
        DEFAULT_IDS.put("cur_current", "18");
        DEFAULT_IDS.put("cur_power", "19");
        DEFAULT_IDS.put("cur_voltage", "20");
        DEFAULT_IDS.put("relay_status", "38");
        DEFAULT_IDS.put("child_lock", "41");
        DEFAULT_IDS.put("cycle_time", "42");
        DEFAULT_IDS.put("random_time", "43");
    }

    /** dp id by code, for the device last handed to getDPs. */
    private final Map<String, String> mIds = new HashMap<>(DEFAULT_IDS);

    private DeviceHelper() {
    }

    public static DeviceHelper getInstance() {
        if (instance == null) {
            synchronized (DeviceHelper.class) {
                if (instance == null) {
                    instance = new DeviceHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Takes the dp ids of this device from its product schema. A plug whose switch and countdown
     * are numbered ("switch_1", "countdown_1") uses those.
     */
    public void getDPs(DeviceBean deviceBean) {
        Map<String, String> ids = schemaIds(deviceBean);
        mIds.clear();
        mIds.putAll(DEFAULT_IDS);
        for (String code : DEFAULT_IDS.keySet()) {
            if (ids.containsKey(code)) {
                mIds.put(code, ids.get(code));
            }
        }
        if (!ids.containsKey("switch") && ids.containsKey("switch_1")) {
            mIds.put("switch", ids.get("switch_1"));
        }
        if (!ids.containsKey("countdown") && ids.containsKey("countdown_1")) {
            mIds.put("countdown", ids.get("countdown_1"));
        }
    }

    public String getSwitch_id() {
        return mIds.get("switch");
    }

    public String getCountDown_id() {
        return mIds.get("countdown");
    }

    public String getAddEle_id() {
        return mIds.get("add_ele");
    }

    public String getCurCurrent_id() {
        return mIds.get("cur_current");
    }

    public String getCurPower_id() {
        return mIds.get("cur_power");
    }

    public String getCurVoltage_id() {
        return mIds.get("cur_voltage");
    }

    public String getRelayStatus_id() {
        return mIds.get("relay_status");
    }

    public String getChildLock_id() {
        return mIds.get("child_lock");
    }

    public String getCycleTime_id() {
        return mIds.get("cycle_time");
    }

    public String getRandomTime_id() {
        return mIds.get("random_time");
    }

    /** A plug that reports energy (it has the add_ele dp). */
    public boolean isPowerPlug(DeviceBean deviceBean) {
        return schemaIds(deviceBean).containsKey("add_ele");
    }

    /** Same rule as PowerStripHelper.isWallSwitch: a switch without countdown. */
    public boolean isWallSwitch(DeviceBean deviceBean) {
        return PowerStripHelper.getInstance().isWallSwitch(deviceBean);
    }

    // ---- dps ----

    /** The dps of a report ({"1":true,"9":60}) as a map; null when the text is not a JSON object. */
    public Map<String, Object> convertDps(String dpStr) {
        return parseDps(dpStr);
    }

    public boolean isHaveCountDown(Map<String, Object> dps) {
        return dps != null && dps.get(getCountDown_id()) != null;
    }

    /** Seconds left on the countdown, 0 when none. */
    public int getCountDownTime(Map<String, Object> dps) {
        return dps == null ? 0 : intOf(dps.get(getCountDown_id()));
    }

    public boolean isHaveRelayStatus(Map<String, Object> dps) {
        return dps != null && dps.get(getRelayStatus_id()) != null;
    }

    /** The power-on state: "0" off, "1" on, "2" as before; "" when unknown. */
    public String getRelayStatusValue(Map<String, Object> dps) {
        return dps == null ? "" : textOf(dps.get(getRelayStatus_id()));
    }

    public boolean isHaveChildLock(Map<String, Object> dps) {
        return dps != null && dps.get(getChildLock_id()) != null;
    }

    public boolean getChildLockValue(Map<String, Object> dps) {
        return dps != null && boolOf(dps.get(getChildLock_id()));
    }

    /** True when the device holds at least one cycle record. */
    public boolean isHaveCycleTime(Map<String, Object> dps) {
        return dps != null && !TextUtils.isEmpty(hexOf(dps.get(getCycleTime_id())));
    }

    /** The cycle records as one hex run (lower case), "" when none. */
    public String getCycleTime(Map<String, Object> dps) {
        return dps == null ? "" : hexOf(dps.get(getCycleTime_id()));
    }

    public boolean isHaveRandomTime(Map<String, Object> dps) {
        return dps != null && !TextUtils.isEmpty(hexOf(dps.get(getRandomTime_id())));
    }

    public String getRandomTime(Map<String, Object> dps) {
        return dps == null ? "" : hexOf(dps.get(getRandomTime_id()));
    }

    /** The dp value of a hex run of records: the Base64 of its bytes. */
    public String base64Encode(String hexStr) {
        return base64OfHex(hexStr);
    }

    // ---- records ----

    /** A record's switch byte: on when its lowest bit is set ("01"). */
    public boolean isOpen(String switchByte) {
        try {
            return (Integer.parseInt(switchByte, 16) & 1) == 1;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** The minute of the day between these indexes of a record, as "HH:mm". */
    public String getBeginTimeDes(String hexStr, int start, int end) {
        return timeDes(hexInt(hexStr, start, end));
    }

    public String getEndTimeDes(String hexStr, int start, int end) {
        return timeDes(hexInt(hexStr, start, end));
    }

    public int getCycleTimeFrom(String hexStr) {
        return ScheduleHelper.getInstance().getFromTimeInt(hexStr);
    }

    public int getCycleTimeTo(String hexStr) {
        return ScheduleHelper.getInstance().getToTimeInt(hexStr);
    }

    public int getRandTimeFrom(String hexStr) {
        return ScheduleHelper.getInstance().getFromTimeInt(hexStr);
    }

    public int getRandTimeTo(String hexStr) {
        return ScheduleHelper.getInstance().getToTimeInt(hexStr);
    }

    public int getCurrentFromTime(int hour, int minute) {
        return ScheduleHelper.getInstance().getCurrentFromTime(hour, minute);
    }

    public int getCurrentToTime(boolean isOverOneDay, int hour, int minute) {
        return ScheduleHelper.getInstance().getCurrentToTime(isOverOneDay, hour, minute);
    }

    public int getDecimalWeek(List<Integer> weekDays) {
        return ScheduleHelper.getInstance().getDecimalWeek(weekDays);
    }

    /** The week bits of today as 8 binary digits, e.g. "00000100" on a Tuesday. */
    public String getTodayWeek() {
        return addZeroForNum(Integer.toBinaryString(todayBit()), 8);
    }

    /**
     * The week value (decimal) that a one-time record stands for: the day it runs on, today.
     */
    public String getOnceStr() {
        return String.valueOf(todayBit());
    }

    /** Pads the text with leading zeros to this length; longer text is left as it is. */
    public String addZeroForNum(String str, int strLength) {
        StringBuilder sb = new StringBuilder(str == null ? "" : str);
        while (sb.length() < strLength) {
            sb.insert(0, '0');
        }
        return sb.toString();
    }

    // ---- lists ----

    /**
     * The home's devices, then its groups, each in a MixDeviceBean; devices and groups shared with
     * the account come after the home's own.
     */
    public static List<MixDeviceBean> convertMixDeviceBean(HomeBean homeBean) {
        List<MixDeviceBean> list = new ArrayList<>();
        if (homeBean == null) {
            return list;
        }
        List<DeviceBean> devices = new ArrayList<>();
        if (homeBean.getDeviceList() != null) devices.addAll(homeBean.getDeviceList());
        if (homeBean.getSharedDeviceList() != null) devices.addAll(homeBean.getSharedDeviceList());
        for (DeviceBean deviceBean : devices) {
            MixDeviceBean mix = new MixDeviceBean();
            mix.setDeviceBean(deviceBean);
            list.add(mix);
        }
        List<GroupBean> groups = new ArrayList<>();
        if (homeBean.getGroupList() != null) groups.addAll(homeBean.getGroupList());
        if (homeBean.getSharedGroupList() != null) groups.addAll(homeBean.getSharedGroupList());
        for (GroupBean groupBean : groups) {
            MixDeviceBean mix = new MixDeviceBean();
            mix.setGroupBean(groupBean);
            list.add(mix);
        }
        return list;
    }

    /** The devices of a group device list, in order. */
    public static List<DeviceBean> covertDeviceBean(List<GroupDeviceBean> groupDevices) {
        List<DeviceBean> list = new ArrayList<>();
        if (groupDevices == null) {
            return list;
        }
        for (GroupDeviceBean groupDevice : groupDevices) {
            if (groupDevice != null && groupDevice.getDeviceBean() != null) {
                list.add(groupDevice.getDeviceBean());
            }
        }
        return list;
    }

    /** The energy statistics answer ("m.smart.dp.his.stat.get.all"); null when it cannot be read. */
    public static PowerBean convertPowerBean(String json) {
        try {
            return new Gson().fromJson(json, PowerBean.class);
        } catch (RuntimeException e) {
            LogUtil.e("-------- convertPowerBean " + e.getMessage());
            return null;
        }
    }

    /** One month of energy by day ("m.smart.dp.his.stat.get.month"); null when it cannot be read. */
    public static PowerDayBean convertPowerDayBean(String json) {
        try {
            return new Gson().fromJson(json, PowerDayBean.class);
        } catch (RuntimeException e) {
            LogUtil.e("-------- convertPowerDayBean " + e.getMessage());
            return null;
        }
    }

    // ---- shared by the helpers of this package ----

    /** Code to dp id from the device's product schema; empty when it has none. */
    static Map<String, String> schemaIds(DeviceBean deviceBean) {
        if (deviceBean == null || deviceBean.getProductBean() == null
                || deviceBean.getProductBean().getSchemaInfo() == null) {
            return Collections.emptyMap();
        }
        return schemaIds(deviceBean.getProductBean().getSchemaInfo().getSchema());
    }

    static Map<String, String> schemaIds(String schema) {
        Map<String, String> ids = new LinkedHashMap<>();
        if (TextUtils.isEmpty(schema)) {
            return ids;
        }
        try {
            List<Schema> list = new Gson().fromJson(schema, new TypeToken<List<Schema>>() {
            }.getType());
            if (list != null) {
                for (Schema entry : list) {
                    if (entry != null && entry.getCode() != null) {
                        ids.put(entry.getCode(), String.valueOf(entry.getId()));
                    }
                }
            }
        } catch (RuntimeException e) {
            LogUtil.e("-------- schema " + e.getMessage());
        }
        return ids;
    }

    static Map<String, Object> parseDps(String dpStr) {
        if (TextUtils.isEmpty(dpStr)) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(dpStr);
            Map<String, Object> map = new LinkedHashMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = object.opt(key);
                map.put(key, value == JSONObject.NULL ? null : value);
            }
            return map;
        } catch (JSONException e) {
            return null;
        }
    }

    static String textOf(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    static boolean boolOf(Object value) {
        return value instanceof Boolean ? (Boolean) value : "true".equalsIgnoreCase(textOf(value));
    }

    /** A number dp as int; a value given as text is parsed, anything else is 0. */
    static int intOf(Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return (int) Double.parseDouble(textOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The hex (lower case) of a raw dp value given in Base64; "" when empty or not Base64. */
    static String hexOf(Object base64) {
        String text = textOf(base64);
        if (text.isEmpty()) {
            return "";
        }
        try {
            byte[] bytes = Base64.decode(text, Base64.DEFAULT);
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format(Locale.US, "%02x", b & 0xff));
            }
            return sb.toString();
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    /** Base64 of the bytes that the hex spells; a trailing odd digit is dropped. */
    static String base64OfHex(String hexStr) {
        if (TextUtils.isEmpty(hexStr)) {
            return "";
        }
        byte[] bytes = new byte[hexStr.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hexStr.substring(i * 2, i * 2 + 2), 16);
        }
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /** The number written in hex between these indexes (a minute of the day in records); 0 when unreadable. */
    static int hexInt(String hexStr, int start, int end) {
        try {
            return Integer.parseInt(hexStr.substring(start, end), 16);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String timeDes(int minutes) {
        return String.format(Locale.US, "%02d:%02d", (minutes / 60) % 24, minutes % 60);
    }

    /** Today's bit in a week byte: bit 0 Sunday to bit 6 Saturday. */
    static int todayBit() {
        return 1 << (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY);
    }
}
