/*
 * Exercises ScheduleActionPresenter and ScheduleActionUpdatePresenter against the Tuya timer
 * manager for plug01, using the device id as the task name too. Both view callbacks append a word
 * to one results list, so a test reads the order of outcomes from it. Each test first adds an off
 * action at 7:30 with no repeat days. It then moves, rewrites or fails to move that timer, and
 * reads the task's timers back through the SDK after FixtureAccount.idle.
 */
package com.lp.teckin.device.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lp.teckin.FixtureAccount;
import com.lp.teckin.device.view.ISheduleActionUpdateView;
import com.lp.teckin.device.view.ISheduleActionView;
import com.lp.teckin.tuya.device.ScheduleHelper;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IGetTimerWithTaskCallback;
import com.tuya.smart.sdk.bean.Timer;
import com.tuya.smart.sdk.bean.TimerTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The fixed-time actions of a plug: added to the task named after the plug, then moved to
 * another time and days without losing the action they take.
 */
@RunWith(RobolectricTestRunner.class)
public class PlugScheduleActionTest {

    /**
     * Outcome log shared by both views, in call order; JUnit makes a new instance per test, so it
     * starts empty each time.
     */
    private final List<String> results = new ArrayList<>();

    private final ISheduleActionView actionView = new ISheduleActionView() {
        @Override
        public void notifyScheduleAtionSuccess() {
            results.add("added");
        }

        @Override
        public void notifyScheduleActionFail(String msg) {
            results.add("add failed");
        }
    };

    private final ISheduleActionUpdateView updateView = new ISheduleActionUpdateView() {
        @Override
        public void notifyUpdateTimerWithTaskSuccess() {
            results.add("updated");
        }

        @Override
        public void notifyUpdateTimerWithTaskFail(String code, String msg) {
            results.add("update failed");
        }
    };

    @Before
    public void setUp() {
        FixtureAccount.signIn();
    }

    /**
     * Reads the task's timers after idle; the list is empty if the callback has not run by then.
     */
    private static List<Timer> timers(String task, String devId) {
        final List<Timer> list = new ArrayList<>();
        TuyaHomeSdk.getTimerManagerInstance().getTimerWithTask(task, devId, new IGetTimerWithTaskCallback() {
            @Override
            public void onSuccess(TimerTask timerTask) {
                list.addAll(timerTask.getTimerList());
            }

            @Override
            public void onError(String code, String error) {
                throw new AssertionError(error);
            }
        });
        FixtureAccount.idle();
        return list;
    }

    private void addOffAtHalfPastSeven() {
        Map<String, Object> dps = new HashMap<>();
        dps.put("1", false);
        // No day picked: once.
        String loops = ScheduleHelper.getInstance().getLooper(Collections.<Integer>emptyList());
        // Task name and device id are both plug01, matching the timers lookup below.
        new ScheduleActionPresenter(actionView).setScheduleAtion("plug01", "plug01", loops, dps, "7:30");
        FixtureAccount.idle();
    }

    @Test
    public void addsAnActionAndMovesIt() {
        addOffAtHalfPastSeven();
        List<Timer> added = timers("plug01", "plug01");
        assertEquals(Collections.singletonList("added"), results);
        assertEquals(1, added.size());
        assertEquals("7:30", added.get(0).getTime());
        // An empty day list gives seven zeros, one per weekday.
        assertEquals("0000000", added.get(0).getLoops());

        // Monday to Friday (day 0 is Sunday), a new time; the timer still switches the plug off.
        String weekdays = ScheduleHelper.getInstance().getLooper(Arrays.asList(1, 2, 3, 4, 5));
        // This overload takes only the new time and loops, and the action stored with the timer
        // survives, as the dp 1 check below shows.
        new ScheduleActionUpdatePresenter(updateView).updateTimerWithTask("plug01", "plug01", added.get(0).getTimerId(), "8:15", weekdays);
        FixtureAccount.idle();

        Timer moved = timers("plug01", "plug01").get(0);
        assertEquals(Arrays.asList("added", "updated"), results);
        assertEquals("8:15", moved.getTime());
        // Days 1 to 5 set the matching positions with Sunday first, giving 0111110.
        assertEquals("0111110", moved.getLoops());
        // convertDps parses the timer's stored value back into dps, and dp 1 is still false.
        assertEquals(Boolean.FALSE, ScheduleHelper.getInstance().convertDps(moved.getValue()).get("1"));
        // Status is 1 after this update, while the rewrite below passes false and ends with status
        // 0.
        assertEquals(1, moved.getStatus());
    }

    @Test
    public void rewriteSetsActionAndState() {
        addOffAtHalfPastSeven();
        Timer timer = timers("plug01", "plug01").get(0);
        // The longer overload replaces loops, time and the action JSON together.
        new ScheduleActionUpdatePresenter(updateView).updateTimerWithTask("plug01", "plug01", timer.getTimerId(),
                "1111111", "21:05", "{\"1\":true}", false);
        FixtureAccount.idle();

        Timer rewritten = timers("plug01", "plug01").get(0);
        assertEquals("21:05", rewritten.getTime());
        assertEquals(Boolean.TRUE, ScheduleHelper.getInstance().convertDps(rewritten.getValue()).get("1"));
        // The trailing false passed to the rewrite shows up here as status 0.
        assertEquals(0, rewritten.getStatus());
    }

    @Test
    public void movingATimerTheTaskLacksFails() {
        addOffAtHalfPastSeven();
        // Asks to move a timer id that the task does not hold.
        new ScheduleActionUpdatePresenter(updateView).updateTimerWithTask("plug01", "plug01", "no-such-timer", "8:15", "1111111");
        FixtureAccount.idle();
        // Only the fail callback runs for the unknown id.
        assertEquals(Arrays.asList("added", "update failed"), results);
        // The existing timer keeps its 7:30 time.
        assertTrue(timers("plug01", "plug01").get(0).getTime().equals("7:30"));
    }
}
