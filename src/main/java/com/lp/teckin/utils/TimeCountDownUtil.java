/*
 * Forwards each CountDownTimer tick and the finish to an optional listener, and keeps the last
 * tick's remaining milliseconds for getLeaveTime; callbacks are skipped while no listener is set.
 */
package com.lp.teckin.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

public class TimeCountDownUtil extends CountDownTimer {

    private TextView btn;
    private long mLeaveTime;
    private TimeCountDownListener mListener;

    public TimeCountDownUtil(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public TimeCountDownUtil(long millisInFuture, long countDownInterval, TextView aBtn) {
        super(millisInFuture, countDownInterval);
        btn = aBtn;

    }

    @Override
    public void onTick(long leaveTime) {
        mLeaveTime = leaveTime;
        // Copying the field into a local means the null check and the call use the same reference
        // even if setListener runs between them.
        TimeCountDownListener l = mListener;
        if (l != null) {
            l.onTick(leaveTime);
        }
    }

    @Override
    public void onFinish() {
        TimeCountDownListener l = mListener;
        if (l != null) {
            l.onFinish();
        }
    }

    /**
     * Stays 0 until the first onTick; after that it reports the value from the latest tick, not a
     * live countdown.
     */
    public long getLeaveTime() {
        return mLeaveTime;
    }

    public void setListener(TimeCountDownListener listener) {
        mListener = listener;
    }

    public interface TimeCountDownListener {
        void onTick(long leaveTime);

        void onFinish();
    }
}
