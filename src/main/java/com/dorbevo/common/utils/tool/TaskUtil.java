/*
 * Runs a callback on the main thread after a delay, through a Handler on the main Looper, so
 * callers may schedule from any thread.
 */
package com.dorbevo.common.utils.tool;

import android.os.Handler;
import android.os.Looper;

/**
 * Delayed tasks.
 */
public class TaskUtil {

    public interface OnDelayTimeFinishListener {
        void onFinish();
    }

    /**
     * Calls listener on the main thread after delayMillis.
     */
    public static void delayAction(long delayMillis, OnDelayTimeFinishListener listener) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // A null listener still posts the Runnable, which then does nothing; no handle is
                // returned to cancel it.
                if (listener != null) {
                    listener.onFinish();
                }
            }
        }, delayMillis);
    }
}
