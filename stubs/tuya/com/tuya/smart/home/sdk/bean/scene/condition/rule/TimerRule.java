/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.home.sdk.bean.scene.condition.rule;

/**
 * A time of day: loops are seven 0/1 digits from Sunday (all 0 for once), time is "HH:mm", date
 * "yyyyMMdd" the day it was set, timeZoneId the zone the time is in.
 */
public class TimerRule extends Rule {
    private String timeZoneId;
    private String loops;
    private String time;
    private String date;

    public static TimerRule newInstance(String timeZoneId, String loops, String time, String date) {
        TimerRule rule = new TimerRule();
        rule.timeZoneId = timeZoneId;
        rule.loops = loops;
        rule.time = time;
        rule.date = date;
        return rule;
    }

    public String getTimeZoneId() {
        return timeZoneId;
    }

    public String getLoops() {
        return loops;
    }

    public String getTime() {
        return time;
    }

    public String getDate() {
        return date;
    }
}
