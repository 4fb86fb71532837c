/*
 * Shows short banner messages through the Alerter library. Every method first hides any banner
 * already showing, then builds a new one on the given Activity with centred text in the
 * DorbevoAlert style, no icon and no vibration. The methods differ only in the background, whether
 * the text is a String or a string resource id, and how long the banner stays: 3000 ms for
 * showToast and showCenterToast, 1500 ms for the showLongToast variants, or a caller-given
 * duration.
 */
package com.lp.teckin.utils;

import android.app.Activity;
import android.view.Gravity;

import com.lp.teckin.R;
import com.tapadoo.alerter.Alerter;

public class ToastUtil {

    public static void showToast(Activity context, String text) {
        if (Alerter.isShowing()) {
            Alerter.hide();
        }

        Alerter.create(context)
                .setBackgroundResource(R.drawable.toast_backgroud)
                .setText(text)
                .setTextAppearance(R.style.DorbevoAlert)
                .setContentGravity(Gravity.CENTER)
                .hideIcon()
                .enableVibration(false)
                .setDuration(3000)
                .show();
    }

    /**
     * Same as the String showToast except that the background is a flat theme colour resource
     * instead of the toast drawable; the content gravity is the same CENTER the other methods use.
     */
    public static void showCenterToast(Activity context, String text) {
        if (Alerter.isShowing()) {
            Alerter.hide();
        }

        Alerter.create(context)
                .setBackgroundColorRes(R.color.theme_toast_bg)
                .setText(text)
                .setTextAppearance(R.style.DorbevoAlert)
                .setContentGravity(Gravity.CENTER)
                .hideIcon()
                .enableVibration(false)
                .setDuration(3000)
                .show();
    }

    /**
     * Takes a string resource id instead of literal text and is otherwise the same as the String
     * overload.
     */
    public static void showToast(Activity context, int resource) {
        if (Alerter.isShowing()) {
            Alerter.hide();
        }

        Alerter.create(context)
                .setBackgroundResource(R.drawable.toast_backgroud)
                .setText(resource)
                .setTextAppearance(R.style.DorbevoAlert)
                .setContentGravity(Gravity.CENTER)
                .hideIcon()
                .enableVibration(false)
                .setDuration(3000)
                .show();
    }

    /**
     * duration goes straight to Alerter in milliseconds, so 5000 keeps the banner for five
     * seconds.
     */
    public static void showToast(Activity context, int resource, int duration) {
        if (Alerter.isShowing()) {
            Alerter.hide();
        }

        Alerter.create(context)
                .setBackgroundResource(R.drawable.toast_backgroud)
                .setText(resource)
                .setContentGravity(Gravity.CENTER)
                .setTextAppearance(R.style.DorbevoAlert)
                .hideIcon()
                .enableVibration(false)
                .setDuration(duration)
                .show();
    }

    /**
     * Uses 1500 ms, half of showToast's 3000 ms; the text handling and styling match showToast.
     */
    public static void showLongToast(Activity context, String text) {
        if (Alerter.isShowing()) {
            Alerter.hide();
        }

        Alerter.create(context)
                .setBackgroundResource(R.drawable.toast_backgroud)
                .setText(text)
                .setContentGravity(Gravity.CENTER)
                .setTextAppearance(R.style.DorbevoAlert)
                .hideIcon()
                .enableVibration(false)
                .setDuration(1500)
                .show();
    }

    /**
     * Resource-id form of showLongToast with the same 1500 ms duration.
     */
    public static void showLongToast(Activity context, int resource) {
        if (Alerter.isShowing()) {
            Alerter.hide();
        }

        Alerter.create(context)
                .setBackgroundResource(R.drawable.toast_backgroud)
                .setText(resource)
                .setContentGravity(Gravity.CENTER)
                .setTextAppearance(R.style.DorbevoAlert)
                .hideIcon()
                .enableVibration(false)
                .setDuration(1500)
                .show();
    }
}
