/*
 * Inflates a layout holding one ImageView and drives a single, lazily built scale animator on it;
 * startAnim and stopAnim share that animator, and detaching from the window stops it.
 */
package com.lp.teckin.widget;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lp.teckin.R;

/**
 * An icon that can pulse (grow and shrink without end) while something it stands for is running.
 */
public class IconAnimView extends FrameLayout {

    private final ImageView ivAnimIcon;
    private ObjectAnimator mPulse;

    public IconAnimView(Context context) {
        this(context, null);
    }

    public IconAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_icon_anim, this, true);
        ivAnimIcon = findViewById(R.id.ivAnimIcon);
    }

    public void setIcon(Drawable icon) {
        ivAnimIcon.setImageDrawable(icon);
    }

    public void startAnim() {
        // Built once and reused, so repeated startAnim calls restart the same animator instead of
        // stacking several.
        if (mPulse == null) {
            mPulse = ObjectAnimator.ofPropertyValuesHolder(ivAnimIcon,
                    PropertyValuesHolder.ofFloat(SCALE_X, 1f, 1.2f),
                    PropertyValuesHolder.ofFloat(SCALE_Y, 1f, 1.2f));
            mPulse.setDuration(500);
            mPulse.setRepeatMode(ValueAnimator.REVERSE);
            // Each pass scales from 1 to 1.2 in 500 ms and reverses in another 500 ms, so one full
            // pulse takes a second.
            mPulse.setRepeatCount(ValueAnimator.INFINITE);
        }
        mPulse.start();
    }

    public void stopAnim() {
        if (mPulse != null) {
            mPulse.cancel();
        }
        // Cancel leaves the icon at whatever scale it had reached, so the scale is reset to 1
        // here, even when no animation was ever started.
        ivAnimIcon.setScaleX(1f);
        ivAnimIcon.setScaleY(1f);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnim();
        super.onDetachedFromWindow();
    }
}
