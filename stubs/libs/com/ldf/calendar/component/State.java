/*
 * Stand-in for the ldf calendar library (com.ldf.calendar), which no registry serves. Written from
 * the app's callers (the energy month screen and its day cell).
 */
package com.ldf.calendar.component;

/** Where a day cell stands: in the shown month, selected, or in the month before or after it. */
public enum State {
    CURRENT_MONTH, SELECT, PAST_MONTH, NEXT_MONTH
}
