package com.lp.teckin.scan.activity;

import com.lp.teckin.R;
import com.lp.teckin.tuya.device.PowerStripHelper;
import com.tuya.smart.sdk.bean.DeviceBean;

/**
 * The kinds of device the add flow knows, by the add type AddDeviceActivity takes: add_device (a
 * plug), add_switch, add_powerstrip, add_lamp, add_light_strip and add_light_modulator.
 */
final class AddDeviceKinds {

    private AddDeviceKinds() {
    }

    /** The lamp kinds: they are reset by switching them on and off, not by a button. */
    static boolean isLampType(String addType) {
        return "add_lamp".equals(addType) || "add_light_strip".equals(addType) || "add_light_modulator".equals(addType);
    }

    /** The picture of the kind, as the add screen shows it. */
    static int icon(String addType) {
        if ("add_powerstrip".equals(addType)) return R.drawable.add_strip;
        if ("add_lamp".equals(addType)) return R.drawable.add_light;
        if ("add_switch".equals(addType)) return R.drawable.add_switch;
        if ("add_light_strip".equals(addType)) return R.drawable.add_light_strip;
        if ("add_light_modulator".equals(addType)) return R.drawable.add_modulator;
        return R.drawable.add_plug;
    }

    /**
     * Whether the paired device is of the kind the user set out to add: any lamp for the lamp
     * kinds, a strip for add_powerstrip, a wall switch for add_switch, and for add_device a device
     * that is neither a lamp nor a strip.
     */
    static boolean isExpectedKind(String addType, DeviceBean device) {
        PowerStripHelper helper = PowerStripHelper.getInstance();
        if (device == null) {
            return false;
        }
        if (isLampType(addType)) {
            return helper.isLamp(device);
        }
        if ("add_powerstrip".equals(addType)) {
            return helper.isPowerStrip(device);
        }
        if ("add_switch".equals(addType)) {
            return helper.isWallSwitch(device);
        }
        return !helper.isLamp(device) && !helper.isPowerStrip(device);
    }
}
