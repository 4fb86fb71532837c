/*
 * Inflates the text-row layout into this view and, once in the constructor, fills its label and
 * value from the liv_label and liv_text attributes of the LabelItemView styleable, the same
 * styleable the other label rows read.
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
 * A settings row with a label and a value at its end, both from the layout (liv_label, liv_text).
 */
public class LabelTextItemView extends LinearLayout {

    public LabelTextItemView(Context context) {
        this(context, null);
    }

    public LabelTextItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing true attaches the inflated row as a child of this LinearLayout, so the
        // findViewById lookups below find its views.
        LayoutInflater.from(context).inflate(R.layout.layout_label_text_item, this, true);
        TextView tvItemLabel = findViewById(R.id.tvItemLabel);
        TextView tvItemText = findViewById(R.id.tvItemText);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LabelItemView);
        tvItemLabel.setText(a.getText(R.styleable.LabelItemView_liv_label));
        tvItemText.setText(a.getText(R.styleable.LabelItemView_liv_text));
        a.recycle();
    }
}
