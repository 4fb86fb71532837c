package com.lp.teckin.utils;

import java.util.Calendar;

/**
 * The current time of day on the phone's clock.
 */
public class DateUtil {

    public static int getHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public static int getMinute() {
        return Calendar.getInstance().get(Calendar.MINUTE);
    }

    public static int getSecond() {
        return Calendar.getInstance().get(Calendar.SECOND);
    }
}
