/*
 * Stand-in for Google Mobile Ads (play-services-ads): the served 19.0.1 lacks the nativead API the
 * app calls, and ad services are not rebuilt. Written from the app's callers; it never serves an
 * ad: every load ends in "no fill".
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

/**
 * Loads native ads for an ad unit. No ad network is reachable here, so each load ends, on the main
 * thread, in AdListener.onAdFailedToLoad with a no-fill LoadAdError, and the native ad listener is
 * never called.
 */
public class AdLoader {

    private final String adUnitId;
    private final AdListener adListener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean loading;

    private AdLoader(Builder b) {
        adUnitId = b.adUnitId;
        adListener = b.adListener;
    }

    public boolean isLoading() {
        return loading;
    }

    public void loadAd(AdRequest request) {
        loading = true;
        main.post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                if (adListener != null) {
                    adListener.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL,
                            "No fill for ad unit " + adUnitId + ".", "com.google.android.gms.ads"));
                }
            }
        });
    }

    public static class Builder {

        private final String adUnitId;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        /** The listener that would get loaded native ads (never called here). */
        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
