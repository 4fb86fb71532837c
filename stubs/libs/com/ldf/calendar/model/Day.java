/*
 * Stand-in for the ldf calendar library (com.ldf.calendar), which no registry serves. Written from
 * the app's callers (the energy month screen and its day cell).
 */
package com.ldf.calendar.model;

import com.ldf.calendar.component.State;

/** One cell's day: its date, its state and the mark text the calendar holds for that date. */
public class Day {

    private final CalendarDate date;
    private final State state;
    private final String power;

    public Day(CalendarDate date, State state, String power) {
        this.date = date;
        this.state = state;
        this.power = power;
    }

    public CalendarDate getDate() {
        return date;
    }

    public State getState() {
        return state;
    }

    /** The mark text for this date (the adapter's mark map value), or null. */
    public String getPower() {
        return power;
    }

    @Override
    public String toString() {
        return "Day{" + date + ", " + state + ", " + power + "}";
    }
}
