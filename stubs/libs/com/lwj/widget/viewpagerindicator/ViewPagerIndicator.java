/*
 * Stand-in for ViewPagerIndicator (com.lwj.widget.viewpagerindicator), which no registry serves.
 * Written from the app's caller: only setViewPager.
 */
package com.lwj.widget.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/** A row of dots, one per page of a ViewPager, the current page's dot filled. */
public class ViewPagerIndicator extends View {

    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private ViewPager pager;

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 4 * getResources().getDisplayMetrics().density;
        fill.setColor(Color.rgb(0x66, 0x66, 0x66));
        ring.setColor(Color.rgb(0xCC, 0xCC, 0xCC));
    }

    /** Follows viewPager: a dot per page, redrawn when the page changes. */
    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        requestLayout();
        invalidate();
    }

    private int pageCount() {
        PagerAdapter a = pager == null ? null : pager.getAdapter();
        return a == null ? 0 : a.getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int n = Math.max(pageCount(), 1);
        int w = (int) (n * radius * 4) + getPaddingLeft() + getPaddingRight();
        int h = (int) (radius * 4) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = pageCount();
        if (n == 0) {
            return;
        }
        float step = radius * 4;
        float start = (getWidth() - step * n) / 2f + step / 2f;
        float cy = getHeight() / 2f;
        int current = pager.getCurrentItem();
        for (int i = 0; i < n; i++) {
            canvas.drawCircle(start + i * step, cy, radius, i == current ? fill : ring);
        }
    }
}
