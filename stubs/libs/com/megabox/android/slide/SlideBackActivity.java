/*
 * Stand-in for the SlideBack activity library (com.megabox.android.slide), which no registry
 * serves. Written from the app's callers: BaseActivity extends it and some screens call
 * setSlideable(false).
 */
package com.megabox.android.slide;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

/**
 * An activity whose content sits in a SlideFrameLayout: a swipe from the left edge to the right
 * drags the content along and, past a third of the width, finishes the activity.
 * setSlideable(false) turns the gesture off. A finished swipe calls onSlideBack.
 */
public class SlideBackActivity extends AppCompatActivity {

    private SlideFrameLayout slideFrame;
    private boolean slideable = true;

    public void setSlideable(boolean slideable) {
        this.slideable = slideable;
        if (slideFrame != null) {
            slideFrame.setSlideable(slideable);
        }
    }

    /** Called when a swipe has gone far enough to leave the screen; finishes the activity. */
    public void onSlideBack() {
        finish();
    }

    private SlideFrameLayout newSlideFrame() {
        slideFrame = new SlideFrameLayout(this);
        slideFrame.setSlideable(slideable);
        return slideFrame;
    }

    @Override
    public void setContentView(int layoutResID) {
        SlideFrameLayout frame = newSlideFrame();
        getLayoutInflater().inflate(layoutResID, frame, true);
        super.setContentView(frame);
    }

    @Override
    public void setContentView(View view) {
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        SlideFrameLayout frame = newSlideFrame();
        frame.addView(view, params);
        super.setContentView(frame);
    }
}
