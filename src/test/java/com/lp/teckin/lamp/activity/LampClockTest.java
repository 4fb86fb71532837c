/*
 * Runs a signed-in app through a lamp's clock screens and checks each result twice: on screen,
 * through rows() and view lookups, and in the Tuya SDK, through timers() and dps(). Each test
 * starts its own app with SignedInHome.start() and picks a lamp by the name on its home row, and
 * tearDown stops that app. Tapping schedule on the Ceiling lamp (lamp01) opens its clock, which
 * has a countdown tab. The Hall lamp (lamp03) has no countdown, so the same tap goes straight to
 * the schedule editor and then to a plain schedule list.
 */
package com.lp.teckin.lamp.activity;

import static com.lp.teckin.lamp.SignedInHome.dps;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.lp.teckin.AppDriver;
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
 * A lamp's schedules made, changed, switched off and removed from its clock, its countdown
 * set and cancelled; an old lamp, with no countdown, goes to its schedule list instead.
 */
@RunWith(RobolectricTestRunner.class)
public class LampClockTest {

    private AppDriver app;

    @After
    public void tearDown() {
        if (app != null) {
            app.stop();
        }
    }

    /**
     * Reads the device's stored schedules from the SDK rather than from the screen. The callback
     * fills the list, which is returned only after app.settle(). An error fails the test from
     * inside the callback.
     */
    private List<Timer> timers(String devId) {
        final List<Timer> list = new ArrayList<>();
        TuyaHomeSdk.getTimerManagerInstance().getTimerWithTask(devId, devId, new IGetTimerWithTaskCallback() {
            @Override
            public void onSuccess(TimerTask timerTask) {
                list.addAll(timerTask.getTimerList());
            }

            @Override
            public void onError(String code, String error) {
                throw new AssertionError(error);
            }
        });
        app.settle();
        return list;
    }

    /**
     * Selects each wheel by index, so pickTime(7, 30) becomes the "07:30" that the tests then look
     * up on screen and in the timer.
     */
    private void pickTime(int hour, int minute) {
        ((WheelView) app.find("wheelStartHour")).selectItem(hour);
        ((WheelView) app.find("wheelStartMinutes")).selectItem(minute);
    }

    private int rows() {
        return ((RecyclerView) app.find("rcvDeviceSchedule")).getAdapter().getItemCount();
    }

    @Test
    public void aScheduleIsMadeChangedSwitchedOffAndRemovedFromTheClock() throws Exception {
        app = SignedInHome.start();
        SignedInHome.tapRow(app, "rcvDevices", "Ceiling lamp");
        app.tap("llSchedule");
        assertEquals(LampClockActivity.class, app.current().getClass());
        app.tap("ivRight");
        assertEquals(LampScheduleActionActivity.class, app.current().getClass());
        pickTime(7, 30);
        // The off action is chosen here, which is why the saved timer's value below holds dp "20"
        // as false.
        app.tap("btnCreateScheduleOff");
        app.tap("ivRight");

        assertEquals(LampClockActivity.class, app.current().getClass());
        assertEquals(1, rows());
        Timer timer = timers("lamp01").get(0);
        assertEquals("07:30", timer.getTime());
        assertTrue(timer.getValue().contains("\"20\":false"));

        // The row is found by its time text, and tapping it opens the update editor, not the
        // create one.
        app.tap("07:30");
        assertEquals(LampScheduleActionUpdateActivity.class, app.current().getClass());
        pickTime(8, 30);
        app.tap("ivRight");
        assertEquals(LampClockActivity.class, app.current().getClass());
        assertNotNull(app.find("08:30"));
        assertEquals("08:30", timers("lamp01").get(0).getTime());

        // The row's switch disables the schedule without deleting it: the timer is still stored,
        // now with status 0.
        app.tap("btnItemScheduleSwitch");
        assertEquals(0, timers("lamp01").get(0).getStatus());

        // The delete option opens each row's menu; its button asks once more, then removes.
        app.tap("tvDelete");
        SignedInHome.tapRowMenu(app, "rcvDeviceSchedule", 0);
        // The SDK still holds the timer after the first press, and the list is checked separately
        // through rows() once the second press has run.
        assertEquals(1, timers("lamp01").size());
        SignedInHome.tapRowMenu(app, "rcvDeviceSchedule", 0);
        assertTrue(timers("lamp01").isEmpty());
        assertEquals(0, rows());
    }

    @Test
    public void aCountdownIsSetAndCancelled() throws Exception {
        app = SignedInHome.start();
        SignedInHome.tapRow(app, "rcvDevices", "Ceiling lamp");
        app.tap("llSchedule");
        app.tap("llTimer");
        app.pickRow("rcvSelectTimer", 1);
        app.tap("ivRight");
        // Row 1 of the countdown list writes 600 seconds to dp "26". Two seconds later the display
        // should read about 00:09:58, hence the check on the "00:09:5" prefix.
        assertEquals(600, ((Number) dps("lamp01").get("26")).intValue());
        app.waitMs(2000);
        String left = ((android.widget.TextView) app.find("tvLampCountdown")).getText().toString();
        assertTrue(left, left.startsWith("00:09:5"));

        // Cancelling writes 0 to the same dp and brings the countdown picker back.
        app.tap("btnCancel");
        assertEquals(0, ((Number) dps("lamp01").get("26")).intValue());
        assertNotNull(app.find("rcvSelectTimer"));
    }

    @Test
    public void anOldLampsFirstScheduleOpensItsScheduleList() throws Exception {
        app = SignedInHome.start();
        SignedInHome.tapRow(app, "rcvDevices", "Hall lamp");
        app.tap("llSchedule");
        // Without a countdown, the schedule tap skips the clock and opens the editor directly.
        assertEquals(LampScheduleActionActivity.class, app.current().getClass());
        pickTime(22, 15);
        app.tap("btnSelectMon");
        app.tap("ivRight");

        assertEquals(LampScheduleActivity.class, app.current().getClass());
        assertNotNull(app.find("Mon"));
        Timer timer = timers("lamp03").get(0);
        // Only Monday is picked, so the seven-place loops string holds a single 1, in its second
        // place.
        assertEquals("0100000", timer.getLoops());
        // No off action is chosen this time, so the value turns dp "1" on.
        assertTrue(timer.getValue().contains("\"1\":true"));
    }
}
