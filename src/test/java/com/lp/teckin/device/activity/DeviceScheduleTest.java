/*
 * Works the plug's schedule list from its screen. A fixed time is stored as a cloud timer, read
 * back with PlugScreens.timers. Cycle and random records are stored in dps "42" and "43" as 20 and
 * 12 hex digits a record, read back through dp(). The hex fields are an enable byte, a days byte,
 * the from and to minutes and, for cycles, the on and off minutes. openSchedules signs in, reports
 * the starting records and opens the list. The picker of kinds shows instead when the plug has
 * none. Overlap checks show a conflict dialog whose OK switches the other record off, or cancels a
 * running countdown.
 */
package com.lp.teckin.device.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lp.teckin.AppDriver;
import com.lp.teckin.R;
import com.lp.teckin.SignedInHome;
import com.lp.teckin.device.fragment.ScheduleCycleFragment;
import com.lp.teckin.device.fragment.ScheduleRandomFragment;
import com.tuya.smart.sdk.bean.Timer;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The plug's schedules from its screen: a fixed-time cloud timer, and the cycle and random
 * records the plug keeps in its raw dps (Base64 of 20 and 12 hex digits a record), listed,
 * switched, edited and deleted; and the checks that keep two of them, or one and a running
 * countdown, from overlapping.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceScheduleTest {

    private AppDriver app;

    @After
    public void tearDown() {
        if (app != null) {
            app.stop();
        }
    }

    private String text(String id) {
        // find returns null for an id not on screen, so a missing view fails here with a
        // NullPointerException.
        return ((TextView) app.find(id)).getText().toString();
    }

    private int rows() {
        // The row count of the list; with three kinds of schedules stored it reads 3.
        return ((RecyclerView) app.find("rcvDeviceSchedule")).getAdapter().getItemCount();
    }

    private String dp(String id) {
        // The dp as a hex string, so assertions compare whole records digit by digit.
        return PlugScreens.hex(PlugScreens.dps("plug01").get(id));
    }

    /** Sets a from-to range on the page of the schedule kind (cycle or random), then saves. */
    private void saveRange(Class<? extends androidx.fragment.app.Fragment> page, int fromMinute, int toMinute) {
        // Each minute of the day is split for the wheels: 20 * 60 + 30 = 1230 turns the hour wheel
        // to 20 and the minute wheel to 30. Each wheel is looked up by id on the given kind's
        // page.
        PlugScreens.turn(app, PlugScreens.onPage(app, page, R.id.wheelCsFromStartHour), fromMinute / 60);
        PlugScreens.turn(app, PlugScreens.onPage(app, page, R.id.wheelCsFromStartMinutes), fromMinute % 60);
        PlugScreens.turn(app, PlugScreens.onPage(app, page, R.id.wheelCsToStartHour), toMinute / 60);
        PlugScreens.turn(app, PlugScreens.onPage(app, page, R.id.wheelCsToStartMinutes), toMinute % 60);
        app.tap("ivRight");
    }

    /** Signs in, gives the plug these records, and opens its schedule list (or the kinds when it has none). */
    private void openSchedules(String account, String cycles, String randoms, String more) throws Exception {
        app = SignedInHome.start(account);
        // more is pasted into the JSON as it stands, so it must start with a comma, as in
        // ",\"9\":600".
        PlugScreens.report(app, "plug01", "{\"42\":\"" + PlugScreens.base64(cycles) + "\",\"43\":\""
                + PlugScreens.base64(randoms) + "\"" + more + "}");
        PlugScreens.openPlug(app, "Desk plug");
        app.tap("btnDeviceSchedule");
    }

    @Test
    public void fixedCycleAndRandomSchedulesAreListedSwitchedEditedAndDeleted() throws Exception {
        openSchedules("scheduler@example.com", "", "", "");
        // With no records stored, the schedule button leads to the picker of kinds.
        assertEquals(ScheduleSelectActivity.class, app.current().getClass());
        app.tap("Fixed time");
        PlugScreens.turn(app, "wheelStartHour", 7);
        PlugScreens.turn(app, "wheelStartMinutes", 30);
        app.tap("ivRight");
        assertEquals(DeviceScheduleActivity.class, app.current().getClass());
        List<Timer> timers = PlugScreens.timers(app, "plug01");
        assertEquals(1, timers.size());
        // No weekday picked: once.
        assertEquals("0000000", timers.get(0).getLoops());
        // The timer's value sets the switch dp "1" on at 07:30.
        assertEquals("{\"1\":true}", timers.get(0).getValue());

        app.tap("ivRight");
        app.tap("Cycle timing");
        saveRange(ScheduleCycleFragment.class, 20 * 60, 21 * 60);
        // On, once, 20:00 (04b0) to 21:00 (04ec), an hour on and an hour off.
        assertEquals("010004b004ec003c003c", dp("42"));

        app.tap("ivRight");
        app.tap("Random timing");
        saveRange(ScheduleRandomFragment.class, 21 * 60, 22 * 60);
        // 01 enabled, 7f all seven days, 04ec = 1260 = 21:00, 0528 = 1320 = 22:00.
        assertEquals("017f04ec0528", dp("43"));
        assertEquals(DeviceScheduleActivity.class, app.current().getClass());
        assertEquals(3, rows());
        assertNotNull(PlugScreens.row(app, "rcvDeviceSchedule", "Once"));

        // The random row is found by its 22:00 end; its switch clears only the enable byte, 01 to
        // 00.
        PlugScreens.row(app, "rcvDeviceSchedule", "22:00").itemView.findViewById(R.id.btnItemScheduleSwitch).performClick();
        app.settle();
        assertEquals("007f04ec0528", dp("43"));

        app.tap("20:00");
        assertEquals(ScheduleCycleUpdateActivity.class, app.current().getClass());
        assertEquals(app.application().getString(R.string.cycle_timer), text("tvTitle"));
        // Moving the end to 21:30 gives 050a = 1290; the start and the on and off minutes are left
        // as they were.
        PlugScreens.turn(app, "wheelCsToStartMinutes", 30);
        app.tap("ivRight");
        assertEquals(DeviceScheduleActivity.class, app.current().getClass());
        assertEquals("010004b0050a003c003c", dp("42"));

        app.tap("btnDeviceScheduleOption");
        app.waitMs(500);
        ViewGroup timerRow = (ViewGroup) PlugScreens.row(app, "rcvDeviceSchedule", "07:30").itemView;
        // In option mode the row's second child holds the delete control as its first child.
        View delete = ((ViewGroup) timerRow.getChildAt(1)).getChildAt(0);
        delete.performClick();
        app.settle();
        app.tap(app.application().getString(R.string.confirm_upper_case));
        assertTrue(PlugScreens.timers(app, "plug01").isEmpty());
        // The cloud timer is gone and the cycle and random rows remain.
        assertEquals(2, rows());
    }

    @Test
    public void aCycleOverMidnightRunsForItsHoursAcrossIt() throws Exception {
        openSchedules("midnight@example.com", "", "", "");
        app.tap("Cycle timing");
        // Over midnight the length counts across the day's end: 1440 - 1320 + 60 = 180 minutes,
        // which is 00b4.
        saveRange(ScheduleCycleFragment.class, 22 * 60, 60);
        // 22:00 (0528) to 01:00 (003c): three hours (00b4) on and off.
        assertEquals("01000528003c00b400b4", dp("42"));
    }

    @Test
    public void aSwitchedOffRandomRangeSavedUnchangedStaysOff() throws Exception {
        // An off random record, 21:00 to 22:00; opening it and saving without changes must keep
        // the 00 enable byte.
        openSchedules("random-off@example.com", "", "000004ec0528", "");
        app.tap("22:00");
        assertEquals(ScheduleRandomUpdateActivity.class, app.current().getClass());
        app.tap("ivRight");
        assertEquals(DeviceScheduleActivity.class, app.current().getClass());
        assertEquals("000004ec0528", dp("43"));
    }

    @Test
    public void aRandomRangeOverAnEnabledCycleAsksToTurnTheCycleOff() throws Exception {
        String cycle = "010004b004ec003c003c";
        openSchedules("overlap@example.com", cycle, "", "");
        assertEquals(DeviceScheduleActivity.class, app.current().getClass());
        app.tap("ivRight");
        app.tap("Random timing");
        // 20:30 is 1230, or 04ce, which falls inside the enabled cycle's 20:00 to 21:00 range.
        saveRange(ScheduleRandomFragment.class, 20 * 60 + 30, 22 * 60);
        assertEquals("20:00-21:00", text("tvConflict"));
        app.tap("btnOk");
        // The cycle's days byte was already 00, so writing 0000 turns off just the enable byte.
        assertEquals("0000" + cycle.substring(4), dp("42"));
        assertEquals("017f04ce0528", dp("43"));
    }

    @Test
    public void touchingSwitchedOffAndOtherDaysRangesDoNotConflict() throws Exception {
        String otherDays = String.format("%02x", 0x7f & ~PlugScreens.todayBit());
        // One range ends at 21:00, where the new cycle starts, one is off, and one runs only on
        // other days. None of them conflicts, so no dialog shows and dp "43" is unchanged.
        String randoms = "010004b004ec"      // until 21:00
                + "000004ec0528"              // off
                + "01" + otherDays + "04ec0528";
        openSchedules("apart@example.com", "", randoms, "");
        app.tap("ivRight");
        app.tap("Cycle timing");
        saveRange(ScheduleCycleFragment.class, 21 * 60, 22 * 60);
        assertNull(app.find("rcvConflict"));
        assertEquals(DeviceScheduleActivity.class, app.current().getClass());
        assertEquals("010004ec0528003c003c", dp("42"));
        assertEquals(randoms, dp("43"));
    }

    @Test
    public void aScheduleDuringARunningCountdownAsksToCancelIt() throws Exception {
        if (PlugScreens.minuteNow() == 23 * 60 + 59) {
            // A range from now can't end before midnight in the day's last minute.
            Thread.sleep(61_000);
        }
        // A running countdown of 600 seconds in dp "9" goes in with the empty records, so the
        // picker of kinds opens.
        openSchedules("countdown-schedule@example.com", "", "", ",\"9\":600");
        assertEquals(ScheduleSelectActivity.class, app.current().getClass());
        app.tap("Cycle timing");
        int now = PlugScreens.minuteNow();
        // From one minute ago, clamped at 0, to two minutes ahead, clamped at 23:59, so the range
        // always covers now.
        int from = Math.max(now - 1, 0);
        saveRange(ScheduleCycleFragment.class, from, Math.min(now + 2, 23 * 60 + 59));
        assertEquals(app.application().getString(R.string.count_down), text("tvConflict"));
        app.tap("btnOk");
        assertEquals(0, PlugScreens.dps("plug01").get("9"));
        // Only the enable byte, the days byte and the start are compared; the end may have been
        // clamped.
        assertEquals("0100" + PlugScreens.minute(from), dp("42").substring(0, 8));
    }

    @Test
    public void switchingAnOffRecordOnOverAnotherAsksToTurnTheOtherOff() throws Exception {
        String cycle = "010004b004ec003c003c";
        // An off random record, 20:30 to 22:00, that overlaps the enabled cycle once switched on.
        String random = "000004ce0528";
        openSchedules("switcher-on@example.com", cycle, random, "");
        PlugScreens.row(app, "rcvDeviceSchedule", "22:00").itemView.findViewById(R.id.btnItemScheduleSwitch).performClick();
        app.settle();
        assertEquals("20:00-21:00", text("tvConflict"));
        app.tap("btnOk");
        assertEquals("0000" + cycle.substring(4), dp("42"));
        // OK turns the cycle off, then switches the random record on by setting its enable byte to
        // 01.
        assertEquals("01" + random.substring(2), dp("43"));
    }
}
