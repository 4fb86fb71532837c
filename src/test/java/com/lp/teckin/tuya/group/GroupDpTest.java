/*
 * Checks GroupHelper, a singleton, on groups built around one device whose product carries a
 * schema string. isLampGroup and isOldDPLamp must judge the group by the switch code in that
 * schema: led_switch for old lamps, switch_led for current ones, and switch for plugs. getDPs
 * stores the dp ids of a schema in the helper, and the id getters, isLampOpen and isSceneMode then
 * read dps through those ids. Because of that state, each getDPs call is made before the checks
 * that depend on it.
 */
package com.lp.teckin.tuya.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.ProductBean;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * What a group is and which dps its screens send: lamp or plug, old or current lamps, and the
 * switch of a plug group.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupDpTest {

    /**
     * The product id is set on the device, its product and the group alike, so it agrees whichever
     * of them the helper matches on.
     */
    private static GroupBean group(String productId, String schema) {
        DeviceBean device = new DeviceBean();
        device.devId = "d1";
        device.productId = productId;
        device.productBean = new ProductBean();
        device.productBean.id = productId;
        device.productBean.schemaInfo.schema = schema;
        GroupBean group = new GroupBean();
        group.id = 7;
        group.productId = productId;
        group.deviceBeans.add(device);
        return group;
    }

    @Test
    public void aGroupIsJudgedByTheSchemaOfItsDevicesProduct() {
        GroupHelper helper = GroupHelper.getInstance();
        GroupBean oldLamps = group("old", "[{\"id\":1,\"code\":\"led_switch\"},{\"id\":3,\"code\":\"bright\"}]");
        GroupBean newLamps = group("new", "[{\"id\":20,\"code\":\"switch_led\"},{\"id\":22,\"code\":\"bright_value\"}]");
        GroupBean plugs = group("plug", "[{\"id\":1,\"code\":\"switch\"},{\"id\":9,\"code\":\"countdown\"}]");
        assertTrue(helper.isLampGroup(oldLamps));
        assertTrue(helper.isOldDPLamp(oldLamps));
        assertTrue(helper.isLampGroup(newLamps));
        assertFalse(helper.isOldDPLamp(newLamps));
        assertFalse(helper.isLampGroup(plugs));
        // A null group is not a lamp group, and no exception is thrown.
        assertFalse(helper.isLampGroup(null));
    }

    @Test
    public void aPlugGroupSwitchesWithItsSwitchDpAndALampGroupWithItsOwnGeneration() {
        GroupHelper helper = GroupHelper.getInstance();
        // Each getDPs call replaces the ids that the following getters read, so the order of these
        // blocks matters.
        helper.getDPs("[{\"id\":1,\"code\":\"switch\"},{\"id\":9,\"code\":\"countdown\"}]");
        assertEquals("1", helper.getSwitch_1_id());

        helper.getDPs("[{\"id\":1,\"code\":\"led_switch\"},{\"id\":2,\"code\":\"work_mode\"},{\"id\":3,\"code\":\"bright\"},"
                + "{\"id\":4,\"code\":\"temp\"}]");
        assertEquals("1", helper.getLed_switch_id());
        assertEquals("2", helper.getWork_mode_id());
        assertEquals("3", helper.getBright_value_id());
        assertEquals("4", helper.getTemp_value_id());
        Map<String, Object> dps = new HashMap<>();
        dps.put("1", true);
        // On old lamps the work mode is dp 2, and "scene_2" counts as scene mode.
        dps.put("2", "scene_2");
        assertTrue(helper.isLampOpen(dps));
        assertTrue(helper.isSceneMode(dps));

        helper.getDPs("[{\"id\":20,\"code\":\"switch_led\"},{\"id\":21,\"code\":\"work_mode\"},{\"id\":22,\"code\":\"bright_value\"}]");
        assertEquals("20", helper.getSwitch_led_id());
        assertEquals("22", helper.getBright_value_id());
        // The dps are refilled under the current ids 20 and 21; under the old ids the helper would
        // read nothing.
        dps.clear();
        dps.put("20", false);
        dps.put("21", "white");
        assertFalse(helper.isLampOpen(dps));
        assertFalse(helper.isSceneMode(dps));
    }
}
