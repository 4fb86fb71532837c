package com.lp.teckin.widget.spinner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lp.teckin.R;

/**
 * The rows of a NiceSpinner's drop-down: every entry but the selected one (selectedIndex), each
 * formatted by the SpinnerTextFormatter and drawn in the spinner's text colour and row background.
 */
public abstract class NiceSpinnerBaseAdapter extends BaseAdapter {

    private final Context context;
    private final int textColor;
    private final int backgroundSelector;
    private final SpinnerTextFormatter spinnerTextFormatter;
    /** The index in the data set of the entry the spinner shows. */
    int selectedIndex;

    NiceSpinnerBaseAdapter(Context context, int textColor, int backgroundSelector,
                           SpinnerTextFormatter spinnerTextFormatter) {
        this.context = context;
        this.textColor = textColor;
        this.backgroundSelector = backgroundSelector;
        this.spinnerTextFormatter = spinnerTextFormatter;
    }

    /** The entry at position of the whole data set, the selected one included. */
    public abstract Object getItemInDataset(int position);

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_nice_spinner, parent, false));
        textView.setText(spinnerTextFormatter.format(String.valueOf(getItem(position))));
        textView.setTextColor(textColor);
        if (backgroundSelector != 0) {
            textView.setBackgroundResource(backgroundSelector);
        }
        return textView;
    }
}
