/*
 * Checks PowerStripHelper, a singleton, against lamps built from two schema strings. getLampDPs
 * reads the dp ids from a lamp's schema and keeps them in the helper, and the id getters and
 * switch and countdown checks then read those ids. Because that state is shared, every lamp is
 * passed to getLampDPs before its ids are read. The other tests check the conversions between HSV
 * and the hex strings the colour and theme screens send, in the current and the old lamp format.
 */
package com.lp.teckin.tuya.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The lamp dps the colour, white, theme and schedule screens write: which ids each lamp generation
 * uses, and the colour and theme hex they send.
 */
@RunWith(RobolectricTestRunner.class)
public class LampDpTest {

    /**
     * Old lamps use dps 1 to 7, with led_switch as the switch and no countdown code.
     */
    private static final String OLD_SCHEMA = "[{\"id\":1,\"code\":\"led_switch\"},{\"id\":2,\"code\":\"work_mode\"},"
            + "{\"id\":3,\"code\":\"bright\"},{\"id\":4,\"code\":\"temp\"},{\"id\":5,\"code\":\"colour_data\"},"
            + "{\"id\":6,\"code\":\"scene_data\"},{\"id\":7,\"code\":\"flash_scene_1\"}]";
    /**
     * Current lamps use dps 20 to 26, with switch_led as the switch and countdown at 26.
     */
    private static final String NEW_SCHEMA = "[{\"id\":20,\"code\":\"switch_led\"},{\"id\":21,\"code\":\"work_mode\"},"
            + "{\"id\":22,\"code\":\"bright_value\"},{\"id\":23,\"code\":\"temp_value\"},{\"id\":24,\"code\":\"colour_data\"},"
            + "{\"id\":25,\"code\":\"scene_data\"},{\"id\":26,\"code\":\"countdown\"}]";

    private static DeviceBean lamp(String schema, Map<String, Object> dps) {
        DeviceBean bean = new DeviceBean();
        bean.devId = "lamp";
        bean.productBean = new com.tuya.smart.sdk.bean.ProductBean();
        // Setting the schema this way needs schemaInfo to exist already on a new ProductBean.
        bean.productBean.schemaInfo.schema = schema;
        bean.dps = dps;
        return bean;
    }

    @Test
    public void eachGenerationSwitchesAndDimsThroughItsOwnDps() {
        PowerStripHelper helper = PowerStripHelper.getInstance();
        Map<String, Object> oldDps = new HashMap<>();
        oldDps.put("1", true);
        DeviceBean oldLamp = lamp(OLD_SCHEMA, oldDps);
        // Must run before the getters below, which return the ids this call stored.
        helper.getLampDPs(oldLamp);
        assertTrue(helper.isOldDPLamp(oldLamp));
        assertEquals("1", helper.getLed_switch_id());
        assertEquals("3", helper.getBright_value_id());
        assertEquals("4", helper.getTemp_value_id());
        assertEquals("5", helper.getColour_data_id());
        assertTrue(helper.isLampOpen(oldLamp.getDps()));
        // The old schema has no countdown code, so the answer is false even though dps are
        // present.
        assertFalse(helper.isHaveCountDown(oldLamp.getDps()));

        Map<String, Object> newDps = new HashMap<>();
        newDps.put("20", false);
        newDps.put("26", 0);
        DeviceBean newLamp = lamp(NEW_SCHEMA, newDps);
        // Called again so the ids now come from the new schema; without it the old lamp's "1" and
        // "3" would remain.
        helper.getLampDPs(newLamp);
        assertFalse(helper.isOldDPLamp(newLamp));
        assertEquals("20", helper.getSwitch_led_id());
        assertEquals("22", helper.getBright_value_id());
        assertEquals("24", helper.getColour_data_id());
        assertEquals("25", helper.getScene_data_id());
        assertFalse(helper.isLampOpen(newLamp.getDps()));
        // True with a countdown value of 0, so the check turns on the dp being there rather than
        // its value.
        assertTrue(helper.isHaveCountDown(newLamp.getDps()));
    }

    @Test
    public void currentColourHexIsHueSaturationValueInFourHexEach() {
        // The current format is four hex digits each for hue in degrees and for saturation and
        // value scaled to 0–1000: 350 is 015e, 1 is 03e8 and 0.92 is 0398. With 400, 2 and -1, the
        // parts are held to 360 (0168), 1000 (03e8) and 0 (0000).
        PowerStripHelper helper = PowerStripHelper.getInstance();
        // The colour page's left preset.
        assertEquals("015e03e80398", helper.getColorHexByHVS(new float[]{350f, 1f, 0.92f}));
        // The same hex read back gives the HSV within 0.001.
        assertArrayEquals(new float[]{350f, 1f, 0.92f}, helper.getHsvByColorHexStr("015e03e80398"), 0.001f);
        // Out-of-range input is held to the dp's range.
        assertEquals("016803e80000", helper.getColorHexByHVS(new float[]{400f, 2f, -1f}));
    }

    @Test
    public void oldColourHexCarriesRgbThenHueAndByteSaturationValue() {
        PowerStripHelper helper = PowerStripHelper.getInstance();
        float[] hsv = {120f, 1f, 1f};
        // The old format is RGB in six digits, then hue in four, then saturation and value scaled
        // to 0–255 in two each. Green at 120, 1, 1 gives 00ff00, then 0078 (120), then ff and ff.
        assertEquals("00ff000078ffff", helper.getOldColorHexByHVS(Color.HSVToColor(hsv), hsv));
        // The colour page's old-lamp left preset, read back; a 14 hex handed to the current reader
        // is read the old way.
        float[] preset = helper.getOldHsvByColorHexStr("EB0028015EFFEA");
        // The last eight digits give the HSV: 015E is 350, FF is 255/255 = 1, and EA is 234/255.
        assertArrayEquals(new float[]{350f, 1f, 234f / 255f}, preset, 0.001f);
        // A 14-digit string given to the current reader must give the same floats as the old
        // reader.
        assertArrayEquals(preset, helper.getHsvByColorHexStr("EB0028015EFFEA"), 0.0001f);
    }

    @Test
    public void themeHexIsOneSceneUnitOrTheOldColourWithItsFixedTail() {
        PowerStripHelper helper = PowerStripHelper.getInstance();
        // Red is hue 0 with full saturation and value, written 0000 03e8 03e8 between the fixed
        // six-digit prefix and the eight-zero tail.
        assertEquals("0e0d00" + "000003e803e8" + "00000000", helper.getThemeHexByColor("#ff0000"));
        // The old theme is the colour's RGB followed by 0168ffff for any colour, so green's hue of
        // 120 does not appear; the white fallback below ends the same way.
        assertEquals("00ff000168ffff", helper.getOldThemeHexByColor("#00ff00"));
        // An unreadable colour falls back to white rather than failing the screen.
        assertEquals("ffffff0168ffff", helper.getOldThemeHexByColor("not a colour"));
    }
}
