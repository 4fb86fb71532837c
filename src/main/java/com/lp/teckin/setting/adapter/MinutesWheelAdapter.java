package com.lp.teckin.setting.adapter;

import com.contrarywind.adapter.WheelAdapter;

import java.util.Locale;

/**
 * The minutes of an hour for a WheelView: row i is minute i, shown with two digits ("00" to "59").
 */
public class MinutesWheelAdapter implements WheelAdapter<String> {

    private static final int MINUTES = 60;

    @Override
    public int getItemsCount() {
        return MINUTES;
    }

    @Override
    public String getItem(int index) {
        return String.format(Locale.US, "%02d", getValue(index));
    }

    /**
     * The minute that row index shows.
     */
    public int getValue(int index) {
        return index;
    }
}
