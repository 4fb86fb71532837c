/*
 * Inflates a title and a bar stacked vertically, reads the title from android:text, and ties the
 * bar's visibility to the view's selected state by overriding setSelected; the view starts out
 * unselected.
 */
package com.lp.teckin.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lp.teckin.R;

/**
 * A tab label: a title (android:text) with a bar under it that shows while the label is selected.
 */
public class TagLabelView extends LinearLayout {

    @BindView(R.id.tvTagLabel)
    TextView tvTagLabel;
    @BindView(R.id.vTagLabelBottom)
    View vTagLabelBottom;

    public TagLabelView(Context context) {
        this(context, null);
    }

    public TagLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_tag_label, this, true);
        ButterKnife.bind(this);
        // A one-attribute array puts android:text at index 0.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        tvTagLabel.setText(a.getText(0));
        a.recycle();
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // The null check covers calls made before ButterKnife has bound the bar. INVISIBLE keeps
        // the bar's space, so the label's height does not change with selection.
        if (vTagLabelBottom != null) {
            vTagLabelBottom.setVisibility(selected ? VISIBLE : INVISIBLE);
        }
    }
}
