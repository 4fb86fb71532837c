/*
 * Stand-in for the timeaxis library (com.scenery7f.timeaxis), which no registry serves. The app
 * binds views of this type (its player screen is still to be written); this is a plain time axis
 * with a small interface of its own: set/get the centre time, a listener, and record stretches.
 */
package com.scenery7f.timeaxis.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.scenery7f.timeaxis.model.RecordType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A horizontal time axis: the time under its centre line is the current time (UTC ms). Hour ticks
 * are labelled in local time and record stretches show as coloured bars. Dragging moves the time;
 * on release, and on setCurrentTime, the listener gets the time at the centre.
 */
public class UtcTimerShaft extends View {

    /** Told the time at the centre after a drag ends (fromUser) or setCurrentTime. */
    public interface OnTimeChangedListener {
        void onTimeChanged(long utcMillis, boolean fromUser);
    }

    private static final long HOUR_MS = 3600_000L;

    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint recordPaint = new Paint();
    private final SimpleDateFormat hourFormat = new SimpleDateFormat("HH:mm", Locale.US);
    private final List<long[]> records = new ArrayList<>();
    private final List<RecordType> recordTypes = new ArrayList<>();
    /** Pixels for one hour. */
    private final float hourWidth;

    private long currentTime = System.currentTimeMillis();
    private OnTimeChangedListener listener;
    private float lastX;

    public UtcTimerShaft(Context context) {
        this(context, null);
    }

    public UtcTimerShaft(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        hourWidth = 96 * density;
        tickPaint.setColor(Color.rgb(0x99, 0x99, 0x99));
        tickPaint.setStrokeWidth(density);
        textPaint.setColor(Color.rgb(0x66, 0x66, 0x66));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                getResources().getDisplayMetrics()));
        centerPaint.setColor(Color.rgb(0xE5, 0x39, 0x35));
        centerPaint.setStrokeWidth(2 * density);
    }

    public void setOnTimeChangedListener(OnTimeChangedListener listener) {
        this.listener = listener;
    }

    /** Moves the axis so utcMillis is under the centre, and tells the listener. */
    public void setCurrentTime(long utcMillis) {
        currentTime = utcMillis;
        invalidate();
        if (listener != null) {
            listener.onTimeChanged(currentTime, false);
        }
    }

    public long getCurrentTime() {
        return currentTime;
    }

    /** Adds a recorded stretch, drawn as a bar. */
    public void addRecord(long startUtcMillis, long lengthMillis, RecordType type) {
        records.add(new long[]{startUtcMillis, lengthMillis});
        recordTypes.add(type);
        invalidate();
    }

    public void clearRecords() {
        records.clear();
        recordTypes.clear();
        invalidate();
    }

    private static int colorOf(RecordType type) {
        if (type == null) {
            return Color.rgb(0x90, 0xCA, 0xF9);
        }
        switch (type) {
            case MOTION_RECORD:
                return Color.rgb(0xFF, 0xB7, 0x4D);
            case SOUND_RECORD:
                return Color.rgb(0x81, 0xC7, 0x84);
            case PIR_RECORD:
                return Color.rgb(0xBA, 0x68, 0xC8);
            default:
                return Color.rgb(0x90, 0xCA, 0xF9);
        }
    }

    private float xOf(long time) {
        return getWidth() / 2f + (time - currentTime) * hourWidth / HOUR_MS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) (56 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        float barTop = h * 0.55f;
        for (int i = 0; i < records.size(); i++) {
            long[] r = records.get(i);
            float left = Math.max(0, xOf(r[0]));
            float right = Math.min(w, xOf(r[0] + r[1]));
            if (right > left) {
                recordPaint.setColor(colorOf(recordTypes.get(i)));
                canvas.drawRect(left, barTop, right, h, recordPaint);
            }
        }
        long span = (long) (w / hourWidth * HOUR_MS) / 2 + HOUR_MS;
        long first = Math.floorDiv(currentTime - span, HOUR_MS) * HOUR_MS;
        for (long t = first; t <= currentTime + span; t += HOUR_MS) {
            float x = xOf(t);
            canvas.drawLine(x, 0, x, h * 0.3f, tickPaint);
            canvas.drawText(hourFormat.format(new Date(t)), x, h * 0.48f, textPaint);
        }
        canvas.drawLine(w / 2f, 0, w / 2f, h, centerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - lastX;
                currentTime -= (long) (dx * HOUR_MS / hourWidth);
                lastX = event.getX();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (listener != null) {
                    listener.onTimeChanged(currentTime, true);
                }
                return true;
            default:
                return true;
        }
    }
}
