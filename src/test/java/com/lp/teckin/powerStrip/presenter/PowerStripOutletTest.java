/*
 * Checks PowerStripHelper, which reads switch and countdown dp ids from a strip's schema, gives
 * default outlet names, builds per-outlet timer task names and filters cycle records by outlet. It
 * also checks that PowerStripRenamePresenter reports a failed rename to its view without posting
 * PlugRenameEvent. setUp signs in the fixture account and registers the test on the default
 * EventBus so onPlugRenameEvent can count posts. tearDown unregisters, so the subscription doesn't
 * carry over to the next test.
 */
package com.lp.teckin.powerStrip.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lp.teckin.FixtureAccount;
import com.lp.teckin.common.bean.eventBus.PlugRenameEvent;
import com.lp.teckin.device.view.IRenameDeviceView;
import com.lp.teckin.tuya.device.PowerStripHelper;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.ProductBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules of the strip's outlets: each outlet's switch and countdown dps, its timer task and its
 * share of the strip's cycle records; a rename that fails is not posted.
 */
@RunWith(RobolectricTestRunner.class)
public class PowerStripOutletTest {

    /**
     * Each message the rename view receives, in order.
     */
    private final List<String> results = new ArrayList<>();
    /**
     * PlugRenameEvent posts received while this test is registered.
     */
    private int renameEvents;

    /**
     * Only the rename result is recorded; the loading dialog calls do nothing.
     */
    private final IRenameDeviceView renameView = new IRenameDeviceView() {
        @Override
        public void notifyRenameDeviceState(String msg) {
            results.add(msg);
        }

        @Override
        public void showLoadingDialog() {
        }

        @Override
        public void hideLoadingDialog() {
        }

        @Override
        public void showLoadingDialog(boolean canCancel) {
        }
    };

    @Subscribe
    public void onPlugRenameEvent(PlugRenameEvent event) {
        renameEvents++;
    }

    @Before
    public void setUp() {
        FixtureAccount.signIn();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * The bean holds only devId strip and the schema JSON; the task name checked below is built
     * from that devId.
     */
    private static DeviceBean strip(String schema) {
        DeviceBean bean = new DeviceBean();
        bean.devId = "strip";
        bean.productBean = new ProductBean();
        bean.productBean.schemaInfo.schema = schema;
        return bean;
    }

    @Test
    public void eachOutletTakesItsDpsFromTheStripsSchema() {
        // The helper is a single shared instance, so ids read by getDPs stay until the next getDPs
        // call replaces them.
        PowerStripHelper helper = PowerStripHelper.getInstance();
        helper.getDPs(strip("[{\"id\":101,\"code\":\"switch_1\"},{\"id\":102,\"code\":\"switch_2\"},"
                + "{\"id\":105,\"code\":\"switch_usb1\"},{\"id\":111,\"code\":\"countdown_1\"},{\"id\":115,\"code\":\"countdown_usb1\"}]"));
        assertEquals("101", helper.getSwitch_1_id());
        assertEquals("102", helper.getSwitch_2_id());
        assertEquals("105", helper.getSwitch_usb1_id());
        assertEquals("111", helper.getCountdown_1_id());
        assertEquals("115", helper.getCountdown_usb1_id());
        assertEquals("USB", helper.getDefalutNameByDpId("105"));
        // The default name follows the dp code's number (switch_2 gives plug2), not the id 102.
        assertEquals("plug2", helper.getDefalutNameByDpId("102"));
        // The timers of an outlet are a task of their own.
        assertEquals("strip_105", helper.convertPowerStripTaskTimeName("strip", "105"));
        // A cycle record's first byte names the outlet (twice its index) and the switch (+1 on):
        // the USB port is the fifth.
        List<String> records = Arrays.asList("0900aa", "0800bb", "0300cc");
        // 0x09 = 2×4+1 is index 4 on and 0x08 is index 4 off, so both belong to the USB port; 0x03
        // = 2×1+1 is index 1, outlet two, on.
        assertEquals(Arrays.asList("0900aa", "0800bb"), helper.getFilterScheduleTime("105", records));
        assertEquals(Collections.singletonList("0300cc"), helper.getFilterScheduleTime("102", records));
        // 9 is not a switch id in this schema, so no record matches.
        assertTrue(helper.getFilterScheduleTime("9", records).isEmpty());

        // A strip whose schema names no ids keeps the usual ones.
        helper.getDPs(strip("[]"));
        assertEquals("4", helper.getSwitch_4_id());
        // The usual ids are 4 for the fourth switch and 12 for its countdown.
        assertEquals("12", helper.getCountdown_4_id());
    }

    @Test
    public void aFailedRenameIsNotPosted() {
        // A new name, the fixture device id and a dp id of 99; the view must still get exactly one
        // result.
        new PowerStripRenamePresenter(renameView).renameDevice("Fan", "strip01", "99");
        // Runs the pending callbacks so the presenter's answer reaches the view before the
        // asserts.
        FixtureAccount.idle();

        assertEquals(1, results.size());
        assertTrue(!"SUCCESS".equals(results.get(0)));
        // The rename failed, so no PlugRenameEvent was posted.
        assertEquals(0, renameEvents);
    }
}
