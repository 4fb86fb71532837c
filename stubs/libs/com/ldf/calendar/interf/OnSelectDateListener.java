/*
 * Stand-in for the ldf calendar library (com.ldf.calendar), which no registry serves. Written from
 * the app's callers (the energy month screen and its day cell).
 */
package com.ldf.calendar.interf;

import com.ldf.calendar.model.CalendarDate;

/** Told about a tapped day; a day of the month before or after also gives that month's offset. */
public interface OnSelectDateListener {

    void onSelectDate(CalendarDate date);

    /** -1 for the month before the shown one, 1 for the month after. */
    void onSelectOtherMonth(int offset);
}
