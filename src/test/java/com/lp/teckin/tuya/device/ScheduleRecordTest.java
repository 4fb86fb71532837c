package com.lp.teckin.tuya.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * How a plug's schedule records are read: the raw dp as hex records, times that run past
 * midnight, the week byte (bit 0 Sunday, "00" once) and the cloud timers' loops.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleRecordTest {

    private final DeviceHelper device = DeviceHelper.getInstance();
    private final ScheduleHelper schedule = ScheduleHelper.getInstance();

    @Test
    public void theRawDpIsBase64OfTheHexRecords() {
        Map<String, Object> dps = new HashMap<>();
        dps.put(device.getCycleTime_id(), "AQAFfAAYAAUACg==");
        dps.put(device.getRandomTime_id(), "not base64 ***");
        assertEquals("0100057c00180005000a", device.getCycleTime(dps));
        assertEquals("AQAFfAAYAAUACg==", device.base64Encode("0100057c00180005000a"));
        assertFalse(device.isHaveRandomTime(dps));
        dps.put(device.getRandomTime_id(), "");
        assertFalse(device.isHaveRandomTime(dps));
        assertTrue(device.isHaveCycleTime(dps));
    }

    @Test
    public void aRangeEndingBeforeItBeginsEndsTheNextDay() {
        // 23:24 to 00:24.
        String record = "0100057c00180005000a";
        assertEquals(23 * 60 + 24, schedule.getFromTimeInt(record));
        assertEquals(24 * 60 + 24, schedule.getToTimeInt(record));
        assertEquals("00:24", device.getEndTimeDes(record, 8, 12));
        assertTrue(schedule.haveIntersection(schedule.getFromTimeInt(record), schedule.getToTimeInt(record), 24 * 60, 24 * 60 + 10));
        // Ranges that only touch do not meet.
        assertFalse(schedule.haveIntersection(20 * 60, 21 * 60, 21 * 60, 22 * 60));
        // The same window picked anew, its end not yet a day on, meets the saved one; a day's doesn't.
        assertTrue(schedule.haveIntersection(schedule.getFromTimeInt(record), schedule.getToTimeInt(record),
                schedule.getCurrentFromTime(23, 24), schedule.getCurrentToTime(0, 24)));
        assertFalse(schedule.haveIntersection(9 * 60, 17 * 60, 22 * 60, 6 * 60));
        // 22:00 to 02:00 meets 01:00 to 03:00 of the next day.
        assertTrue(schedule.haveIntersection(22 * 60, 2 * 60, 60, 3 * 60));
    }

    @Test
    public void weeksAndLoops() {
        assertEquals(0, schedule.getDecimalWeek(Collections.<Integer>emptyList()));
        assertEquals("Once", schedule.getLoopWeekDes("00"));
        assertEquals("Every day", schedule.getLoopWeekDes("7f"));
        assertEquals("Weekdays", schedule.getLoopWeekDes("3e"));
        assertEquals("Mon Wed Fri", schedule.getLoopWeekDes("2a"));
        // Sunday and Saturday: the list's index 7 is Sunday, index 1 Saturday.
        assertEquals(Arrays.asList("0", "1", "0", "0", "0", "0", "0", "1"), schedule.getWeekList("41"));
        assertEquals("0100010", schedule.getLooper(Arrays.asList(1, 5)));
        assertEquals("Mon Fri", schedule.getLooperDes("0100010"));
        // A cycle of one on period as long as the range, then as long off, shows no lengths.
        assertFalse(schedule.isShowCycleTime("010004b004ec003c003c"));
        assertTrue(schedule.isShowCycleTime("010004b004ec0005000a"));
    }
}
