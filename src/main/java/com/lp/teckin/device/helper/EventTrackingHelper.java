/*
 * Lazily created singleton that forwards app start and app kill events to the DogWatcher SDK using
 * the application's static context.
 */
package com.lp.teckin.device.helper;

import android.text.TextUtils;

import com.lp.teckin.base.TeckinApplication;
import com.dorbevo.sdk.watcher.DogWatcher;

public class EventTrackingHelper {
    private EventTrackingHelper() {
    }

    public static EventTrackingHelper getInstance() {
        return EventTrackingHelperHolder.INSTANCE;
    }

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, and class loading makes that
     * one-time creation thread-safe.
     */
    private static class EventTrackingHelperHolder {
        private static final EventTrackingHelper INSTANCE = new EventTrackingHelper();
    }

    public void appStart(String appKey, String appName, String appVersion, String releaseChannel, int eventType) {
        // A null or empty key or name skips reporting entirely.
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appName)) {
            return;
        }

        DogWatcher.getInstance(TeckinApplication.mCtx).appStart(appKey, appName, appVersion, releaseChannel, eventType);
    }
    public void appKill() {
        DogWatcher.getInstance(TeckinApplication.mCtx).appKill();
    }
}
