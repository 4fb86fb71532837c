/*
 * A ViewPager whose swipes yield to seek bars, the colour wheel, DorbevoProgressbar, web views and
 * recycler views, and whose paging by touch can be switched off with setNoScroll.
 */
package com.lp.teckin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lp.teckin.widget.colorPicker.ColorWheelPalette;

public class CanScrollViewPager extends ViewPager {

    private boolean mNoScroll = false;

    public CanScrollViewPager(Context context) {
        super(context);
    }

    public CanScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (v != this && (v instanceof SeekBar || v instanceof ColorWheelPalette || v instanceof DorbevoProgressbar || v instanceof WebView || v instanceof RecyclerView)) {
            // Sets the disallow-intercept flag on this pager and its ancestors, so none of them
            // intercepts the rest of the current gesture.
            requestDisallowInterceptTouchEvent(true);
            return true;
        }
        return super.canScroll(v, checkV, dx, x, y);
    }

    public void setNoScroll(boolean noScroll) {
        this.mNoScroll = noScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false while mNoScroll is set means the pager neither consumes nor intercepts
        // touches, so swiping cannot change the page.
        if (mNoScroll) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mNoScroll) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
