/*
 * Stand-in for the Android-PickerView WheelView library (com.contrarywind), which no registry
 * serves. Written from the app's callers: only the members they call, plus selectItem and
 * getAdapter for a host that picks a row without touch events and reads the row shown.
 */
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * A vertical wheel of rows taken from a WheelAdapter; the row in the centre band is the current
 * item. The rows wrap around (after the last comes the first). Dragging scrolls the rows and, on
 * release, the wheel snaps to the nearest row; tapping a row above or below the centre moves it to
 * the centre. Either way the settled index goes to the OnItemSelectedListener. setCurrentItem
 * moves the wheel without telling the listener.
 */
public class WheelView extends View {

    private static final int VISIBLE_ROWS = 7;

    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float itemHeight;
    private final int touchSlop;

    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private int currentItem;
    /** Pixels the rows are moved down from their settled place while dragging. */
    private float scrollOffset;
    private float downY;
    private float lastY;
    private boolean dragging;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                getResources().getDisplayMetrics());
        centerPaint.setTextSize(textSize);
        centerPaint.setColor(Color.rgb(0x2A, 0x2A, 0x2A));
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outerPaint.setTextSize(textSize * 0.9f);
        outerPaint.setColor(Color.rgb(0xA8, 0xA8, 0xA8));
        outerPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.rgb(0xD5, 0xD5, 0xD5));
        Paint.FontMetrics fm = centerPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        if (textHeight <= 0) {
            textHeight = textSize;
        }
        itemHeight = textHeight * 1.8f;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        currentItem = normalize(currentItem);
        scrollOffset = 0;
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    /** Shows index in the centre without telling the listener. */
    public void setCurrentItem(int index) {
        currentItem = normalize(index);
        scrollOffset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return normalize(currentItem);
    }

    /** Height of one row in pixels. */
    public float getItemHeight() {
        return itemHeight;
    }

    /**
     * Picks index as the user does: moves it to the centre and tells the OnItemSelectedListener.
     */
    public void selectItem(int index) {
        setCurrentItem(index);
        if (onItemSelectedListener != null && count() > 0) {
            onItemSelectedListener.onItemSelected(getCurrentItem());
        }
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int normalize(int index) {
        int n = count();
        if (n <= 0) {
            return 0;
        }
        int r = index % n;
        return r < 0 ? r + n : r;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) Math.ceil(itemHeight * VISIBLE_ROWS) + getPaddingTop() + getPaddingBottom();
        int w = getSuggestedMinimumWidth() + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(Math.max(w, (int) (itemHeight * 3)), widthMeasureSpec),
                resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = count();
        float centerY = centerY();
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float bandTop = centerY - itemHeight / 2f;
        float bandBottom = centerY + itemHeight / 2f;
        canvas.drawLine(getPaddingLeft(), bandTop, getWidth() - getPaddingRight(), bandTop, linePaint);
        canvas.drawLine(getPaddingLeft(), bandBottom, getWidth() - getPaddingRight(), bandBottom, linePaint);
        if (n <= 0) {
            return;
        }
        int half = VISIBLE_ROWS / 2 + 1;
        for (int row = -half; row <= half; row++) {
            float rowCenter = centerY + row * itemHeight + scrollOffset;
            Object item = adapter.getItem(normalize(currentItem + row));
            String text = String.valueOf(item);
            boolean inBand = Math.abs(rowCenter - centerY) < itemHeight / 2f;
            Paint p = inBand ? centerPaint : outerPaint;
            Paint.FontMetrics fm = p.getFontMetrics();
            float baseline = rowCenter - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(text, cx, baseline, p);
        }
    }

    private float centerY() {
        return getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || count() <= 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                dragging = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                if (!dragging && Math.abs(y - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    scrollOffset += y - lastY;
                    // Keep the offset within one row by moving the current item along.
                    while (scrollOffset >= itemHeight) {
                        scrollOffset -= itemHeight;
                        currentItem = normalize(currentItem - 1);
                    }
                    while (scrollOffset <= -itemHeight) {
                        scrollOffset += itemHeight;
                        currentItem = normalize(currentItem + 1);
                    }
                    invalidate();
                }
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
                int target;
                if (dragging) {
                    target = currentItem + Math.round(-scrollOffset / itemHeight);
                } else {
                    target = currentItem + Math.round((event.getY() - centerY()) / itemHeight);
                    performClick();
                }
                dragging = false;
                selectItem(target);
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                scrollOffset = 0;
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
