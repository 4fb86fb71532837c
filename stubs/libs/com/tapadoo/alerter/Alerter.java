/*
 * Stand-in for the Alerter library (com.tapadoo.alerter), which no registry serves. Written from
 * the app's callers: only the builder calls they make.
 */
package com.tapadoo.alerter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * Builds and shows an alert: a view laid over the top of an activity's (or dialog's) window,
 * holding a text or a given layout, that hides itself after its duration or when tapped. One alert
 * shows at a time: showing another hides the one before.
 */
public final class Alerter {

    private static final long DEFAULT_DURATION_MS = 3000L;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static WeakReference<View> showing = new WeakReference<>(null);
    private static Runnable pendingHide;

    private final ViewGroup host;
    private final FrameLayout alertView;
    private final LinearLayout textContainer;
    private final TextView textView;
    private final View layoutContainer;
    private long duration = DEFAULT_DURATION_MS;
    private boolean vibrate;

    private Alerter(ViewGroup host, Context context, Integer layoutId) {
        this.host = host;
        alertView = new FrameLayout(context);
        alertView.setClickable(true);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        if (layoutId != null) {
            layoutContainer = LayoutInflater.from(context).inflate(layoutId, alertView, false);
            alertView.addView(layoutContainer);
            textContainer = null;
            textView = null;
        } else {
            layoutContainer = null;
            textContainer = new LinearLayout(context);
            textContainer.setOrientation(LinearLayout.VERTICAL);
            textContainer.setPadding(pad, pad, pad, pad);
            textView = new TextView(context);
            textContainer.addView(textView);
            alertView.addView(textContainer, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        alertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showing.get() == alertView) {
                    hide();
                }
            }
        });
    }

    private static ViewGroup decorOf(Activity activity) {
        return (ViewGroup) activity.getWindow().getDecorView();
    }

    private static ViewGroup decorOf(Dialog dialog) {
        return (ViewGroup) dialog.getWindow().getDecorView();
    }

    public static Alerter create(Activity activity) {
        return new Alerter(decorOf(activity), activity, null);
    }

    /** An alert showing the layout layoutId (see getLayoutContainer). */
    public static Alerter create(Activity activity, int layoutId) {
        return new Alerter(decorOf(activity), activity, layoutId);
    }

    public static Alerter create(Dialog dialog) {
        return new Alerter(decorOf(dialog), dialog.getContext(), null);
    }

    public static Alerter create(Dialog dialog, int layoutId) {
        return new Alerter(decorOf(dialog), dialog.getContext(), layoutId);
    }

    /** Whether an alert shows now. */
    public static boolean isShowing() {
        View v = showing.get();
        return v != null && v.getParent() != null;
    }

    /** Hides the alert that shows, if any. */
    public static void hide() {
        if (pendingHide != null) {
            MAIN.removeCallbacks(pendingHide);
            pendingHide = null;
        }
        View v = showing.get();
        if (v != null && v.getParent() instanceof ViewGroup) {
            ((ViewGroup) v.getParent()).removeView(v);
        }
        showing = new WeakReference<>(null);
    }

    /** The view inflated from the layout given to create, or null for the plain text alert. */
    public View getLayoutContainer() {
        return layoutContainer;
    }

    public Alerter setText(CharSequence text) {
        if (textView != null) {
            textView.setText(text);
        }
        return this;
    }

    public Alerter setText(int textId) {
        return setText(alertView.getContext().getString(textId));
    }

    public Alerter setTextAppearance(int textAppearance) {
        if (textView != null) {
            textView.setTextAppearance(textAppearance);
        }
        return this;
    }

    public Alerter setContentGravity(int gravity) {
        if (textContainer != null) {
            textContainer.setGravity(gravity);
            textView.setGravity(gravity);
        }
        return this;
    }

    public Alerter setBackgroundResource(int resource) {
        alertView.setBackgroundResource(resource);
        return this;
    }

    public Alerter setBackgroundColorRes(int colorRes) {
        alertView.setBackgroundColor(alertView.getContext().getResources().getColor(colorRes, null));
        return this;
    }

    /** Drops the icon; this alert draws none. */
    public Alerter hideIcon() {
        return this;
    }

    public Alerter enableVibration(boolean vibrate) {
        this.vibrate = vibrate;
        return this;
    }

    /** Time in ms before the alert hides itself. */
    public Alerter setDuration(long milliseconds) {
        this.duration = milliseconds;
        return this;
    }

    /** Shows the alert at the top of the window, hiding one that shows. */
    public void show() {
        hide();
        host.addView(alertView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        showing = new WeakReference<>(alertView);
        if (vibrate) {
            vibrate(alertView.getContext());
        }
        final View shown = alertView;
        pendingHide = new Runnable() {
            @Override
            public void run() {
                if (showing.get() == shown) {
                    hide();
                }
            }
        };
        MAIN.postDelayed(pendingHide, duration);
    }

    private static void vibrate(Context context) {
        try {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null && Build.VERSION.SDK_INT >= 26) {
                vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
            }
        } catch (SecurityException e) {
            // No VIBRATE permission: the alert shows without it.
        }
    }
}
