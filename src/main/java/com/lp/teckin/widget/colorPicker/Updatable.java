/*
 * Callback through which ThrottledTouchEventHandler hands each passed touch event to its receiver.
 */
package com.lp.teckin.widget.colorPicker;

import android.view.MotionEvent;

public interface Updatable {
    void update(MotionEvent event);
}
