package com.dorbevo.common.utils.time;

import android.content.Context;
import com.dorbevo.common.utils.configure.LanguageUtil;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date and time formatting; times are milliseconds since 1970 unless named otherwise.
 */
public class DateTimeUtil {
    private static final String[] MONTHS = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

    /**
     * millis as local time in pattern.
     */
    public static String getTimeString(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * millis as UTC time in pattern.
     */
    public static String getUtcTimeString(long millis, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    /**
     * The UTC form of the local time millis, in pattern.
     */
    public static String localToUtc(long millis, String pattern) {
        return getUtcTimeString(millis, pattern);
    }

    /**
     * millis as local time in pattern, in the app's language.
     */
    public static String formatDate(Context context, long millis, String pattern) {
        return new SimpleDateFormat(pattern, LanguageUtil.getLocal(context)).format(new Date(millis));
    }

    public static String formatLocaleString(Context context, long millis, String pattern) {
        return formatDate(context, millis, pattern);
    }

    /**
     * Re-formats date from fromPattern to toPattern; "" when date does not match fromPattern.
     */
    public static String formatLocaleString(Context context, String date, String fromPattern, String toPattern) {
        try {
            Date parsed = new SimpleDateFormat(fromPattern, LanguageUtil.getLocal(context)).parse(date);
            return new SimpleDateFormat(toPattern, LanguageUtil.getLocal(context)).format(parsed);
        } catch (ParseException | NullPointerException e) {
            return "";
        }
    }

    /**
     * Short English name of a month number ("01" or "1" to "12"), e.g. "03" gives "Mar"; other
     * input is returned as it is.
     */
    public static String getMonthEng(String month) {
        try {
            int index = Integer.parseInt(month.trim()) - 1;
            return index >= 0 && index < MONTHS.length ? MONTHS[index] : month;
        } catch (NumberFormatException | NullPointerException e) {
            return month;
        }
    }

    /**
     * Local time of the given date; month runs from 1 to 12.
     */
    public static long getTimeMillis(int year, int month, int day, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day, hour, minute, second);
        return calendar.getTimeInMillis();
    }

    /**
     * A count of seconds as HH:mm:ss, e.g. 3725 gives "01:02:05".
     */
    public static String getTimeStrByTimeLen(int seconds) {
        int len = Math.max(0, seconds);
        return String.format(Locale.US, "%02d:%02d:%02d", len / 3600, len % 3600 / 60, len % 60);
    }

    /**
     * Local midnight of today.
     */
    public static long getTodayStartTimeStamp() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
