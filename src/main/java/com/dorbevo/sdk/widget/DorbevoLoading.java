/*
 * Animates an ImageView spinner by stepping through 12 image levels of the dorbevo_loading
 * drawable. The frame counter lives in the view tag. showLoading resets it and starts a runnable
 * that advances one level every 166 ms while the view is visible. hideLoading hides the view and
 * cancels the pending step.
 */
package com.dorbevo.sdk.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dorbevo.smart.p2p.R;

public class DorbevoLoading extends ImageView {
    private final static int LOADING_IMG_COUNT = 12;

    /**
     * Bound to the looper of the thread that constructs the view, so the runnable runs on that
     * thread.
     */
    private Handler handler = new Handler(Looper.myLooper());
    private Runnable updateImgRunnable = new Runnable() {
        @Override
        public void run() {
            // The tag must hold an Integer, which showLoading sets before first posting. Levels
            // wrap modulo 12, so position 13 shows level 1.
            int position = Math.max(((Integer) getTag()).intValue(), 0);
            setImageLevel(position % LOADING_IMG_COUNT);
            setTag(position + 1);

            // Rescheduling stops once the view is no longer VISIBLE, which ends the chain even
            // without hideLoading.
            if (getVisibility() == VISIBLE) {
                handler.postDelayed(updateImgRunnable, 166);
            }
        }
    };

    public DorbevoLoading(Context context) {
        super(context);
        initData();
    }

    public DorbevoLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData();
    }

    public DorbevoLoading(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData();
    }

    private void initData() {
        setImageResource(R.drawable.dorbevo_loading);
    }

    public void showLoading() {
        setVisibility(VISIBLE);
        setTag(0);
        // Removing first keeps repeated showLoading calls from running two chains at double speed.
        handler.removeCallbacks(updateImgRunnable);
        handler.post(updateImgRunnable);
    }

    public void hideLoading() {
        setVisibility(GONE);
        setTag(0);
        handler.removeCallbacks(updateImgRunnable);
    }
}
