/*
 * Stand-in for the ldf calendar library (com.ldf.calendar), which no registry serves. Written from
 * the app's callers (the energy month screen and its day cell).
 */
package com.ldf.calendar.component;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.MonthPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Months for a MonthPager, shown by three recycled Calendar pages: the page for a position is
 * getPagers().get(position % 3). The page at the pager's current position shows the anchor month
 * (at first this month); notifyDataChanged(date) makes date's month the one shown there, and the
 * neighbouring positions the months before and after it. The marks map (day key to text) feeds
 * each day's mark text.
 */
public class CalendarViewAdapter extends PagerAdapter {

    private final ArrayList<Calendar> pagers = new ArrayList<>();
    private final Map<Calendar, Integer> positions = new HashMap<>();
    private Map<String, String> marks;
    private CalendarDate anchorDate = new CalendarDate();
    private int anchorPosition = MonthPager.CURRENT_DAY_INDEX;
    private int currentPosition = MonthPager.CURRENT_DAY_INDEX;

    public CalendarViewAdapter(Context context, OnSelectDateListener onSelectDateListener,
                               CalendarAttr.WeekArrayType weekArrayType, IDayRenderer dayRenderer,
                               HashMap<String, String> marks) {
        this.marks = marks;
        for (int i = 0; i < 3; i++) {
            pagers.add(new Calendar(context, onSelectDateListener, weekArrayType, dayRenderer));
        }
    }

    public ArrayList<Calendar> getPagers() {
        return pagers;
    }

    /** Shows date's month at the current position. */
    public void notifyDataChanged(CalendarDate date) {
        anchorDate = date;
        anchorPosition = currentPosition;
        refreshPages();
    }

    /** Shows date's month at the current position, with new day marks. */
    public void notifyDataChanged(CalendarDate date, Map<String, String> marks) {
        this.marks = marks;
        notifyDataChanged(date);
    }

    private CalendarDate seedFor(int position) {
        return anchorDate.firstOfMonthPlus(position - anchorPosition);
    }

    private void refreshPages() {
        for (Map.Entry<Calendar, Integer> e : positions.entrySet()) {
            e.getKey().showMonth(seedFor(e.getValue()), marks);
        }
    }

    @Override
    public int getCount() {
        return MonthPager.CURRENT_DAY_INDEX * 2;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Calendar page = pagers.get(position % pagers.size());
        if (page.getParent() != null) {
            ((ViewGroup) page.getParent()).removeView(page);
        }
        positions.put(page, position);
        page.showMonth(seedFor(position), marks);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Calendar page = (Calendar) object;
        // A recycled page may already show another position; then it stays.
        Integer shown = positions.get(page);
        if (shown != null && shown == position) {
            positions.remove(page);
            container.removeView(page);
        }
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        currentPosition = position;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
