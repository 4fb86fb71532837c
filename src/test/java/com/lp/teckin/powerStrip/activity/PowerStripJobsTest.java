/*
 * Drives the app under Robolectric through the power strip screens and checks the dp values stored
 * for device strip01 and the timers saved for its outlets. Each test first calls openStrip, which
 * stores the AppDriver in the shared field. The text and timers helpers and tearDown read that
 * field, so openStrip has to run before the helpers are used. The timers helper asks the Tuya
 * timer manager for one task's timers and returns them only after the app has settled.
 */
package com.lp.teckin.powerStrip.activity;

import static com.lp.teckin.lamp.SignedInHome.dps;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.lp.teckin.AppDriver;
import com.lp.teckin.device.activity.DeviceInfoActivity;
import com.lp.teckin.device.activity.HomeActivity;
import com.lp.teckin.lamp.SignedInHome;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IGetTimerWithTaskCallback;
import com.tuya.smart.sdk.bean.Timer;
import com.tuya.smart.sdk.bean.TimerTask;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The fixture's strip (four outlets and a USB port): outlets switched and timed,
 * an outlet's schedules, and the strip's settings.
 */
@RunWith(RobolectricTestRunner.class)
public class PowerStripJobsTest {

    /**
     * Set by openStrip; stays null if a test fails before it starts the app.
     */
    private AppDriver app;

    @After
    public void tearDown() {
        // A test that throws before openStrip leaves app null, so stopping it unguarded would hide
        // the real failure behind a NullPointerException.
        if (app != null) {
            app.stop();
        }
    }

    /**
     * The class check stops the test early if the row opened some other screen, so later taps
     * can't land on the wrong views.
     */
    private AppDriver openStrip() throws Exception {
        app = SignedInHome.start();
        SignedInHome.tapRow(app, "rcvDevices", "Desk strip");
        assertEquals(TeckinPowerStripActivity.class, app.current().getClass());
        return app;
    }

    /**
     * The task names used below, such as strip01_2 for outlet two, keep each outlet's timers
     * apart.
     */
    private List<Timer> timers(String task) {
        // The callback fills this list, which is returned after app.settle(); a callback that
        // hasn't run by then leaves it empty.
        final List<Timer> list = new ArrayList<>();
        TuyaHomeSdk.getTimerManagerInstance().getTimerWithTask(task, "strip01", new IGetTimerWithTaskCallback() {
            @Override
            public void onSuccess(TimerTask timerTask) {
                list.addAll(timerTask.getTimerList());
            }

            @Override
            public void onError(String code, String error) {
                // An SDK error fails the test, so it can't pass as an empty timer list.
                throw new AssertionError(error);
            }
        });
        app.settle();
        return list;
    }

    private String text(String id) {
        // find can return null, so an id that isn't on screen throws here instead of giving empty
        // text.
        return ((TextView) app.find(id)).getText().toString();
    }

    @Test
    public void eachOutletAndTheUsbPortSwitchAndAnOutletCountsDown() throws Exception {
        openStrip();
        app.tap("btnStripSwitchOne");
        app.tap("btnStripSwitchTwo");
        app.tap("btnStripSwitchThree");
        app.tap("btnStripSwitchFour");
        app.tap("btnStripSwitchUsb");
        // One tap per switch, read back as dp 1 to 4 for the outlets and dp 7 for the USB port.
        assertEquals(false, dps("strip01").get("1"));
        assertEquals(true, dps("strip01").get("2"));
        assertEquals(false, dps("strip01").get("3"));
        assertEquals(true, dps("strip01").get("4"));
        assertEquals(false, dps("strip01").get("7"));

        // The outlet's own screen is titled with the name the fixture gives outlet two.
        app.tap("vStripTwo");
        assertEquals(PowerStripPlugActivity.class, app.current().getClass());
        assertEquals("Speakers", text("tvTitle"));
        // This toggle writes the same dp 2 that the strip screen's second switch set true, so it
        // goes back to false.
        app.tap("btnDeviceToggle");
        assertEquals(false, dps("strip01").get("2"));

        app.tap("btnDeviceTimer");
        app.pickRow("rcvSelectTimer", 1);
        app.tap("ivRight");
        // Confirming the picked countdown keeps the user on the outlet screen; it doesn't return
        // to the strip.
        assertEquals(PowerStripPlugActivity.class, app.current().getClass());
        // Outlet two counts down on its own dp.
        assertEquals(600, ((Number) dps("strip01").get("10")).intValue());
        // Row 1 gave 600 seconds (ten minutes) on dp 10, and dp 9 stayed 0.
        assertEquals(0, ((Number) dps("strip01").get("9")).intValue());
        app.waitMs(1500);
        // 600 seconds shows as 00:10:00, and one or two seconds later as 00:09:59 or 00:09:58, so
        // the prefix passes whichever tick count the 1.5 s wait gives.
        assertTrue(text("tvDeviceCountdown").startsWith("00:09:5"));
        app.tap("btnDeviceCountDown");
        // Cancelling writes 0 to the countdown dp, and the timer button comes back in place of the
        // countdown.
        assertEquals(0, ((Number) dps("strip01").get("10")).intValue());
        assertNotNull(app.find("btnDeviceTimer"));
    }

    @Test
    public void tappingTheSelectedActionOfAScheduleKeepsIt() throws Exception {
        openStrip();
        app.tap("vStripTwo");
        app.tap("btnDeviceScheduleNoTimer");
        app.tap("btnSelectSat");
        // The on action is tapped a second time here; the saved value below shows it stays
        // selected instead of being cleared.
        app.tap("btnCreateScheduleOn");
        app.tap("ivRight");
        assertEquals(PowerStripScheduleActivity.class, app.current().getClass());
        // A timer's value is JSON keyed by dp id, so "2":true means "switch outlet two on".
        assertTrue(timers("strip01_2").get(0).getValue().contains("\"2\":true"));
    }

    @Test
    public void anOutletsScheduleIsMadeChangedSwitchedOffAndRemoved() throws Exception {
        openStrip();
        app.tap("vStripTwo");
        app.tap("btnDeviceScheduleNoTimer");
        assertEquals(PsScheduleActionActivity.class, app.current().getClass());
        ((WheelView) app.find("wheelStartHour")).selectItem(6);
        ((WheelView) app.find("wheelStartMinutes")).selectItem(5);
        app.tap("btnSelectSat");
        app.tap("ivRight");

        assertEquals(PowerStripScheduleActivity.class, app.current().getClass());
        List<Timer> outletTwo = timers("strip01_2");
        assertEquals(1, outletTwo.size());
        // Wheel indices 6 and 5 give 06:05, so an item's index is its hour or minute.
        assertEquals("06:05", outletTwo.get(0).getTime());
        // Seven day flags with only the last one set, for Saturday alone.
        assertEquals("0000001", outletTwo.get(0).getLoops());
        // The schedule goes to outlet two's own task and leaves outlet one's empty.
        assertTrue(timers("strip01_1").isEmpty());

        // Each schedule row is found by its time text.
        app.tap("06:05");
        assertEquals(PsScheduleActionUpdateActivity.class, app.current().getClass());
        ((WheelView) app.find("wheelStartMinutes")).selectItem(35);
        app.tap("btnCreateScheduleOff");
        app.tap("ivRight");
        assertEquals(PowerStripScheduleActivity.class, app.current().getClass());
        assertNotNull(app.find("06:35"));
        Timer changed = timers("strip01_2").get(0);
        assertEquals("06:35", changed.getTime());
        // Minute index 35 and the off action update the same timer in place: the time becomes
        // 06:35 and dp 2 is now false.
        assertTrue(changed.getValue().contains("\"2\":false"));

        app.tap("btnItemScheduleSwitch");
        // The row's switch disables the timer, which the store records as status 0.
        assertEquals(0, timers("strip01_2").get(0).getStatus());

        app.tap("btnDeviceScheduleOption");
        SignedInHome.tapRowMenu(app, "rcvDeviceSchedule", 0);
        SignedInHome.tapRowMenu(app, "rcvDeviceSchedule", 0);
        // After two menu taps on row 0, the timer is gone from the task and its row from the
        // screen.
        assertTrue(timers("strip01_2").isEmpty());
        assertNull(app.find("06:35"));
    }

    @Test
    public void theStripAndAnOutletAreRenamedTheStripSetAndRemoved() throws Exception {
        openStrip();
        app.tap("ivRight");
        assertEquals(PowerStripSettingActivity.class, app.current().getClass());

        app.tap("containerNickname");
        app.type("etInput", "");
        app.tap("btnRename");
        // An empty name shows this message and leaves the dialog open for a second try.
        assertNotNull("an empty name is refused", app.find("The name can't be empty."));
        app.type("etInput", "Office strip");
        app.tap("btnRename");
        assertEquals(PowerStripSettingActivity.class, app.current().getClass());
        assertEquals("Office strip", text("tvNickName"));

        // Outlet three has no name yet; naming it leaves the others as they were.
        app.pickRow("rvNameList", 2);
        // Row index 2 of the name list is outlet three.
        assertEquals(PowerStripRenameActivity.class, app.current().getClass());
        app.type("etInput", "Lamp");
        app.tap("btnRename");
        assertNotNull(app.find("Lamp"));
        // Monitor is another outlet's existing name; it is still listed after outlet three is
        // renamed.
        assertNotNull(app.find("Monitor"));

        assertEquals("Turn on", text("tvResetState"));
        app.tap("containerResetState");
        app.tap("Previous state");
        app.tap("tvConfirm");
        // The power-on state is stored on dp 38 as the string "2", not as a number.
        assertEquals("2", dps("strip01").get("38"));
        assertEquals("Previous state", text("tvResetState"));

        app.tap("btnChildLockSwitch");
        // The child lock switch sets dp 41 true.
        assertEquals(true, dps("strip01").get("41"));

        app.tap("containerInformation");
        assertEquals(DeviceInfoActivity.class, app.current().getClass());
        assertEquals("strip01", text("tvInfoDeviceId"));
        app.back();

        // The strip's own screen shows the new names.
        app.back();
        assertEquals(TeckinPowerStripActivity.class, app.current().getClass());
        assertEquals("Office strip", text("tvTitle"));
        assertEquals("Lamp", text("tvStripThree"));

        app.tap("ivRight");
        app.tap("btnDeviceRemove");
        app.tap("btnOk");
        assertEquals(HomeActivity.class, app.current().getClass());
        // Removing the device drops it from the SDK's device cache and returns to the home screen.
        assertNull(TuyaHomeSdk.getDataInstance().getDeviceBean("strip01"));
    }
}
