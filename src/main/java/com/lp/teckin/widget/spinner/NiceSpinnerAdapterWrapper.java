/*
 * Same skip-the-selected-item view as NiceSpinnerAdapter, but over an existing ListAdapter instead
 * of a List.
 */
package com.lp.teckin.widget.spinner;

import android.content.Context;
import android.widget.ListAdapter;

public class NiceSpinnerAdapterWrapper extends NiceSpinnerBaseAdapter {

    private final ListAdapter baseAdapter;

    NiceSpinnerAdapterWrapper(Context context, ListAdapter toWrap, int textColor, int backgroundSelector,
                                     SpinnerTextFormatter spinnerTextFormatter) {
        super(context, textColor, backgroundSelector, spinnerTextFormatter);
        baseAdapter = toWrap;
    }


    @Override
    public int getCount() {

        return baseAdapter.getCount() - 1;
    }

    @Override
    public Object getItem(int i) {
        // Shifts indices at or past selectedIndex by one, with no clamping; e.g. selectedIndex 0
        // maps i=0 to wrapped item 1.
        return baseAdapter.getItem(i >= selectedIndex ? i + 1 : i);
    }

    @Override
    public Object getItemInDataset(int position) {
        // Unshifted index into the wrapped adapter.
        return baseAdapter.getItem(position);
    }

}
