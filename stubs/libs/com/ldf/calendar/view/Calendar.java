/*
 * Stand-in for the ldf calendar library (com.ldf.calendar), which no registry serves. Written from
 * the app's callers (the energy month screen and its day cell).
 */
package com.ldf.calendar.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ldf.calendar.component.CalendarAttr;
import com.ldf.calendar.component.State;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.model.Day;

import java.util.Map;

/**
 * One month as a grid of 6 weeks by 7 days, each cell a copy of the day renderer. Days of the
 * months before and after fill the first and last row. A tap on a cell selects its date and tells
 * the OnSelectDateListener (a day of another month also gives that month's offset).
 */
public class Calendar extends ViewGroup {

    private static final int ROWS = 6;
    private static final int COLUMNS = 7;

    private final OnSelectDateListener onSelectDateListener;
    private final CalendarAttr.WeekArrayType weekArrayType;
    private final IDayRenderer[] cells = new IDayRenderer[ROWS * COLUMNS];
    private final Day[] days = new Day[ROWS * COLUMNS];
    private CalendarDate seedDate;
    private CalendarDate selectedDate;
    private Map<String, String> marks;

    public Calendar(Context context, OnSelectDateListener onSelectDateListener,
                    CalendarAttr.WeekArrayType weekArrayType, IDayRenderer dayRenderer) {
        super(context);
        this.onSelectDateListener = onSelectDateListener;
        this.weekArrayType = weekArrayType;
        for (int i = 0; i < cells.length; i++) {
            final int index = i;
            cells[i] = dayRenderer.copy();
            View v = cells[i].getView();
            v.setClickable(true);
            v.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onCellTapped(index);
                }
            });
            addView(v);
        }
    }

    /** The first day of the month this page shows, or null before it shows one. */
    public CalendarDate getSeedDate() {
        return seedDate;
    }

    /** Shows the month of seed, with day marks from marks (key yyyyMMdd or CalendarDate text). */
    public void showMonth(CalendarDate seed, Map<String, String> marks) {
        this.seedDate = new CalendarDate(seed.year, seed.month, 1);
        this.marks = marks;
        if (selectedDate != null && (selectedDate.year != seedDate.year || selectedDate.month != seedDate.month)) {
            selectedDate = null;
        }
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(seedDate.year, seedDate.month - 1, 1);
        int firstWeekday = c.get(java.util.Calendar.DAY_OF_WEEK); // 1 = Sunday
        int weekStart = weekArrayType == CalendarAttr.WeekArrayType.Monday ? java.util.Calendar.MONDAY
                : java.util.Calendar.SUNDAY;
        int lead = (firstWeekday - weekStart + 7) % 7;
        c.add(java.util.Calendar.DAY_OF_MONTH, -lead);
        for (int i = 0; i < cells.length; i++) {
            CalendarDate date = new CalendarDate(c.get(java.util.Calendar.YEAR),
                    c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH));
            days[i] = new Day(date, stateOf(date), markOf(date));
            cells[i].setDay(days[i]);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
    }

    private State stateOf(CalendarDate date) {
        int cmp = (date.year * 12 + date.month) - (seedDate.year * 12 + seedDate.month);
        if (cmp < 0) {
            return State.PAST_MONTH;
        }
        if (cmp > 0) {
            return State.NEXT_MONTH;
        }
        return date.equals(selectedDate) ? State.SELECT : State.CURRENT_MONTH;
    }

    private String markOf(CalendarDate date) {
        if (marks == null) {
            return null;
        }
        String key = String.format(java.util.Locale.US, "%04d%02d%02d", date.year, date.month, date.day);
        String value = marks.get(key);
        return value != null ? value : marks.get(date.toString());
    }

    private void onCellTapped(int index) {
        Day day = days[index];
        if (day == null) {
            return;
        }
        CalendarDate date = day.getDate();
        if (day.getState() == State.PAST_MONTH || day.getState() == State.NEXT_MONTH) {
            if (onSelectDateListener != null) {
                onSelectDateListener.onSelectOtherMonth(day.getState() == State.PAST_MONTH ? -1 : 1);
                onSelectDateListener.onSelectDate(date);
            }
            return;
        }
        selectedDate = date;
        showMonth(seedDate, marks);
        if (onSelectDateListener != null) {
            onSelectDateListener.onSelectDate(date);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? width * ROWS / COLUMNS : MeasureSpec.getSize(heightMeasureSpec);
        int cellW = width / COLUMNS;
        int cellH = height / ROWS;
        for (IDayRenderer cell : cells) {
            cell.getView().measure(MeasureSpec.makeMeasureSpec(cellW, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cellH, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellW = (r - l) / COLUMNS;
        int cellH = (b - t) / ROWS;
        for (int i = 0; i < cells.length; i++) {
            int x = (i % COLUMNS) * cellW;
            int y = (i / COLUMNS) * cellH;
            cells[i].getView().layout(x, y, x + cellW, y + cellH);
        }
    }
}
