package com.dorbevo.widget;

import android.view.View;
import android.widget.TextView;

/**
 * A shown menu item as the click listener sees it: its index in the menu, a flag the caller may
 * keep on it (for example a first tap that asks for confirmation), and its text. The flag lives as
 * long as the row's menu: it starts at 0 each time the row is bound.
 */
public class SwipeMenuBridge {

    private final int mPosition;
    private final TextView mTextView;
    private int mFlag;

    SwipeMenuBridge(int position, TextView textView) {
        mPosition = position;
        mTextView = textView;
    }

    /** The item's index in its menu. */
    public int getPosition() {
        return mPosition;
    }

    public int getFlag() {
        return mFlag;
    }

    public void setFlag(int flag) {
        mFlag = flag;
    }

    /** Shows the string resource resId as the item's text. */
    public void setText(int resId) {
        mTextView.setText(resId);
        mTextView.setVisibility(View.VISIBLE);
    }
}
