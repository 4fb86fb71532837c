/*
 * Stand-in for the SwitchButton widget library (com.suke.widget), which no registry serves.
 * Written from the app's callers: only the members they call, drawn and driven as a plain toggle.
 */
package com.suke.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * A two-state switch: a rounded track with a round thumb at its left (off) or right (on).
 * A tap toggles it and reports through OnCheckedChangeListener, unless an OnClickChangeListener
 * is set: then a tap only reports the current state and leaves the switch as it is, so the caller
 * can change it (toggleNoCallback) once the request it sends has been confirmed.
 */
public class SwitchButton extends View implements Checkable {

    /** Reports a change of the checked state. */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    /** Reports a tap, with the state the switch had when it was tapped. */
    public interface OnClickChangeListener {
        void onClickChanged(SwitchButton view, boolean isChecked);
    }

    private static final int COLOR_ON = Color.rgb(0x51, 0xD3, 0x6A);
    private static final int COLOR_OFF = Color.rgb(0xDD, 0xDD, 0xDD);

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean checked;
    private OnCheckedChangeListener onCheckedChangeListener;
    private OnClickChangeListener onClickChangeListener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickChangeListener != null) {
                    onClickChange();
                } else {
                    setCheckedInternal(!checked, true);
                }
            }
        });
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    /** Sets the state and reports a change to the OnCheckedChangeListener. */
    @Override
    public void setChecked(boolean checked) {
        setCheckedInternal(checked, true);
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    /** Flips the state without calling any listener. */
    public void toggleNoCallback() {
        setCheckedInternal(!checked, false);
    }

    /** Reports a tap to the OnClickChangeListener with the current state; the state stays. */
    public void onClickChange() {
        if (onClickChangeListener != null) {
            onClickChangeListener.onClickChanged(this, checked);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }

    public void setOnClickChangeListener(OnClickChangeListener listener) {
        onClickChangeListener = listener;
    }

    private void setCheckedInternal(boolean value, boolean notify) {
        if (checked == value) {
            return;
        }
        checked = value;
        invalidate();
        if (notify && onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, checked);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int w = resolveSize((int) (52 * density) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int h = resolveSize((int) (30 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        if (right <= left || bottom <= top) {
            return;
        }
        float radius = (bottom - top) / 2f;
        track.set(left, top, right, bottom);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(checked ? COLOR_ON : COLOR_OFF);
        if (!isEnabled()) {
            paint.setAlpha(120);
        }
        canvas.drawRoundRect(track, radius, radius, paint);
        float inset = radius * 0.12f;
        float cx = checked ? right - radius : left + radius;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, top + radius, radius - inset, paint);
    }
}
