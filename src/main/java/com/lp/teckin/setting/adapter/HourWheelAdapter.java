package com.lp.teckin.setting.adapter;

import com.contrarywind.adapter.WheelAdapter;

import java.util.Locale;

/**
 * The hours of a day for a WheelView: row i is hour i, shown with two digits ("00" to "23").
 */
public class HourWheelAdapter implements WheelAdapter<String> {

    private static final int HOURS = 24;

    @Override
    public int getItemsCount() {
        return HOURS;
    }

    @Override
    public String getItem(int index) {
        return String.format(Locale.US, "%02d", getValue(index));
    }

    /**
     * The hour that row index shows.
     */
    public int getValue(int index) {
        return index;
    }
}
