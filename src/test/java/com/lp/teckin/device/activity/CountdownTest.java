/*
 * Checks the plug's countdown dp "9" through the plug screen and TimerSettingActivity. A
 * one-minute countdown counts down by the second and is cancelled. Starting a countdown while the
 * plug holds an enabled cycle or random record for today that runs during it first lists the
 * conflict. Confirming then switches that record off, while cancelling leaves everything as it
 * was. Records are written to dps "42" (cycles) and "43" (randoms) as Base64 of hex strings
 * through PlugScreens.report and read back with PlugScreens.hex. Each test starts its own
 * signed-in AppDriver, which tearDown stops.
 */
package com.lp.teckin.device.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lp.teckin.AppDriver;
import com.lp.teckin.SignedInHome;
import com.lp.teckin.setting.activity.TimerSettingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The plug's countdown (TimerSettingActivity, the countdown dp), and the check against the
 * cycle and random records the plug holds before a countdown starts.
 */
@RunWith(RobolectricTestRunner.class)
public class CountdownTest {

    private AppDriver app;

    @After
    public void tearDown() {
        if (app != null) {
            app.stop();
        }
    }

    private String text(String id) {
        // find returns null for an id that is not on screen, so a missing view fails here with a
        // NullPointerException.
        return ((TextView) app.find(id)).getText().toString();
    }

    /** Timer, the first choice (5 minutes), confirm. */
    private void startFiveMinutes() {
        app.tap("btnDeviceTimer");
        // Fails early if the timer button did not open TimerSettingActivity, for example during
        // its 800 ms lockout.
        assertEquals(TimerSettingActivity.class, app.current().getClass());
        app.pickRow("rcvSelectTimer", 0);
        app.tap("ivRight");
    }

    @Test
    public void aOneMinuteCountdownRunsAndIsCancelled() throws Exception {
        app = SignedInHome.start("countdown@example.com");
        PlugScreens.openPlug(app, "Desk plug");
        app.tap("btnDeviceTimer");
        // Row 6, then the minutes wheel set to 1, gives a one-minute countdown.
        app.pickRow("rcvSelectTimer", 6);
        PlugScreens.turn(app, "wheelTimerMinutes", 1);
        app.tap("tvConfirm");
        app.tap("ivRight");

        assertEquals(DeviceActivity.class, app.current().getClass());
        // Dp "9" holds seconds: 60 for this minute, 300 for five.
        assertEquals(60, PlugScreens.dps("plug01").get("9"));
        assertNull(app.find("btnDeviceTimer"));
        app.waitMs(3000);
        // After 3000 ms the dp has counted 60 down to 57, and the display reads 00:00:57, so it
        // starts with 00:00:5.
        assertEquals(57, PlugScreens.dps("plug01").get("9"));
        assertTrue(text("tvDeviceCountdown"), text("tvDeviceCountdown").startsWith("00:00:5"));

        app.tap("btnDeviceCountDown");
        // Cancelling writes 0 to the countdown, brings the timer button back and leaves the switch
        // dp "1" on.
        assertEquals(0, PlugScreens.dps("plug01").get("9"));
        assertNotNull(app.find("btnDeviceTimer"));
        assertEquals(true, PlugScreens.dps("plug01").get("1"));
    }

    @Test
    public void aCountdownOverAnEnabledCycleAsksToTurnTheCycleOff() throws Exception {
        app = SignedInHome.start("cycling@example.com");
        // Minutes since midnight; PlugScreens.minute writes the four hex digits a record uses for
        // a time.
        int now = PlugScreens.minuteNow();
        // On today (once), from this minute for half an hour.
        String cycle = "0100" + PlugScreens.minute(now) + PlugScreens.minute(now + 30) + "001e001e";
        PlugScreens.report(app, "plug01", "{\"42\":\"" + PlugScreens.base64(cycle) + "\"}");
        PlugScreens.openPlug(app, "Desk plug");

        startFiveMinutes();
        RecyclerView conflicts = (RecyclerView) app.find("rcvConflict");
        assertNotNull(app.describe(), conflicts);
        assertEquals(1, conflicts.getAdapter().getItemCount());
        // The conflict row starts with the cycle's start as HH:MM; for now = 1230 that is 20:30.
        assertEquals(String.format("%02d:%02d", now / 60, now % 60), text("tvConflict").substring(0, 5));
        app.tap("btnCancel");
        assertEquals(0, PlugScreens.dps("plug01").get("9"));
        // Cancelling sends no countdown and leaves the cycle record as it was.
        assertEquals(cycle, PlugScreens.hex(PlugScreens.dps("plug01").get("42")));

        // The timer button takes one tap in 800 ms: the user waits before tapping it again.
        app.waitMs(900);
        startFiveMinutes();
        app.tap("btnOk");
        // Confirming clears only the leading enable byte, 01 to 00, and then starts the 300-second
        // countdown.
        assertEquals("00" + cycle.substring(2), PlugScreens.hex(PlugScreens.dps("plug01").get("42")));
        assertEquals(300, PlugScreens.dps("plug01").get("9"));
    }

    @Test
    public void onlyEnabledRecordsOfTodayThatRunDuringTheCountdownConflict() throws Exception {
        app = SignedInHome.start("records@example.com");
        int now = PlugScreens.minuteNow();
        String from = PlugScreens.minute(now);
        String to = PlugScreens.minute(now + 30);
        // All seven day bits except today's, so this record never runs today.
        String otherDays = String.format("%02x", 0x7f & ~PlugScreens.todayBit());
        String today = String.format("%02x", PlugScreens.todayBit());
        // Of the four records, only the random one is enabled, set for today and running during
        // the next five minutes. The off cycle, the other-days cycle and the cycle two hours ahead
        // are not listed.
        String cycles = "0000" + from + to + "001e001e"                       // off
                + "01" + otherDays + from + to + "001e001e"                    // not today
                + "0100" + PlugScreens.minute(now + 120) + PlugScreens.minute(now + 180) + "001e001e"; // later
        String randoms = "01" + today + from + to;                             // today, now
        PlugScreens.report(app, "plug01", "{\"42\":\"" + PlugScreens.base64(cycles) + "\",\"43\":\""
                + PlugScreens.base64(randoms) + "\"}");
        PlugScreens.openPlug(app, "Desk plug");

        startFiveMinutes();
        assertEquals(1, ((RecyclerView) app.find("rcvConflict")).getAdapter().getItemCount());
        app.tap("btnOk");
        // Only the random record is switched off; the cycles are rewritten unchanged.
        assertEquals("00" + randoms.substring(2), PlugScreens.hex(PlugScreens.dps("plug01").get("43")));
        assertEquals(cycles, PlugScreens.hex(PlugScreens.dps("plug01").get("42")));
        assertEquals(300, PlugScreens.dps("plug01").get("9"));
    }
}
