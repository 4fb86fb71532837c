/*
 * Draws a grey ring, a blue arc over it sweeping clockwise from the top, and the percentage in the
 * centre. A posted Runnable raises mProgress by one every 1.2 s (120000 ms / 100) until it reaches
 * 100. mRunning gates each tick, and mStarted lets attaching start the first run only if no public
 * call has set the state already.
 */
package com.lp.teckin.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.Locale;

/**
 * A ring that fills with time while a device pairs, with the percentage in its middle. Once shown
 * it runs from 0 to 100 over two minutes, telling the listener of each step; setDirection starts
 * the run again. setSuccess fills the ring at once and ends the run, release stops it.
 */
public class RoundProgressBar extends View {

    private static final long DURATION_MS = 120_000L;
    private static final int MAX = 100;

    public enum Direction {
        /** From empty to full. */
        FORWARD
    }

    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcRect = new RectF();
    private final float mDensity;
    private int mProgress;
    private boolean mRunning;
    /**
     * Set by every public action, so a later attach does not reset a run that has already been
     * started, finished or released.
     */
    private boolean mStarted;
    private ProgressChangeListener mListener;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // A tick that still runs after the run has stopped leaves the progress as it is.
            if (!mRunning) {
                return;
            }
            mProgress++;
            invalidate();
            if (mListener != null) {
                mListener.onProgressChanged(mProgress);
            }
            if (mProgress >= MAX) {
                mRunning = false;
                if (mListener != null) {
                    mListener.onFinish();
                }
            } else if (mRunning) {
                // mRunning is checked again because the listener, called above, may have stopped
                // the run or called setSuccess.
                postDelayed(this, DURATION_MS / MAX);
            }
        }
    };

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stroke widths, text size and the default size are given in dp and scaled by density; for
        // example, 6 dp is 18 px at density 3.
        mDensity = getResources().getDisplayMetrics().density;
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(6 * mDensity);
        mRingPaint.setColor(Color.parseColor("#E0E0E0"));
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(6 * mDensity);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(Color.parseColor("#1E88E5"));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(28 * mDensity);
        mTextPaint.setColor(Color.parseColor("#333333"));
    }

    public void setProgressChangeListener(ProgressChangeListener listener) {
        mListener = listener;
    }

    /** Starts the run again from the start of direction. */
    public void setDirection(Direction direction) {
        mStarted = true;
        start();
    }

    /** Fills the ring and ends the run; the listener hears onFinish. */
    public void setSuccess() {
        // Calling stop() first removes any pending tick, which would otherwise raise the progress
        // to 101 and call onFinish a second time.
        stop();
        mStarted = true;
        mProgress = MAX;
        invalidate();
        if (mListener != null) {
            mListener.onFinish();
        }
    }

    /** Stops the run. */
    public void release() {
        mStarted = true;
        stop();
    }

    private void start() {
        // Clears any pending tick, so repeated calls never leave two chains of ticks running.
        stop();
        mProgress = 0;
        mRunning = true;
        invalidate();
        postDelayed(mTick, DURATION_MS / MAX);
    }

    private void stop() {
        mRunning = false;
        removeCallbacks(mTick);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only the first attach starts a run, and only if no public call came before it; a view
        // that is detached and attached again stays stopped.
        if (!mStarted) {
            mStarted = true;
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is 160 dp unless the parent fixes it or caps it lower, through resolveSize.
        int size = (int) (160 * mDensity);
        int width = resolveSize(size, widthMeasureSpec);
        int height = resolveSize(size, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = mProgressPaint.getStrokeWidth();
        // Insetting by the full stroke width keeps the stroke, which is centred on the circle,
        // inside the view; for example, a 320 px view at density 2 gives a radius of 160 - 12 =
        // 148 px.
        float radius = Math.min(getWidth(), getHeight()) / 2f - stroke;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        mArcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawCircle(cx, cy, radius, mRingPaint);
        // The arc starts at -90 degrees, the top; progress 25 sweeps 360 * 25 / 100 = 90 degrees.
        canvas.drawArc(mArcRect, -90, 360f * mProgress / MAX, false, mProgressPaint);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Subtracting half of ascent plus descent centres the glyphs vertically on cy; Locale.US
        // keeps the digits ASCII.
        canvas.drawText(String.format(Locale.US, "%d%%", mProgress), cx, cy - (fm.ascent + fm.descent) / 2f, mTextPaint);
    }

    public interface ProgressChangeListener {
        void onProgressChanged(int progress);

        /** The run has ended, full or by setSuccess. */
        void onFinish();
    }
}
