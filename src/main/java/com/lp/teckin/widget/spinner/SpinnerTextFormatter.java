package com.lp.teckin.widget.spinner;

import android.text.Spannable;

/**
 * Turns each item's text into the Spannable the spinner adapters render.
 */
public interface SpinnerTextFormatter {

    /**
     * used to format your data before rendering it from the adapter.
     * @param text the element being rendered
     */
    Spannable format(String text);

}
