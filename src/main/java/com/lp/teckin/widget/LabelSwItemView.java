/*
 * Inflates the switch-row layout into this view and sets its label once, in the constructor, from
 * the liv_label attribute of the shared LabelItemView styleable.
 */
package com.lp.teckin.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lp.teckin.R;

/**
 * A settings row with a label (liv_label) and a switch at its end.
 */
public class LabelSwItemView extends LinearLayout {

    public LabelSwItemView(Context context) {
        this(context, null);
    }

    public LabelSwItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_label_sw_item, this, true);
        TextView tvItemLabel = findViewById(R.id.tvItemLabel);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LabelItemView);
        tvItemLabel.setText(a.getText(R.styleable.LabelItemView_liv_label));
        // The TypedArray has to be recycled once it has been read, so it goes back to the pool for
        // reuse.
        a.recycle();
    }
}
