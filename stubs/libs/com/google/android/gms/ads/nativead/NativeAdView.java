/*
 * Stand-in for Google Mobile Ads (play-services-ads): the served 19.0.1 lacks the nativead API the
 * app calls, and ad services are not rebuilt. Written from the app's callers; it never serves an
 * ad: every load ends in "no fill".
 */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** The root of a native ad's layout: it knows which child shows which asset, and the ad shown. */
public class NativeAdView extends FrameLayout {

    private MediaView mediaView;
    private View headlineView;
    private View bodyView;
    private View callToActionView;
    private View iconView;
    private View priceView;
    private View starRatingView;
    private View storeView;
    private View advertiserView;
    private NativeAd nativeAd;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaView getMediaView() {
        return mediaView;
    }

    public void setMediaView(MediaView v) {
        mediaView = v;
    }

    public View getHeadlineView() {
        return headlineView;
    }

    public void setHeadlineView(View v) {
        headlineView = v;
    }

    public View getBodyView() {
        return bodyView;
    }

    public void setBodyView(View v) {
        bodyView = v;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public void setCallToActionView(View v) {
        callToActionView = v;
    }

    public View getIconView() {
        return iconView;
    }

    public void setIconView(View v) {
        iconView = v;
    }

    public View getPriceView() {
        return priceView;
    }

    public void setPriceView(View v) {
        priceView = v;
    }

    public View getStarRatingView() {
        return starRatingView;
    }

    public void setStarRatingView(View v) {
        starRatingView = v;
    }

    public View getStoreView() {
        return storeView;
    }

    public void setStoreView(View v) {
        storeView = v;
    }

    public View getAdvertiserView() {
        return advertiserView;
    }

    public void setAdvertiserView(View v) {
        advertiserView = v;
    }

    public void setNativeAd(NativeAd ad) {
        nativeAd = ad;
    }
}
