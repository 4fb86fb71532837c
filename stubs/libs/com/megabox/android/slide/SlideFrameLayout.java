/*
 * Stand-in for the SlideBack activity library (com.megabox.android.slide), which no registry
 * serves: the frame SlideBackActivity puts its content in.
 */
package com.megabox.android.slide;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Child 0 is a dim layer shown behind the content while it is dragged; the activity's content
 * follows it. A drag that starts at the left edge moves the content right; released past a third
 * of the width it finishes the activity, else the content goes back.
 */
class SlideFrameLayout extends FrameLayout {

    private final View dim;
    private final int edge;
    private boolean slideable = true;
    private boolean sliding;
    private float downX;

    SlideFrameLayout(Context context) {
        super(context);
        edge = (int) (24 * getResources().getDisplayMetrics().density);
        dim = new View(context);
        dim.setBackgroundColor(Color.argb(0x99, 0, 0, 0));
        dim.setVisibility(INVISIBLE);
        addView(dim, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    void setSlideable(boolean slideable) {
        this.slideable = slideable;
    }

    private void offsetContent(float dx) {
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).setTranslationX(dx);
        }
        dim.setVisibility(dx > 0 ? VISIBLE : INVISIBLE);
        dim.setAlpha(getWidth() > 0 ? 1f - dx / getWidth() : 1f);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!slideable) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                sliding = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (downX <= edge && ev.getX() - downX > edge) {
                    sliding = true;
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!slideable) {
            return super.onTouchEvent(ev);
        }
        float dx = Math.max(0, ev.getX() - downX);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // No child took the touch: follow it if it starts at the edge.
                downX = ev.getX();
                sliding = false;
                return downX <= edge;
            case MotionEvent.ACTION_MOVE:
                if (!sliding && downX <= edge && dx > edge) {
                    sliding = true;
                }
                if (sliding) {
                    offsetContent(dx);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (sliding) {
                    sliding = false;
                    if (dx > getWidth() / 3f) {
                        Activity activity = findActivity();
                        if (activity instanceof SlideBackActivity) {
                            ((SlideBackActivity) activity).onSlideBack();
                            activity.overridePendingTransition(0, 0);
                            return true;
                        } else if (activity != null) {
                            activity.finish();
                            activity.overridePendingTransition(0, 0);
                            return true;
                        }
                    }
                    offsetContent(0);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                sliding = false;
                offsetContent(0);
                return true;
            default:
                return true;
        }
    }

    private Activity findActivity() {
        Context c = getContext();
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }
}
