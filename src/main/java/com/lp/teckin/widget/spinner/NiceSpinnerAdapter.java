/*
 * Spinner adapter over a List that hides the item at the inherited selectedIndex by shifting
 * positions past it.
 */
package com.lp.teckin.widget.spinner;

import android.content.Context;

import java.util.List;

public class NiceSpinnerAdapter<T> extends NiceSpinnerBaseAdapter {

    private final List<T> items;

    NiceSpinnerAdapter(Context context, List<T> items, int textColor, int backgroundSelector,
                              SpinnerTextFormatter spinnerTextFormatter) {
        super(context, textColor, backgroundSelector, spinnerTextFormatter);
        this.items = items;
    }


    @Override
    public int getCount() {
        return items.size() - 1;
    }


    @Override
    public T getItem(int position) {
        // E.g. items [A,B,C], selectedIndex 1: count is 2, getItem(0) is A, getItem(1) is C. An
        // index past the end is clamped back to position.
        return position >= selectedIndex ? items.get(position + 1 >= items.size() ? position : position + 1) : items.get(position);
    }


    @Override
    public T getItemInDataset(int position) {
        // Unshifted index into the full list.
        return items.get(position);
    }

}
