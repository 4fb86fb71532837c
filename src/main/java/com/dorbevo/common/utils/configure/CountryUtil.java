package com.dorbevo.common.utils.configure;

import java.util.Date;
import java.util.TimeZone;

/**
 * The phone's time zone.
 */
public class CountryUtil {

    /**
     * Offset of the phone's time zone from UTC in hours, without daylight saving, e.g. 8.0 or 5.5.
     */
    public static float getCurrentTimeZone() {
        return TimeZone.getDefault().getRawOffset() / 3600000f;
    }

    /**
     * The same offset as text: whole hours without decimals ("8", "-5"), else with them ("5.5").
     */
    public static String getCurrentTimezone() {
        float zone = getCurrentTimeZone();
        return zone == (int) zone ? String.valueOf((int) zone) : String.valueOf(zone);
    }

    /**
     * Whether daylight saving time is in effect now in the phone's time zone.
     */
    public static boolean isCurrentDaylight() {
        return TimeZone.getDefault().inDaylightTime(new Date());
    }
}
