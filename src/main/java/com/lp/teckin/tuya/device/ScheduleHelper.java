package com.lp.teckin.tuya.device;

import com.lp.teckin.common.bean.MixScheduleBean;
import com.lp.teckin.common.bean.Schedule;
import com.lp.teckin.utils.StringUtil;
import com.tuya.smart.sdk.bean.Timer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Times, weeks and texts of schedules.
 * <p>
 * Records (see DeviceHelper) keep the begin minute of the day at hex index 4-8 and the end minute
 * at 8-12; an end before the begin runs into the next day. A week byte has bit 0 for Sunday up to
 * bit 6 for Saturday; as a list it is its 8 binary digits, so index 1 is Saturday and index 7
 * Sunday (index 0 is never a day). "00" marks a one-time record, which stands for today. Cloud
 * timers instead carry loops, seven 0/1 digits from Sunday. Days picked on the week view are
 * numbers 0 (Sunday) to 6 (Saturday).
 */
public class ScheduleHelper {

    private static final String[] DAY_NAMES = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
    private static final int EVERY_DAY = 0x7f;
    private static final int WEEKDAYS = 0x3e;
    private static final int WEEKEND = 0x41;

    private static volatile ScheduleHelper instance;

    private ScheduleHelper() {
    }

    public static ScheduleHelper getInstance() {
        if (instance == null) {
            synchronized (ScheduleHelper.class) {
                if (instance == null) {
                    instance = new ScheduleHelper();
                }
            }
        }
        return instance;
    }

    /** The cloud timers, each as one entry. */
    public static List<MixScheduleBean> convertMixScheduleBean(List<Timer> timers) {
        return convertMixScheduleBean(null, timers);
    }

    /** The device's records first, in their order, then the cloud timers. */
    public static List<MixScheduleBean> convertMixScheduleBean(List<Schedule> schedules, List<Timer> timers) {
        List<MixScheduleBean> list = new ArrayList<>();
        if (schedules != null) {
            for (Schedule schedule : schedules) {
                list.add(new MixScheduleBean(schedule));
            }
        }
        if (timers != null) {
            for (Timer timer : timers) {
                list.add(new MixScheduleBean(timer));
            }
        }
        return list;
    }

    /** The dps a cloud timer sets, from its value. */
    public Map<String, Object> convertDps(String value) {
        return DeviceHelper.parseDps(value);
    }

    public String base64Encode(String hexStr) {
        return DeviceHelper.base64OfHex(hexStr);
    }

    // ---- times ----

    public int getCurrentFromTime(int hour, int minute) {
        return hour * 60 + minute;
    }

    public int getCurrentToTime(int hour, int minute) {
        return hour * 60 + minute;
    }

    /** The end minute, a day (1440) later when the range runs past midnight. */
    public int getCurrentToTime(boolean isOverOneDay, int hour, int minute) {
        return (isOverOneDay ? 24 * 60 : 0) + hour * 60 + minute;
    }

    /** A record's begin minute of the day. */
    public int getFromTimeInt(String hexStr) {
        return DeviceHelper.hexInt(hexStr, 4, 8);
    }

    /** A record's end minute; when it lies before the begin, it is the next day's (plus 1440). */
    public int getToTimeInt(String hexStr) {
        int from = getFromTimeInt(hexStr);
        int to = DeviceHelper.hexInt(hexStr, 8, 12);
        return to < from ? to + 24 * 60 : to;
    }

    /** The hour of the minute written between these indexes. */
    public int getTimeHourInt(String hexStr, int start, int end) {
        return (DeviceHelper.hexInt(hexStr, start, end) / 60) % 24;
    }

    public int getTimeMinuteInt(String hexStr, int start, int end) {
        return DeviceHelper.hexInt(hexStr, start, end) % 60;
    }

    /**
     * True when the two ranges share a moment; ranges that only touch do not. Both ranges must be
     * in the same unit; a range whose end lies before its start runs into the next day (plus 1440
     * minutes), as in getToTimeInt. Each range is also compared with the other a day later, so a
     * range past midnight meets one in the early morning of that next day.
     */
    public boolean haveIntersection(int start1, int end1, int start2, int end2) {
        int day = 24 * 60;
        end1 += end1 < start1 ? day : 0;
        end2 += end2 < start2 ? day : 0;
        return start1 < end2 && start2 < end1
                || start1 < end2 + day && start2 + day < end1
                || start1 + day < end2 && start2 < end1 + day;
    }

    /**
     * A cycle record shows its on and off lengths when they are not the plain case of one on
     * period as long as the whole range followed by an equal off period.
     */
    public boolean isShowCycleTime(String hexStr) {
        if (hexStr == null || hexStr.length() < 20) {
            return false;
        }
        int from = DeviceHelper.hexInt(hexStr, 4, 8);
        int to = DeviceHelper.hexInt(hexStr, 8, 12);
        int on = DeviceHelper.hexInt(hexStr, 12, 16);
        int off = DeviceHelper.hexInt(hexStr, 16, 20);
        return on != (to < from ? to + 24 * 60 - from : to - from) || off != on;
    }

    // ---- weeks ----

    /** The week byte of the picked days (0 Sunday to 6 Saturday); none picked gives 0, once. */
    public int getDecimalWeek(List<Integer> weekDays) {
        int week = 0;
        if (weekDays != null) {
            for (Integer day : weekDays) {
                if (day != null && day >= 0 && day < 7) {
                    week |= 1 << day;
                }
            }
        }
        return week;
    }

    /** The loops of a cloud timer for the picked days: seven 0/1 digits from Sunday. */
    public String getLooper(List<Integer> weekDays) {
        int week = getDecimalWeek(weekDays);
        StringBuilder sb = new StringBuilder();
        for (int day = 0; day < 7; day++) {
            sb.append((week & (1 << day)) != 0 ? '1' : '0');
        }
        return sb.toString();
    }

    /**
     * The record with its leading action code turned to the same switch's off code (bit 0
     * cleared), e.g. "03…" gives "02…"; the rest of the record is kept.
     */
    public String turnOffRecord(String record) {
        return String.format("%02x%s", Integer.parseInt(record.substring(0, 2), 16) & ~1, record.substring(2));
    }

    /** The 8 binary digits of a week byte given in hex, e.g. "41" gives 0,1,0,0,0,0,0,1. */
    public List<String> getWeekList(String weekHex) {
        int week;
        try {
            week = Integer.parseInt(weekHex, 16);
        } catch (NumberFormatException e) {
            week = 0;
        }
        return bits(week);
    }

    /** The week list of a one-time record: today. */
    public List<String> getOnceWeekList() {
        return bits(DeviceHelper.todayBit());
    }

    public List<String> getTodayWeek() {
        return bits(DeviceHelper.todayBit());
    }

    /** The days of a record's week byte, e.g. "Once", "Every day" or "Mon Wed Fri". */
    public String getLoopWeekDes(String weekHex) {
        int week;
        try {
            week = Integer.parseInt(weekHex, 16) & EVERY_DAY;
        } catch (NumberFormatException e) {
            week = 0;
        }
        return weekDes(week);
    }

    /** The days of a cloud timer's loops, in the same words as getLoopWeekDes. */
    public String getLooperDes(String loops) {
        int week = 0;
        if (loops != null) {
            for (int day = 0; day < 7 && day < loops.length(); day++) {
                if (loops.charAt(day) == '1') {
                    week |= 1 << day;
                }
            }
        }
        return weekDes(week);
    }

    /** The on and off lengths of a cycle (given in seconds), e.g. "On 30 min, off 1 h 15 min". */
    public String getCycleTimerTurnOffDes(int loopOn, int loopOff) {
        return "On " + lengthDes(loopOn / 60) + ", off " + lengthDes(loopOff / 60);
    }

    private static String lengthDes(int minutes) {
        if (minutes >= 60) {
            return minutes % 60 == 0 ? (minutes / 60) + " h" : (minutes / 60) + " h " + (minutes % 60) + " min";
        }
        return minutes + " min";
    }

    private static String weekDes(int week) {
        if (week == 0) {
            return "Once";
        }
        if (week == EVERY_DAY) {
            return "Every day";
        }
        if (week == WEEKDAYS) {
            return "Weekdays";
        }
        if (week == WEEKEND) {
            return "Weekend";
        }
        StringBuilder sb = new StringBuilder();
        // Monday first, Sunday last.
        for (int i = 1; i <= 7; i++) {
            int day = i % 7;
            if ((week & (1 << day)) != 0) {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(DAY_NAMES[day]);
            }
        }
        return sb.toString();
    }

    private static List<String> bits(int week) {
        String binary = DeviceHelper.getInstance().addZeroForNum(Integer.toBinaryString(week & 0xff), 8);
        return StringUtil.getStrList(binary, 1);
    }
}
