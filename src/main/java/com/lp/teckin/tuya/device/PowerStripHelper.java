package com.lp.teckin.tuya.device;

import android.graphics.Color;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lp.teckin.common.bean.PowerStripName;
import com.lp.teckin.common.bean.PowerStripScheduleBean;
import com.dorbevo.common.utils.log.LogUtil;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.Timer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Power strips, wall switches and lamps: the kind of a device, its dp ids and the values of its
 * dps. TeckinStripHelper holds a small part of this.
 * <p>
 * The dp ids come from the schema of the device last handed to getDPs or getLampDPs; until then,
 * and for codes its schema lacks, they keep the usual ids (strip outlets 1-4 and 7, countdowns
 * 9-12 and 15; lamps of the current generation 20-28). The helper is a shared singleton, so the
 * ids are those of the device shown last.
 * <p>
 * Lamps come in two dp generations. The old one switches with led_switch and keeps its colour as
 * 14 hex: rrggbb, the hue (4 hex, 0-360), saturation and value (2 hex each, 0-255); its themes are
 * the work modes scene and scene_1 to scene_4 with flash_scene_1 to flash_scene_4. The current one
 * switches with switch_led and keeps its colour as 12 hex: hue, saturation and value, 4 hex each
 * (saturation and value 0-1000); a theme is one scene_data value, a scene number (2 hex) followed
 * by its units.
 */
public class PowerStripHelper {

    private static volatile PowerStripHelper instance;

    private static final String SWITCH_1 = "switch_1";
    private static final String SWITCH_2 = "switch_2";
    private static final String SWITCH_3 = "switch_3";
    private static final String SWITCH_4 = "switch_4";
    private static final String SWITCH_USB1 = "switch_usb1";

    private static final String LED_SWITCH = "led_switch";
    private static final String SWITCH_LED = "switch_led";
    private static final String WORK_MODE = "work_mode";
    private static final String BRIGHT_VALUE = "bright_value";
    private static final String TEMP_VALUE = "temp_value";
    private static final String COLOUR_DATA = "colour_data";
    private static final String SCENE_DATA = "scene_data";
    private static final String CONTROL_DATA = "control_data";
    private static final String COUNTDOWN = "countdown";

    /** The fixed tail of an old lamp's scene colour, as every preset theme carries it. */
    private static final String OLD_THEME_TAIL = "0168ffff";
    /** Change speed and mode of one unit of a current lamp's scene. */
    private static final String THEME_UNIT_HEAD = "0e0d00";

    private static final Map<String, String> DEFAULT_IDS = new HashMap<>();

    static {
        DEFAULT_IDS.put(SWITCH_1, "1");
        DEFAULT_IDS.put(SWITCH_2, "2");
        DEFAULT_IDS.put(SWITCH_3, "3");
        DEFAULT_IDS.put(SWITCH_4, "4");
        DEFAULT_IDS.put(SWITCH_USB1, "7");
        DEFAULT_IDS.put("countdown_1", "9");
        DEFAULT_IDS.put("countdown_2", "10");
        DEFAULT_IDS.put("countdown_3", "11");
        DEFAULT_IDS.put("countdown_4", "12");
        DEFAULT_IDS.put("countdown_usb1", "15");
        DEFAULT_IDS.put("relay_status", "38");
        DEFAULT_IDS.put("child_lock", "41");
        DEFAULT_IDS.put("cycle_time", "42");
        DEFAULT_IDS.put("random_time", "43");
        DEFAULT_IDS.put(LED_SWITCH, "1");
        DEFAULT_IDS.put(SWITCH_LED, "20");
        DEFAULT_IDS.put(WORK_MODE, "21");
        DEFAULT_IDS.put(BRIGHT_VALUE, "22");
        DEFAULT_IDS.put(TEMP_VALUE, "23");
        DEFAULT_IDS.put(COLOUR_DATA, "24");
        DEFAULT_IDS.put(SCENE_DATA, "25");
        DEFAULT_IDS.put(COUNTDOWN, "26");
        DEFAULT_IDS.put(CONTROL_DATA, "28");
        DEFAULT_IDS.put("flash_scene_1", "7");
        DEFAULT_IDS.put("flash_scene_2", "8");
        DEFAULT_IDS.put("flash_scene_3", "9");
        DEFAULT_IDS.put("flash_scene_4", "10");
    }

    /** dp id by code, for the device last handed to getDPs or getLampDPs. */
    private final Map<String, String> mIds = new HashMap<>(DEFAULT_IDS);

    private PowerStripHelper() {
    }

    public static PowerStripHelper getInstance() {
        if (instance == null) {
            synchronized (PowerStripHelper.class) {
                if (instance == null) {
                    instance = new PowerStripHelper();
                }
            }
        }
        return instance;
    }

    /** Takes the dp ids of this device (strip, switch or lamp) from its product schema. */
    public void getDPs(DeviceBean deviceBean) {
        Map<String, String> ids = DeviceHelper.schemaIds(deviceBean);
        mIds.clear();
        mIds.putAll(DEFAULT_IDS);
        mIds.putAll(ids);
        // Some lamps name brightness and temperature without the "_value".
        if (!ids.containsKey(BRIGHT_VALUE) && ids.containsKey("bright")) mIds.put(BRIGHT_VALUE, ids.get("bright"));
        if (!ids.containsKey(TEMP_VALUE) && ids.containsKey("temp")) mIds.put(TEMP_VALUE, ids.get("temp"));
    }

    public void getLampDPs(DeviceBean deviceBean) {
        getDPs(deviceBean);
    }

    private String id(String code) {
        return mIds.get(code);
    }

    // ---- codes and ids ----

    public String getSWITCH_1() {
        return SWITCH_1;
    }

    public String getSWITCH_2() {
        return SWITCH_2;
    }

    public String getSWITCH_3() {
        return SWITCH_3;
    }

    public String getSWITCH_4() {
        return SWITCH_4;
    }

    public String getSWITCH_USB1() {
        return SWITCH_USB1;
    }

    public String getSwitch_1_id() {
        return id(SWITCH_1);
    }

    public String getSwitch_2_id() {
        return id(SWITCH_2);
    }

    public String getSwitch_3_id() {
        return id(SWITCH_3);
    }

    public String getSwitch_4_id() {
        return id(SWITCH_4);
    }

    public String getSwitch_usb1_id() {
        return id(SWITCH_USB1);
    }

    public String getCountdown_1_id() {
        return id("countdown_1");
    }

    public String getCountdown_2_id() {
        return id("countdown_2");
    }

    public String getCountdown_3_id() {
        return id("countdown_3");
    }

    public String getCountdown_4_id() {
        return id("countdown_4");
    }

    public String getCountdown_usb1_id() {
        return id("countdown_usb1");
    }

    public String getRelay_status_id() {
        return id("relay_status");
    }

    public String getChild_lock_id() {
        return id("child_lock");
    }

    public String getCycle_time_id() {
        return id("cycle_time");
    }

    public String getRandom_time_id() {
        return id("random_time");
    }

    public String getLed_switch_id() {
        return id(LED_SWITCH);
    }

    public String getSwitch_led_id() {
        return id(SWITCH_LED);
    }

    public String getWork_mode_id() {
        return id(WORK_MODE);
    }

    public String getBright_value_id() {
        return id(BRIGHT_VALUE);
    }

    public String getTemp_value_id() {
        return id(TEMP_VALUE);
    }

    public String getColour_data_id() {
        return id(COLOUR_DATA);
    }

    public String getScene_data_id() {
        return id(SCENE_DATA);
    }

    public String getControl_data_id() {
        return id(CONTROL_DATA);
    }

    /** The lamp's countdown. */
    public String getCountdown_id() {
        return id(COUNTDOWN);
    }

    /** The old lamps' four flash themes, scene_1 to scene_4. */
    public String getSoft_id() {
        return id("flash_scene_1");
    }

    public String getRainbow_id() {
        return id("flash_scene_2");
    }

    public String getShine_id() {
        return id("flash_scene_3");
    }

    public String getGorgeous_id() {
        return id("flash_scene_4");
    }

    // ---- kinds of device, from the schema ----

    public boolean isLamp(DeviceBean deviceBean) {
        Map<String, String> codes = DeviceHelper.schemaIds(deviceBean);
        return codes.containsKey(LED_SWITCH) || codes.containsKey(SWITCH_LED);
    }

    /** A lamp of the old dp generation (it switches with led_switch). */
    public boolean isOldDPLamp(DeviceBean deviceBean) {
        return DeviceHelper.schemaIds(deviceBean).containsKey(LED_SWITCH);
    }

    /** A lamp with colour and no white temperature: colour and theme pages. */
    public boolean isLampStrip(DeviceBean deviceBean) {
        Map<String, String> codes = DeviceHelper.schemaIds(deviceBean);
        return isLamp(deviceBean) && codes.containsKey(COLOUR_DATA)
                && !codes.containsKey(TEMP_VALUE) && !codes.containsKey("temp");
    }

    /** A lamp with themes and no colour: white and theme pages. */
    public boolean isLightModulator(DeviceBean deviceBean) {
        Map<String, String> codes = DeviceHelper.schemaIds(deviceBean);
        return isLamp(deviceBean) && !codes.containsKey(COLOUR_DATA) && codes.containsKey(SCENE_DATA);
    }

    /** A lamp with neither colour nor themes: the white page only. */
    public boolean isFloorLamp(DeviceBean deviceBean) {
        Map<String, String> codes = DeviceHelper.schemaIds(deviceBean);
        return isLamp(deviceBean) && !codes.containsKey(COLOUR_DATA) && !codes.containsKey(SCENE_DATA);
    }

    /** A switch device without countdowns: its screens offer schedules but no timer. */
    public boolean isWallSwitch(DeviceBean deviceBean) {
        if (deviceBean == null || isLamp(deviceBean)) {
            return false;
        }
        boolean hasSwitch = false;
        for (String code : DeviceHelper.schemaIds(deviceBean).keySet()) {
            if (code.startsWith(COUNTDOWN)) {
                return false;
            }
            if (code.equals("switch") || code.matches("switch_\\d+")) {
                hasSwitch = true;
            }
        }
        return hasSwitch;
    }

    public boolean isMultiWallSwitch(DeviceBean deviceBean) {
        return isWallSwitch(deviceBean) && DeviceHelper.schemaIds(deviceBean).containsKey(SWITCH_2);
    }

    public boolean isThreeHolesWallSwitch(DeviceBean deviceBean) {
        return isWallSwitch(deviceBean) && DeviceHelper.schemaIds(deviceBean).containsKey(SWITCH_3);
    }

    /** One of the strip products TeckinStripHelper lists, or any other device with several outlets. */
    public boolean isPowerStrip(DeviceBean deviceBean) {
        if (deviceBean == null) {
            return false;
        }
        if (deviceBean.getProductId() != null && TeckinStripHelper.getInstance().isPowerStrip(deviceBean)) {
            return true;
        }
        return !isLamp(deviceBean) && !isWallSwitch(deviceBean)
                && DeviceHelper.schemaIds(deviceBean).containsKey(SWITCH_2);
    }

    /** A strip of three outlets (and a USB port). */
    public boolean isThreeHolesPowerStrip(DeviceBean deviceBean) {
        Map<String, String> codes = DeviceHelper.schemaIds(deviceBean);
        return isPowerStrip(deviceBean) && codes.containsKey(SWITCH_3) && !codes.containsKey(SWITCH_4);
    }

    /** A strip of four outlets and a USB port. */
    public boolean isFiveHolesPowerStrip(DeviceBean deviceBean) {
        return isPowerStrip(deviceBean) && DeviceHelper.schemaIds(deviceBean).containsKey(SWITCH_4);
    }

    /**
     * A single plug that keeps no cycle or random schedules of its own: its schedules are cloud
     * timers (actions) only.
     */
    public boolean isActionPlug(DeviceBean deviceBean) {
        if (deviceBean == null || isLamp(deviceBean) || isPowerStrip(deviceBean)) {
            return false;
        }
        Map<String, String> codes = DeviceHelper.schemaIds(deviceBean);
        return !codes.containsKey("cycle_time") && !codes.containsKey("random_time");
    }

    // ---- outlets ----

    /** As TeckinStripHelper: on when every outlet that reports a state is on. */
    public boolean isDeviceOpen(DeviceBean deviceBean) {
        return TeckinStripHelper.getInstance().isDeviceOpen(deviceBean);
    }

    public boolean isPlugOpen(Map<String, Object> dps, String dpId) {
        return dps != null && DeviceHelper.boolOf(dps.get(dpId));
    }

    public boolean isHaveCountDown1(Map<String, Object> dps) {
        return has(dps, getCountdown_1_id());
    }

    public boolean isHaveCountDown2(Map<String, Object> dps) {
        return has(dps, getCountdown_2_id());
    }

    public boolean isHaveCountDown3(Map<String, Object> dps) {
        return has(dps, getCountdown_3_id());
    }

    public boolean isHaveCountDown4(Map<String, Object> dps) {
        return has(dps, getCountdown_4_id());
    }

    public boolean isHaveCountDownUsb1(Map<String, Object> dps) {
        return has(dps, getCountdown_usb1_id());
    }

    /** Seconds left on outlet 1's countdown, 0 when none. */
    public int getCountDownTime1(Map<String, Object> dps) {
        return number(dps, getCountdown_1_id());
    }

    public int getCountDownTime2(Map<String, Object> dps) {
        return number(dps, getCountdown_2_id());
    }

    public int getCountDownTime3(Map<String, Object> dps) {
        return number(dps, getCountdown_3_id());
    }

    public int getCountDownTime4(Map<String, Object> dps) {
        return number(dps, getCountdown_4_id());
    }

    public int getCountDownTimeUsb1(Map<String, Object> dps) {
        return number(dps, getCountdown_usb1_id());
    }

    /** A single plug's countdown, at DeviceHelper's id. */
    public boolean isHavePlugCountDown(Map<String, Object> dps) {
        return DeviceHelper.getInstance().isHaveCountDown(dps);
    }

    public int getPlugCountDownTime(Map<String, Object> dps) {
        return DeviceHelper.getInstance().getCountDownTime(dps);
    }

    public boolean isHaveRelayStatus(Map<String, Object> dps) {
        return has(dps, getRelay_status_id());
    }

    /** The power-on state: "0" off, "1" on, "2" as before; "" when unknown. */
    public String getRelayStatusValue(Map<String, Object> dps) {
        return dps == null ? "" : DeviceHelper.textOf(dps.get(getRelay_status_id()));
    }

    public boolean isHaveChildLock(Map<String, Object> dps) {
        return has(dps, getChild_lock_id());
    }

    public boolean getChildLockValue(Map<String, Object> dps) {
        return dps != null && DeviceHelper.boolOf(dps.get(getChild_lock_id()));
    }

    /** The default name of an outlet: plug1 to plug4, or USB. */
    public String getDefalutNameByDpId(String dpId) {
        if (dpId == null) {
            return "";
        }
        if (dpId.equals(getSwitch_1_id())) return "plug1";
        if (dpId.equals(getSwitch_2_id())) return "plug2";
        if (dpId.equals(getSwitch_3_id())) return "plug3";
        if (dpId.equals(getSwitch_4_id())) return "plug4";
        if (dpId.equals(getSwitch_usb1_id())) return "USB";
        return "";
    }

    /** The outlets with their names, from the "s.m.dev.dp.get" answer; empty when unreadable. */
    public List<PowerStripName> convertPowerStripName(String json) {
        try {
            List<PowerStripName> list = new Gson().fromJson(json, new TypeToken<List<PowerStripName>>() {
            }.getType());
            return list == null ? new ArrayList<>() : list;
        } catch (RuntimeException e) {
            LogUtil.e("-------- convertPowerStripName " + e.getMessage());
            return new ArrayList<>();
        }
    }

    /** The cloud timers of one outlet are kept under the task devId_dpId. */
    public String convertPowerStripTaskTimeName(String devId, String dpId) {
        return devId + "_" + dpId;
    }

    public static List<PowerStripScheduleBean> convertMixScheduleBean(List<Timer> timers) {
        List<PowerStripScheduleBean> list = new ArrayList<>();
        if (timers != null) {
            for (Timer timer : timers) {
                list.add(new PowerStripScheduleBean(timer));
            }
        }
        return list;
    }

    // ---- a strip's cycle and random records ----

    /**
     * A strip's record starts with the outlet and switch in one byte: outlet 1 off "00", on "01",
     * outlet 2 "02"/"03", outlet 3 "04"/"05", outlet 4 "06"/"07", USB "08"/"09". Keeps the records
     * of this outlet.
     */
    public List<String> getFilterScheduleTime(String dpId, List<String> records) {
        List<String> list = new ArrayList<>();
        int outlet = outletOf(dpId);
        if (records == null || outlet < 0) {
            return list;
        }
        for (String record : records) {
            if (record == null || record.length() < 2) {
                continue;
            }
            try {
                if (Integer.parseInt(record.substring(0, 2), 16) / 2 == outlet) {
                    list.add(record);
                }
            } catch (NumberFormatException e) {
                LogUtil.e("-------- getFilterScheduleTime " + record);
            }
        }
        return list;
    }

    private int outletOf(String dpId) {
        if (dpId == null) return -1;
        if (dpId.equals(getSwitch_1_id())) return 0;
        if (dpId.equals(getSwitch_2_id())) return 1;
        if (dpId.equals(getSwitch_3_id())) return 2;
        if (dpId.equals(getSwitch_4_id())) return 3;
        if (dpId.equals(getSwitch_usb1_id())) return 4;
        return -1;
    }

    public boolean isHaveCycleTime(Map<String, Object> dps) {
        return dps != null && !TextUtils.isEmpty(DeviceHelper.hexOf(dps.get(getCycle_time_id())));
    }

    public String getCycleTime(Map<String, Object> dps) {
        return dps == null ? "" : DeviceHelper.hexOf(dps.get(getCycle_time_id()));
    }

    public boolean isHaveRandomTime(Map<String, Object> dps) {
        return dps != null && !TextUtils.isEmpty(DeviceHelper.hexOf(dps.get(getRandom_time_id())));
    }

    public String getRandomTime(Map<String, Object> dps) {
        return dps == null ? "" : DeviceHelper.hexOf(dps.get(getRandom_time_id()));
    }

    public String base64Encode(String hexStr) {
        return DeviceHelper.base64OfHex(hexStr);
    }

    public String addZeroForNum(String str, int strLength) {
        return DeviceHelper.getInstance().addZeroForNum(str, strLength);
    }

    // ---- lamp dps ----

    /** On when the lamp's switch (switch_led, else led_switch) is on. */
    public boolean isLampOpen(Map<String, Object> dps) {
        if (dps == null) {
            return false;
        }
        Object value = dps.get(getSwitch_led_id());
        if (value == null) {
            value = dps.get(getLed_switch_id());
        }
        return DeviceHelper.boolOf(value);
    }

    /** white, colour, scene (or scene_1 to scene_4 on old lamps); "" when unknown. */
    public String getLampWorkMode(Map<String, Object> dps) {
        return text(dps, getWork_mode_id());
    }

    public boolean isSceneMode(Map<String, Object> dps) {
        return getLampWorkMode(dps).startsWith("scene");
    }

    public String getLampColorHexstr(Map<String, Object> dps) {
        return text(dps, getColour_data_id());
    }

    public String getLampSceneData(Map<String, Object> dps) {
        return text(dps, getScene_data_id());
    }

    public String getLampFlashSceneOne(Map<String, Object> dps) {
        return text(dps, getSoft_id());
    }

    public String getLampFlashSceneTwo(Map<String, Object> dps) {
        return text(dps, getRainbow_id());
    }

    public String getLampFlashSceneThree(Map<String, Object> dps) {
        return text(dps, getShine_id());
    }

    public String getLampFlashSceneFour(Map<String, Object> dps) {
        return text(dps, getGorgeous_id());
    }

    public int getLampBrightValue(Map<String, Object> dps) {
        return number(dps, getBright_value_id());
    }

    public int getLampTempValue(Map<String, Object> dps) {
        return number(dps, getTemp_value_id());
    }

    /** The lamp's countdown dp is there. */
    public boolean isHaveCountDown(Map<String, Object> dps) {
        return has(dps, getCountdown_id());
    }

    public boolean isHaveControlData(Map<String, Object> dps) {
        return has(dps, getControl_data_id());
    }

    /** The theme the lamp holds now (its scene_data). */
    public String getLampThemeValue(DeviceBean deviceBean) {
        return deviceBean == null ? "" : text(deviceBean.getDps(), getScene_data_id());
    }

    // ---- colour and theme codecs ----

    /** Current lamps: hue, saturation and value as 4 hex each, e.g. 350, 1, 0.92 gives "015e03e80398". */
    public String getColorHexByHVS(float[] hsv) {
        return String.format(Locale.US, "%04x%04x%04x", Math.round(clamp(hsv[0], 360)),
                Math.round(clamp(hsv[1], 1) * 1000), Math.round(clamp(hsv[2], 1) * 1000));
    }

    /** Hue 0-360, saturation and value 0-1 from a current lamp's 12 hex (an old 14 hex is read as old). */
    public float[] getHsvByColorHexStr(String hex) {
        if (hex != null && hex.length() >= 14) {
            return getOldHsvByColorHexStr(hex);
        }
        if (hex == null || hex.length() < 12) {
            return new float[]{0f, 0f, 0f};
        }
        return new float[]{DeviceHelper.hexInt(hex, 0, 4), DeviceHelper.hexInt(hex, 4, 8) / 1000f,
                DeviceHelper.hexInt(hex, 8, 12) / 1000f};
    }

    /** Old lamps: rrggbb of the colour, then hue (4 hex), saturation and value (2 hex, 0-255). */
    public String getOldColorHexByHVS(int color, float[] hsv) {
        return String.format(Locale.US, "%02x%02x%02x%04x%02x%02x", Color.red(color), Color.green(color),
                Color.blue(color), Math.round(clamp(hsv[0], 360)), Math.round(clamp(hsv[1], 1) * 255),
                Math.round(clamp(hsv[2], 1) * 255));
    }

    /** Hue 0-360, saturation and value 0-1 from an old lamp's 14 hex (a 12 hex is read as current). */
    public float[] getOldHsvByColorHexStr(String hex) {
        if (hex == null || hex.length() < 14) {
            return hex != null && hex.length() >= 12 ? getHsvByColorHexStr(hex) : new float[]{0f, 0f, 0f};
        }
        return new float[]{DeviceHelper.hexInt(hex, 6, 10), DeviceHelper.hexInt(hex, 10, 12) / 255f,
                DeviceHelper.hexInt(hex, 12, 14) / 255f};
    }

    public int getColorByHSV(float[] hsv) {
        return Color.HSVToColor(hsv);
    }

    /**
     * The lamp's colour at full brightness, to tint its brightness bar; white (-1) when the lamp
     * has no colour.
     */
    public int getBrightColorByColorHexStr(String hex, DeviceBean deviceBean) {
        if (TextUtils.isEmpty(hex)) {
            return Color.WHITE;
        }
        float[] hsv = isOldDPLamp(deviceBean) ? getOldHsvByColorHexStr(hex) : getHsvByColorHexStr(hex);
        return Color.HSVToColor(new float[]{hsv[0], hsv[1], 1f});
    }

    /**
     * control_data for a live preview: "1" (change gradually), the colour as 12 hex, then
     * brightness and temperature, 0 in colour mode.
     */
    public String getGraduallyColorHex(float[] hsv) {
        return "1" + getColorHexByHVS(hsv) + "00000000";
    }

    public String getGraduallyColorHexByIntColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        return getGraduallyColorHex(hsv);
    }

    /**
     * One unit of a current lamp's scene in this colour ("#rrggbb"): speed and mode, the colour as
     * 12 hex, brightness and temperature 0. The screens put the scene number in front.
     */
    public String getThemeHexByColor(String color) {
        float[] hsv = new float[3];
        Color.colorToHSV(parse(color), hsv);
        return THEME_UNIT_HEAD + getColorHexByHVS(hsv) + "00000000";
    }

    /** An old lamp's scene in this colour ("#rrggbb"). */
    public String getOldThemeHexByColor(String color) {
        int c = parse(color);
        return String.format(Locale.US, "%02x%02x%02x", Color.red(c), Color.green(c), Color.blue(c)) + OLD_THEME_TAIL;
    }

    private static int parse(String color) {
        try {
            return Color.parseColor(color);
        } catch (RuntimeException e) {
            return Color.WHITE;
        }
    }

    private static float clamp(float value, float max) {
        return Math.max(0f, Math.min(max, value));
    }

    private static boolean has(Map<String, Object> dps, String dpId) {
        return dps != null && dps.get(dpId) != null;
    }

    private static int number(Map<String, Object> dps, String dpId) {
        return dps == null ? 0 : DeviceHelper.intOf(dps.get(dpId));
    }

    private static String text(Map<String, Object> dps, String dpId) {
        return dps == null ? "" : DeviceHelper.textOf(dps.get(dpId));
    }
}
