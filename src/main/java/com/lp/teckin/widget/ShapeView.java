/*
 * Draws two concentric circles in the view: a white one whose radius is half the smaller padded
 * side and a red one drawn over it. onSizeChanged derives the centre and both radii from the size,
 * and setSelected changes only the red radius and redraws. When selected, the red circle shrinks
 * to 90% of the radius, so a white ring shows around it; when not selected, it covers the white
 * circle completely.
 */
package com.lp.teckin.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.dorbevo.common.utils.log.LogUtil;

public class ShapeView extends View {
    /**
     * Starts true, so a view that is never selected or deselected still draws the white ring.
     */
    private boolean isSelected = true;
    private Paint normalPaint;
    private Paint selectedpaint;
    /**
     * Half of the smaller padded side; both radii come from it, and it stays 0 until the first
     * size change.
     */
    private float haltWidth;
    private float normalRadius;
    private float selectedRadius;
    private float centerX;
    private float centerY;

    public ShapeView(Context context) {
        super(context);
        initView(context, null);
    }

    public ShapeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ShapeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, @Nullable AttributeSet attrs) {
        initPaint();
    }

    private void initPaint() {
        normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        normalPaint.setColor(Color.RED);

        selectedpaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedpaint.setColor(Color.WHITE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int contentWidth = w - getPaddingLeft() - getPaddingRight();
        int contentHeight = h - getPaddingTop() - getPaddingBottom();
        int contentSize = Math.min(contentWidth, contentHeight);
        // Example: 200×160 with 10 padding on each side gives content 180×140, so haltWidth is 70,
        // selectedRadius 70 and normalRadius 63 when selected.
        haltWidth = contentSize * 0.5f;
        LogUtil.e("------------->>> haltWidth " + haltWidth);

        // Padding larger than the view makes this negative; the previous centre and radii are then
        // kept.
        if (haltWidth < 0) {
            return;
        }
        centerX = w * 0.5f;
        centerY = h * 0.5f;
        selectedRadius = haltWidth;
        if (isSelected) {
            normalRadius = haltWidth * 0.90f;
        } else {
            normalRadius = haltWidth;
        }
        LogUtil.e("------------->>> haltWidth " + haltWidth + "   selectedRadius " + selectedRadius + "  normalRadius " + normalRadius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The white circle is drawn first so the red one lands on top of it.
        canvas.drawCircle(centerX, centerY, selectedRadius, selectedpaint);
        canvas.drawCircle(centerX, centerY, normalRadius, normalPaint);
    }

    @Override
    public void setSelected(boolean selected) {
        isSelected = selected;
        // Before the first size change haltWidth is 0, so the radius set here stays 0 until
        // onSizeChanged recomputes it from isSelected.
        if (selected) {
            normalRadius = haltWidth * 0.90f;
        } else {
            normalRadius = haltWidth;
        }
        invalidate();
    }
}
