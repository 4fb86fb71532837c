/*
 * Stand-in for the ldf calendar library (com.ldf.calendar), which no registry serves. Written from
 * the app's callers (the energy month screen and its day cell).
 */
package com.ldf.calendar.interf;

import android.view.View;

import com.ldf.calendar.model.Day;

/** Draws one day cell; the calendar makes one copy per cell. */
public interface IDayRenderer {

    /** Shows the bound day again. */
    void refreshContent();

    /** Binds day and shows it. */
    void setDay(Day day);

    /** The cell's view. */
    View getView();

    /** A new renderer of the same kind, for another cell. */
    IDayRenderer copy();
}
