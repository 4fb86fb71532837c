/*
 * Stand-in for the ldf calendar library (com.ldf.calendar), which no registry serves. Written from
 * the app's callers (the energy month screen and its day cell).
 */
package com.ldf.calendar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.model.Day;

/**
 * A day cell built from a layout. Subclasses show the bound day in refreshContent and make new
 * cells in copy.
 */
public abstract class DayView extends RelativeLayout implements IDayRenderer {

    protected Day day;
    protected Context context;
    protected int layoutResource;

    public DayView(Context context, int layoutResource) {
        super(context);
        this.context = context;
        this.layoutResource = layoutResource;
        LayoutInflater.from(context).inflate(layoutResource, this, true);
    }

    @Override
    public void refreshContent() {
        requestLayout();
        invalidate();
    }

    @Override
    public void setDay(Day day) {
        this.day = day;
        refreshContent();
    }

    @Override
    public View getView() {
        return this;
    }
}
