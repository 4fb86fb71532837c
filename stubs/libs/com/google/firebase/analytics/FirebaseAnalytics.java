/* Stand-in for Firebase Analytics (not the real library): only what the app calls. */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Analytics events go nowhere but the log: there is no analytics service here.
 */
public class FirebaseAnalytics {

    private static FirebaseAnalytics sInstance;

    private String userId;
    private long sessionTimeoutMillis;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new FirebaseAnalytics();
        }
        return sInstance;
    }

    public void logEvent(String name, Bundle params) {
        Log.d("FirebaseAnalytics", "event " + name + " " + params + (userId != null ? " user " + userId : ""));
    }

    public void setUserId(String id) {
        userId = id;
    }

    public void setSessionTimeoutDuration(long millis) {
        sessionTimeoutMillis = millis;
    }
}
