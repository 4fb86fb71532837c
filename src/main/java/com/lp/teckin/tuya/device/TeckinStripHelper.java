/*
 * Decides whether a Tuya DeviceBean is a power strip by matching its product id against a fixed
 * list, and whether all its switch outlets are on. For the outlet check it parses the product's
 * JSON schema with Gson and looks up each switch entry in the device's dps map. A lazily created
 * singleton also holds string data point ids for two switches and two countdowns, which callers
 * can read and replace through getters and setters.
 */
package com.lp.teckin.tuya.device;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorbevo.common.utils.log.LogUtil;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;
import java.util.Map;

/**
 * 涂鸦插座
 */

public class TeckinStripHelper {

    private static volatile TeckinStripHelper instance;
    private TeckinStripHelper(){};
    /**
     * Double-checked locking: the volatile field lets the unsynchronized first check see only a
     * fully built instance, and the second check inside the lock stops two threads from both
     * creating one.
     */
    public static TeckinStripHelper getInstance() {
        if (instance == null) {
            synchronized (TeckinStripHelper.class) {
                if (instance == null) {
                    instance = new TeckinStripHelper();
                }
            }
        }
        return instance;
    }

    public boolean isPowerStrip(DeviceBean deviceBean) {
        if(deviceBean == null) {
            return false;
        }
        String productId = deviceBean.getProductId();
        // The match is exact and case-sensitive against these five ids; anything else returns
        // false.
        if (productId.equals("01wjigkru2tgixxp")
                || productId.equals("omwxkdvwpxtyjans")
                || productId.equals("EQD8hAQw543vzh6O")
                || productId.equals("iGuAESc6917owGUr")
                || productId.equals("j7ewsefbjxaprlqy")) {
            return true;
        }
        return false;
    }

    public boolean isDeviceOpen(DeviceBean mDevice) {
        if(mDevice == null
                || mDevice.getProductBean() == null
                || mDevice.getProductBean().getSchemaInfo() == null) {
            return false;
        }
        String schema = mDevice.getProductBean().getSchemaInfo().getSchema();
        if (TextUtils.isEmpty(schema)) {
            return false;
        }
        // The schema string is parsed again on every call, and no parsed list is cached between
        // calls.
        List<Schema> schemaList = new Gson().fromJson(schema, new TypeToken<List<Schema>>() {
        }.getType());
        Map<String, Object> dpsMap = mDevice.getDps();
        if (dpsMap == null) {
            return false;
        }
        // An entry counts as an outlet when its code contains "switch" and is not exactly
        // "switch_all". Missing dps keys and non-Boolean values are skipped, so a device with no
        // usable switch entries reports true. Example: "switch_1" id 1 maps to true and "switch_2"
        // id 2 maps to false, so the result is false.
        for (Schema _schema : schemaList) {
            if (_schema.getCode().contains(SWITCH)
                    && !_schema.getCode().equals(SWITCH_ALL)) {
                if (!dpsMap.containsKey(String.valueOf(_schema.getId()))) {
                    continue;
                }
                Object value = dpsMap.get(String.valueOf(_schema.getId()));
                if (!(value instanceof Boolean)) {
                    continue;
                }
                boolean isOpen = (Boolean) value;
                LogUtil.e("-----schema.getId()  " + _schema.getId() + "  schema.getCode  " + _schema.getCode() + " isOpen  " + isOpen);
                if (!isOpen) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * isDeviceOpen reads only SWITCH and SWITCH_ALL from these constants.
     */
    private String SWITCH = "switch";
    private String SWITCH_1 = "switch_1";
    private String SWITCH_2 = "switch_2";
    private String COUNTDOWN_1 = "countdown_1";
    private String COUNTDOWN_2 = "countdown_2";
    private String SWITCH_ALL = "switch_all";
    /**
     * The ids default to dps keys "1", "2", "9" and "10". The setters change the shared singleton,
     * so every later caller sees the new value.
     */
    private String switch_1_id = "1";
    private String switch_2_id = "2";
    private String countdown_1_id = "9";
    private String countdown_2_id = "10";

    public String getSwitch_1_id() {
        return switch_1_id;
    }

    public void setSwitch_1_id(String switch_1_id) {
        this.switch_1_id = switch_1_id;
    }

    public String getSwitch_2_id() {
        return switch_2_id;
    }

    public void setSwitch_2_id(String switch_2_id) {
        this.switch_2_id = switch_2_id;
    }

    public String getCountdown_1_id() {
        return countdown_1_id;
    }

    public void setCountdown_1_id(String countdown_1_id) {
        this.countdown_1_id = countdown_1_id;
    }

    public String getCountdown_2_id() {
        return countdown_2_id;
    }

    public void setCountdown_2_id(String countdown_2_id) {
        this.countdown_2_id = countdown_2_id;
    }
}
