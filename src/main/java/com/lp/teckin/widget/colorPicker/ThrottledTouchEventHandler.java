/*
 * Forwards touch events to an Updatable at most once per 16 ms of wall-clock time, dropping the
 * rest instead of queueing them.
 */
package com.lp.teckin.widget.colorPicker;

import android.view.MotionEvent;

public class ThrottledTouchEventHandler {

    private int minInterval = 16;
    private long lastPassedEventTime = 0;
    public Updatable updatable;

    private ThrottledTouchEventHandler(int minInterval, Updatable updatable) {
        this.minInterval = minInterval;
        this.updatable = updatable;
    }

    public ThrottledTouchEventHandler(Updatable updatable) {
        this(16, updatable);
    }

    public void onTouchEvent(MotionEvent event) {
        if (updatable != null) {
            long currentTime = System.currentTimeMillis();
            // An event passes only when strictly more than minInterval ms have gone by. After a
            // pass at t=1000, an event at 1016 is dropped and one at 1017 passes; the initial 0
            // lets the first event through.
            if (currentTime - lastPassedEventTime <= minInterval){
                return;
            }
            lastPassedEventTime = currentTime;
            updatable.update(event);
        }
    }

}
