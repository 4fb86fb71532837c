/*
 * Click listener that splits taps into accepted ones and ones arriving too soon after the last
 * accepted tap.
 */
package com.lp.teckin.widget.listener;

import android.view.View;

/**
 * desc   : 最小单击间隔自定义点击事件基类
 */
public abstract class CustomClickListener implements View.OnClickListener {

    protected abstract void onSingleClick();

    protected abstract void onFastClick();

    private long mLastClickTime;
    private long  timeInterval = 800L;//控制点击间隔

    public CustomClickListener() {
    }

    /**
     * @param intervalTime 最小间隔
     */
    public CustomClickListener(long intervalTime) {
        this.timeInterval = intervalTime;
    }

    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // Strictly greater: at 800 ms with an accepted click at 1000, a click at 1800 goes to
        // onFastClick and one at 1801 is accepted. Fast clicks never move the timer.
        if ((currentTime - mLastClickTime) > timeInterval) {
            // 单次点击事件
            onSingleClick();
            mLastClickTime = currentTime;
        } else {
            onFastClick();
        }
    }

    /**
     * Restarts the interval from now, so the next click within it goes to onFastClick.
     */
    public void updateTime() {
        this.mLastClickTime = System.currentTimeMillis();
    }
}
