/*
 * Stand-in for Google Mobile Ads (play-services-ads): the served 19.0.1 lacks the nativead API the
 * app calls, and ad services are not rebuilt. Written from the app's callers; it never serves an
 * ad: every load ends in "no fill".
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;
import java.util.Map;

/**
 * Starts the ads SDK. Its one adapter is this stand-in itself: it reports READY, since it answers
 * every load (with no fill). The listener is called on the main thread.
 */
public final class MobileAds {

    private static final String ADAPTER = "com.google.android.gms.ads.MobileAds";

    private MobileAds() {
    }

    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        final long started = System.currentTimeMillis();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                final AdapterStatus status = new AdapterStatus(AdapterStatus.State.READY,
                        "Stand-in: no ad network, every request ends in no fill.",
                        (int) (System.currentTimeMillis() - started));
                listener.onInitializationComplete(new InitializationStatus() {
                    @Override
                    public Map<String, AdapterStatus> getAdapterStatusMap() {
                        return Collections.singletonMap(ADAPTER, status);
                    }
                });
            }
        });
    }
}
