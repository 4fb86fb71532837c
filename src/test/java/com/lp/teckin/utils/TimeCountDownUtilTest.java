/*
 * Starts a TimeCountDownUtil of 3000 ms with a 1000 ms interval and records each tick's remaining
 * time and the finish. It then idles the Robolectric main looper for 3500 ms, so all ticks and the
 * finish run on that looper within the test. It expects three ticks, a finish, and getLeaveTime
 * equal to the last tick's value.
 */
package com.lp.teckin.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TimeCountDownUtilTest {

    @Test
    public void countsDownOnTheMainLooperAndFinishes() {
        List<Long> ticks = new ArrayList<>();
        // A one-element array so the anonymous listener can set it from inside.
        boolean[] finished = {false};
        TimeCountDownUtil countDown = new TimeCountDownUtil(3000, 1000);
        countDown.setListener(new TimeCountDownUtil.TimeCountDownListener() {
            @Override
            public void onTick(long leaveTime) {
                ticks.add(leaveTime);
            }

            @Override
            public void onFinish() {
                finished[0] = true;
            }
        });
        countDown.start();
        // 3500 ms covers the whole 3000 ms countdown, with 500 ms to spare.
        ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS);

        assertTrue(finished[0]);
        // Three ticks are expected for 3000 ms at 1000 ms each.
        assertEquals(3, ticks.size());
        assertEquals(ticks.get(ticks.size() - 1).longValue(), countDown.getLeaveTime());
    }
}
