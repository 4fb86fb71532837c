package com.lp.teckin.smartScene.bean;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lp.teckin.R;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A device function that a scene can test or set: one writable bool dp (a switch, an outlet, the
 * light, a child lock) turned on or off.
 */
public class SceneFunction {
    private final String dpId;
    private final boolean value;
    private final String name;

    public SceneFunction(String dpId, boolean value, String name) {
        this.dpId = dpId;
        this.value = value;
        this.name = name;
    }

    public String getDpId() {
        return dpId;
    }

    public boolean getValue() {
        return value;
    }

    /** The function and its value, e.g. "Switch 1: On". */
    public String getDisplay(Context context) {
        return context.getString(R.string.scene_function_display, name,
                context.getString(value ? R.string.scene_on : R.string.scene_off));
    }

    /**
     * The on and off choice of each writable bool dp in the device's schema, in schema order; none
     * when the device has no schema.
     */
    public static List<SceneFunction> of(Context context, DeviceBean device) {
        List<SceneFunction> functions = new ArrayList<>();
        if (device == null || device.getProductBean() == null || device.getProductBean().getSchemaInfo() == null
                || device.getProductBean().getSchemaInfo().getSchema() == null) {
            return functions;
        }
        JsonArray schema;
        try {
            schema = JsonParser.parseString(device.getProductBean().getSchemaInfo().getSchema()).getAsJsonArray();
        } catch (RuntimeException e) {
            return functions;
        }
        for (JsonElement element : schema) {
            JsonObject entry = element.getAsJsonObject();
            boolean writable = entry.has("mode") && entry.get("mode").getAsString().contains("w");
            boolean bool = entry.has("property") && entry.getAsJsonObject("property").has("type")
                    && "bool".equals(entry.getAsJsonObject("property").get("type").getAsString());
            if (!writable || !bool || !entry.has("id")) {
                continue;
            }
            String code = entry.has("code") ? entry.get("code").getAsString() : entry.get("id").getAsString();
            String name = nameOf(context, code);
            functions.add(new SceneFunction(entry.get("id").getAsString(), true, name));
            functions.add(new SceneFunction(entry.get("id").getAsString(), false, name));
        }
        return functions;
    }

    /** switch_led is the light, switch_usb1 "USB 1", switch_2 "Switch 2", child_lock "Child lock". */
    static String nameOf(Context context, String code) {
        if (code.equals("switch_led") || code.equals("led_switch")) {
            return context.getString(R.string.scene_function_light);
        }
        if (code.startsWith("switch_usb")) {
            return (context.getString(R.string.scene_function_usb) + " " + code.substring("switch_usb".length())).trim();
        }
        if (code.equals("switch") || code.startsWith("switch_")) {
            return (context.getString(R.string.scene_function_switch) + " " + code.substring("switch".length()).replace("_", "")).trim();
        }
        String words = code.replace('_', ' ');
        return words.substring(0, 1).toUpperCase(Locale.ROOT) + words.substring(1);
    }
}
