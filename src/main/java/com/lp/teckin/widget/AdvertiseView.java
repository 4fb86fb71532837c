/*
 * Inflates an ad layout into this FrameLayout, binds its clickable frame, close button and native
 * ad view with ButterKnife, and relays their events to a single OnAdvertiseClickListener. Callers
 * chain setOnAdvertiseClickListener, prepareAd and startLoadAd, since each returns this. Events
 * that arrive before a listener is set are dropped.
 */
package com.lp.teckin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivizo.logger.YRLog;
import com.lp.teckin.R;
import com.braderix.yradmob.widget.YRNormalNativeAdView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class AdvertiseView extends FrameLayout {

    @BindView(R.id.home_ad_frame)
    View homeAdFrame;
    @BindView(R.id.home_ad_content)
    YRNormalNativeAdView homeAdContent;
    @BindView(R.id.home_ad_close_btn)
    View homeAdCloseBtn;

    private OnAdvertiseClickListener mListener;

    public AdvertiseView(Context context) {
        super(context);
        init();
    }

    public AdvertiseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    public void init() {
        // attachToRoot is false so inflate returns the layout's own root, which is then added here
        // and used as the ButterKnife binding source.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_advertise, this, false);
        addView(view);
        // Binding must come before initListener, which dereferences the bound fields.
        bindView(view);
        initListener();
    }

    public void bindView(View view) {
        ButterKnife.bind(this, view);
    }

    public void initListener() {
        homeAdCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onCloseClick();
                }
            }
        });
        homeAdFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onViewClick();
                }
            }
        });
        // The ad view takes a Kotlin Function1, so the state arrives as a boxed Integer and is
        // unboxed into the listener's int parameter; invoke must return a Unit, and null is
        // returned.
        homeAdContent.setOnAdStateChangeCallback(new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer integer) {
                YRLog.INSTANCE.i("dddd","---->>>state==="+integer);
                if (mListener != null) {
                    mListener.onAdStateChangeCallback(integer);
                }
                return null;
            }
        });
    }

    public AdvertiseView setOnAdvertiseClickListener(OnAdvertiseClickListener l) {
        mListener = l;
        return this;
    }

    public AdvertiseView prepareAd(String adId) {
        homeAdContent.prepareAd(adId);
        return this;
    }

    public AdvertiseView startLoadAd() {
        homeAdContent.startLoadAd();
        return this;
    }

    public interface OnAdvertiseClickListener {
        void onAdStateChangeCallback(int state);
        void onCloseClick();
        void onViewClick();
    }
}
