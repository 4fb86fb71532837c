/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.sdk.api;

import com.tuya.smart.sdk.bean.TimerTask;

/** Outcome of a timer query for one task. */
public interface IGetTimerWithTaskCallback {
    void onSuccess(TimerTask timerTask);
    void onError(String code, String error);
}
