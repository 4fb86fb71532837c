/*
 * Keeps the dp ids the app uses for a Tuya group's data points and reads typed values out of a
 * group's dps map by those ids. getDPs rebuilds the shared id map of the one instance from a
 * product schema, laying schema ids over built-in defaults. Every later getter and dps reader then
 * uses the last schema given, so call getDPs before reading a group whose product numbers its dps
 * differently. The lamp checks look the group's product schema up on their own through the Tuya
 * SDK cache and leave that map alone. Colour and theme encoding is handed to PowerStripHelper.
 */
package com.lp.teckin.tuya.group;

import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lp.teckin.tuya.device.PowerStripHelper;
import com.lp.teckin.tuya.device.Schema;
import com.dorbevo.common.utils.log.LogUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.ProductBean;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Groups: whether a group is one of lamps and of which dp generation, its dp ids and the values
 * of its dps. The colour and theme codecs are those of PowerStripHelper.
 * <p>
 * The dp ids come from the product schema last handed to getDPs; until then, and for codes the
 * schema lacks, they keep the usual ids (a plug's switch 1, a current lamp's 20-28).
 */
public class GroupHelper {

    /**
     * volatile makes getInstance's unlocked first read see a fully built instance once another
     * thread has published it.
     */
    private static volatile GroupHelper instance;

    private static final String LED_SWITCH = "led_switch";
    private static final String SWITCH_LED = "switch_led";

    /**
     * Fallback ids, also used to reset the id map on every getDPs. They cover every code the
     * getters below ask for, so those getters never return null.
     */
    private static final Map<String, String> DEFAULT_IDS = new HashMap<>();

    static {
        DEFAULT_IDS.put("switch_1", "1");
        DEFAULT_IDS.put("cycle_time", "42");
        DEFAULT_IDS.put("random_time", "43");
        // The old lamp switch shares id 1 with a plug's switch_1.
        DEFAULT_IDS.put(LED_SWITCH, "1");
        DEFAULT_IDS.put(SWITCH_LED, "20");
        DEFAULT_IDS.put("work_mode", "21");
        DEFAULT_IDS.put("bright_value", "22");
        DEFAULT_IDS.put("temp_value", "23");
        DEFAULT_IDS.put("colour_data", "24");
        DEFAULT_IDS.put("scene_data", "25");
        DEFAULT_IDS.put("control_data", "28");
        // The four flash_scene codes back getSoft_id, getRainbow_id, getShine_id and
        // getGorgeous_id, in that order.
        DEFAULT_IDS.put("flash_scene_1", "7");
        DEFAULT_IDS.put("flash_scene_2", "8");
        DEFAULT_IDS.put("flash_scene_3", "9");
        DEFAULT_IDS.put("flash_scene_4", "10");
    }

    /** dp id by code, for the product schema last handed to getDPs. */
    private final Map<String, String> mIds = new HashMap<>(DEFAULT_IDS);

    private GroupHelper() {
    }

    public static GroupHelper getInstance() {
        if (instance == null) {
            synchronized (GroupHelper.class) {
                // The second check, made under the lock, stops two threads that both saw null from
                // each creating an instance.
                if (instance == null) {
                    instance = new GroupHelper();
                }
            }
        }
        return instance;
    }

    /** Takes the dp ids from the schema (JSON) of the group's product. */
    public void getDPs(String schema) {
        // A null, empty or malformed schema gives an empty map, so the ids fall back to the
        // defaults alone and no ids from an earlier schema remain.
        Map<String, String> ids = schemaIds(schema);
        mIds.clear();
        mIds.putAll(DEFAULT_IDS);
        // Schema ids override the defaults; a code the schema lacks keeps its default id.
        mIds.putAll(ids);
        // A plug group switches with "switch" when its product has no numbered outlets.
        if (!ids.containsKey("switch_1") && ids.containsKey("switch")) {
            // This runs only when the schema has no switch_1. For example, a schema whose only
            // entry is code "switch" with id 2 makes getSwitch_1_id return "2".
            mIds.put("switch_1", ids.get("switch"));
        }
        // Same aliasing for lamps: a schema with "bright" at id 3 and no "bright_value" makes
        // getBright_value_id return "3"; "temp" works the same way.
        if (!ids.containsKey("bright_value") && ids.containsKey("bright")) mIds.put("bright_value", ids.get("bright"));
        if (!ids.containsKey("temp_value") && ids.containsKey("temp")) mIds.put("temp_value", ids.get("temp"));
    }

    private String id(String code) {
        // Gives null for a code that is not in the map. The getters only ask for default codes,
        // which are always present.
        return mIds.get(code);
    }

    public String getSwitch_1_id() {
        return id("switch_1");
    }

    public String getCycleTime_id() {
        return id("cycle_time");
    }

    public String getRandomTime_id() {
        return id("random_time");
    }

    public String getLed_switch_id() {
        return id(LED_SWITCH);
    }

    public String getSwitch_led_id() {
        return id(SWITCH_LED);
    }

    public String getWork_mode_id() {
        return id("work_mode");
    }

    public String getBright_value_id() {
        return id("bright_value");
    }

    public String getTemp_value_id() {
        return id("temp_value");
    }

    public String getColour_data_id() {
        return id("colour_data");
    }

    public String getScene_data_id() {
        return id("scene_data");
    }

    public String getControl_data_id() {
        return id("control_data");
    }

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

    // ---- kinds of group ----

    /** A group of lamps (its product switches with led_switch or switch_led). */
    public boolean isLampGroup(GroupBean groupBean) {
        Map<String, String> codes = codes(groupBean);
        // True for both dp generations; isOldDPLamp is the narrower check.
        return codes.containsKey(LED_SWITCH) || codes.containsKey(SWITCH_LED);
    }

    /** A group of lamps of the old dp generation (led_switch). */
    public boolean isOldDPLamp(GroupBean groupBean) {
        // A schema that carries both switch codes counts as old.
        return codes(groupBean).containsKey(LED_SWITCH);
    }

    /** The schema codes of the group's product, else of its first device's. */
    private Map<String, String> codes(GroupBean groupBean) {
        // A null group gives an empty map, so both lamp checks answer false.
        if (groupBean == null) {
            return new HashMap<>();
        }
        // Looks the product up by id in the SDK's cached home data.
        ProductBean product = TuyaHomeSdk.getDataInstance().getProductBean(groupBean.getProductId());
        // On a cache miss, falls back to the product bean of the group's first device; an empty or
        // null device list skips this.
        if (product == null && groupBean.getDeviceBeans() != null && !groupBean.getDeviceBeans().isEmpty()) {
            DeviceBean first = groupBean.getDeviceBeans().get(0);
            product = first == null ? null : first.getProductBean();
        }
        // With no product or no schema info, the group is treated as not a lamp.
        if (product == null || product.getSchemaInfo() == null) {
            return new HashMap<>();
        }
        // Maps code to id; the lamp checks only look at the codes.
        return schemaIds(product.getSchemaInfo().getSchema());
    }

    // ---- dps ----

    public boolean isLampOpen(Map<String, Object> dps) {
        if (dps == null) {
            return false;
        }
        // dps is keyed by dp id strings. switch_led's id is tried first, then led_switch's, so an
        // old lamp with default ids and no "20" is read from "1".
        Object value = dps.get(getSwitch_led_id());
        if (value == null) {
            value = dps.get(getLed_switch_id());
        }
        // A Boolean is taken as is; any other value is on only if its text is "true" in any case.
        // Null and anything else mean off.
        return value instanceof Boolean ? (Boolean) value : "true".equalsIgnoreCase(text(value));
    }

    public String getLampWorkMode(Map<String, Object> dps) {
        // Gives "" for a null map or a missing value, as the string readers below also do.
        return dps == null ? "" : text(dps.get(getWork_mode_id()));
    }

    public boolean isSceneMode(Map<String, Object> dps) {
        // Matches by prefix, so any work mode starting with "scene" counts; "" gives false.
        return getLampWorkMode(dps).startsWith("scene");
    }

    public String getLampColorHexstr(Map<String, Object> dps) {
        return dps == null ? "" : text(dps.get(getColour_data_id()));
    }

    public String getLampSceneData(Map<String, Object> dps) {
        return dps == null ? "" : text(dps.get(getScene_data_id()));
    }

    public String getLampFlashSceneOne(Map<String, Object> dps) {
        return dps == null ? "" : text(dps.get(getSoft_id()));
    }

    public String getLampFlashSceneTwo(Map<String, Object> dps) {
        return dps == null ? "" : text(dps.get(getRainbow_id()));
    }

    public String getLampFlashSceneThree(Map<String, Object> dps) {
        return dps == null ? "" : text(dps.get(getShine_id()));
    }

    public String getLampFlashSceneFour(Map<String, Object> dps) {
        return dps == null ? "" : text(dps.get(getGorgeous_id()));
    }

    public int getLampBrightValue(Map<String, Object> dps) {
        // number() turns a null map entry, a missing value or non-numeric text into 0.
        return dps == null ? 0 : number(dps.get(getBright_value_id()));
    }

    public int getLampTempValue(Map<String, Object> dps) {
        return dps == null ? 0 : number(dps.get(getTemp_value_id()));
    }

    public boolean isHaveControlData(Map<String, Object> dps) {
        // Checks presence only; the value itself is not looked at.
        return dps != null && dps.get(getControl_data_id()) != null;
    }

    /** True when the group holds at least one cycle record (see DeviceHelper). */
    public boolean isHaveCycleTime(Map<String, Object> dps) {
        // The dp holds Base64. An empty or undecodable value decodes to "" and counts as no
        // record.
        return dps != null && !TextUtils.isEmpty(hexOf(dps.get(getCycleTime_id())));
    }

    public String getCycleTime(Map<String, Object> dps) {
        return dps == null ? "" : hexOf(dps.get(getCycleTime_id()));
    }

    public boolean isHaveRandomTime(Map<String, Object> dps) {
        return dps != null && !TextUtils.isEmpty(hexOf(dps.get(getRandomTime_id())));
    }

    public String getRandomTime(Map<String, Object> dps) {
        return dps == null ? "" : hexOf(dps.get(getRandomTime_id()));
    }

    // ---- colour and theme codecs, as PowerStripHelper's ----

    public int getColorByHSV(float[] hsv) {
        // Each codec below forwards unchanged to the PowerStripHelper instance, so a change there
        // changes group encoding too.
        return PowerStripHelper.getInstance().getColorByHSV(hsv);
    }

    public String getColorHexByHVS(float[] hsv) {
        return PowerStripHelper.getInstance().getColorHexByHVS(hsv);
    }

    public float[] getHsvByColorHexStr(String hex) {
        return PowerStripHelper.getInstance().getHsvByColorHexStr(hex);
    }

    public String getOldColorHexByHVS(int color, float[] hsv) {
        return PowerStripHelper.getInstance().getOldColorHexByHVS(color, hsv);
    }

    public float[] getOldHsvByColorHexStr(String hex) {
        return PowerStripHelper.getInstance().getOldHsvByColorHexStr(hex);
    }

    public String getGraduallyColorHex(float[] hsv) {
        return PowerStripHelper.getInstance().getGraduallyColorHex(hsv);
    }

    public String getGraduallyColorHexByIntColor(int color) {
        return PowerStripHelper.getInstance().getGraduallyColorHexByIntColor(color);
    }

    public String getThemeHexByColor(String color) {
        return PowerStripHelper.getInstance().getThemeHexByColor(color);
    }

    public String getOldThemeHexByColor(String color) {
        return PowerStripHelper.getInstance().getOldThemeHexByColor(color);
    }

    // ---- values ----

    private static Map<String, String> schemaIds(String schema) {
        Map<String, String> ids = new HashMap<>();
        if (TextUtils.isEmpty(schema)) {
            return ids;
        }
        try {
            // The TypeToken keeps the element type, so Gson builds Schema objects rather than
            // maps.
            List<Schema> list = new Gson().fromJson(schema, new TypeToken<List<Schema>>() {
            }.getType());
            if (list != null) {
                for (Schema entry : list) {
                    if (entry != null && entry.getCode() != null) {
                        // The id is turned into a string because dps maps are keyed by strings.
                        // When a code repeats, the later entry wins.
                        ids.put(entry.getCode(), String.valueOf(entry.getId()));
                    }
                }
            }
        } catch (RuntimeException e) {
            // Gson reports malformed JSON as a RuntimeException before any entry is added, so the
            // map comes back empty and getDPs falls back to the defaults.
            LogUtil.e("-------- group schema " + e.getMessage());
        }
        return ids;
    }

    private static String text(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    private static int number(Object value) {
        if (value instanceof Number) {
            // Truncates toward zero: 37.9 gives 37.
            return ((Number) value).intValue();
        }
        try {
            // Text is parsed as a double so that "37.0" gives 37. A null value becomes "", which
            // throws NumberFormatException and yields 0.
            return (int) Double.parseDouble(text(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The hex (lower case) of a raw dp value given in Base64; "" when empty or not Base64. */
    private static String hexOf(Object base64) {
        String value = text(base64);
        if (value.isEmpty()) {
            return "";
        }
        try {
            StringBuilder sb = new StringBuilder();
            // Android's Base64.decode throws IllegalArgumentException on bad input, which is
            // caught below and yields "".
            for (byte b : Base64.decode(value, Base64.DEFAULT)) {
                // Masking with 0xff prints bytes as unsigned, so byte -1 becomes "ff"; Locale.US
                // keeps the digits ASCII. For example, "AQI=" decodes to bytes 1 and 2 and gives
                // "0102".
                sb.append(String.format(Locale.US, "%02x", b & 0xff));
            }
            return sb.toString();
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}
