/*
 * Stand-in for the ldf calendar library (com.ldf.calendar), which no registry serves. Written from
 * the app's callers (the energy month screen and its day cell).
 */
package com.ldf.calendar.component;

/** Calendar settings. */
public final class CalendarAttr {

    private CalendarAttr() {
    }

    /** The day each week row starts with. */
    public enum WeekArrayType {
        Sunday, Monday
    }
}
