/*
 * Lazily created singleton that forwards events, a user id and a session timeout to Firebase
 * Analytics. The private constructor obtains the analytics instance from TeckinApplication.mCtx,
 * so the first getInstance call must come after that context is set.
 */
package com.lp.teckin.push.firebase.datareport;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.lp.teckin.base.TeckinApplication;

public class FirebaseAnalyticsUtils {
    /**
     * volatile lets double-checked locking publish a fully constructed instance.
     */
    private static volatile FirebaseAnalyticsUtils instance;

    private static FirebaseAnalytics mFirebaseAnalytics;

    private FirebaseAnalyticsUtils(){
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(TeckinApplication.mCtx);
    }

    public static FirebaseAnalyticsUtils getInstance(){
        if(instance == null){
            synchronized(FirebaseAnalyticsUtils.class){
                if(instance == null){
                    instance = new FirebaseAnalyticsUtils();
                }
            }
        }
        return instance;
    }


    public void reportWithParas(String key, Bundle paras){

        // A null Bundle becomes an empty one, so report(key) logs the event with no parameters.
        Bundle data = paras != null ? paras : new Bundle();

        mFirebaseAnalytics.logEvent(key, data);
    }

    public void report(String key){
        reportWithParas(key, null);
    }

    public void setUserId(String id){
        mFirebaseAnalytics.setUserId(id);
    }

    public void setSessionTimeoutDuration(long millis){
        mFirebaseAnalytics.setSessionTimeoutDuration(millis);
    }
}
