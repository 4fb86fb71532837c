/*
 * Extension functions show a short Alerter banner from an Activity, Fragment or Dialog. Each
 * overload turns its arguments into a call to one of two buildAlerter helpers and shows the result
 * right away. The helpers load the caller's layoutId, or layout_normal_alerter when it is null.
 * They fill that layout's title and text views. If anything on that path throws, they fall back to
 * Alerter's own layout with a framed background. Fragment overloads go through the host activity.
 */
package com.mivizo.quickui.alerter

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.mivizo.quickui.R
import com.tapadoo.alerter.Alerter

/**
 * Add alerter for Activity
 */
fun Activity.alertInfo(block: () -> String) {
    // block() runs at once, before any alerter exists, so its text is fixed at call time and any
    // exception it throws reaches the caller.
    buildAlerter(this, text = block()).show()
}

fun Activity.alertInfo(text: String) {
    buildAlerter(this, text = text).show()
}

fun Activity.alertInfo(title: String, msg: String) {
    buildAlerter(this, title = title, text = msg).show()
}

fun Activity.alertInfo(title: String, block: () -> String) {
    buildAlerter(this, title = title, text = block()).show()
}

/**
 * A null layoutId is passed through, and buildAlerter replaces it with the default layout.
 */
fun Activity.alertInfo(@LayoutRes layoutId: Int? = null, block: () -> String) {
    buildAlerter(this, layoutId = layoutId, text = block()).show()
}

fun Activity.alertInfo(@LayoutRes layoutId: Int? = null, text: String) {
    buildAlerter(this, layoutId = layoutId, text = text).show()
}

fun Activity.alertInfo(@LayoutRes layoutId: Int? = null, title: String, msg: String) {
    buildAlerter(this, layoutId = layoutId, title = title, text = msg).show()
}

fun Activity.alertInfo(@LayoutRes layoutId: Int? = null, title: String, block: () -> String) {
    buildAlerter(this, layoutId = layoutId, title = title, text = block()).show()
}

/**
 * Add alerter for fragment
 */
fun Fragment.alertInfo(block: () -> String) {
    // When the fragment has no activity, `?: return` leaves quietly: nothing is shown, and since
    // arguments are evaluated in order, block is never called.
    buildAlerter(this?.activity ?: return, text = block()).show()
}

fun Fragment.alertInfo(text: String) {
    buildAlerter(this?.activity ?: return, text = text).show()
}

fun Fragment.alertInfo(title: String, msg: String) {
    buildAlerter(this?.activity ?: return, title = title, text = msg).show()
}

fun Fragment.alertInfo(title: String, block: () -> String) {
    buildAlerter(this?.activity ?: return, title = title, text = block()).show()
}

fun Fragment.alertInfo(@LayoutRes layoutId: Int? = null, block: () -> String) {
    buildAlerter(this?.activity ?: return, layoutId = layoutId, text = block()).show()
}

fun Fragment.alertInfo(@LayoutRes layoutId: Int? = null, text: String) {
    buildAlerter(this?.activity ?: return, layoutId = layoutId, text = text).show()
}

fun Fragment.alertInfo(@LayoutRes layoutId: Int? = null, title: String, msg: String) {
    buildAlerter(this?.activity ?: return, layoutId = layoutId, title = title, text = msg).show()
}

fun Fragment.alertInfo(@LayoutRes layoutId: Int? = null, title: String, block: () -> String) {
    buildAlerter(this?.activity ?: return, layoutId = layoutId, title = title, text = block()).show()
}

/**
 * Add alerter for Dialog
 */
fun Dialog.alertInfo(block: () -> String) {
    buildAlerter(this, text = block()).show()
}

fun Dialog.alertInfo(text: String) {
    buildAlerter(this, text = text).show()
}

/**
 * Same path as the Activity version, but the banner is created against the dialog.
 */
fun Dialog.alertInfo(title: String, text: String) {
    buildAlerter(this, title = title, text = text).show()
}

fun Dialog.alertInfo(title: String, block: () -> String) {
    buildAlerter(this, title = title, text = block()).show()
}

fun Dialog.alertInfo(@LayoutRes layoutId: Int? = null, block: () -> String) {
    buildAlerter(this, layoutId = layoutId, text = block()).show()
}

fun Dialog.alertInfo(@LayoutRes layoutId: Int? = null, text: String) {
    buildAlerter(this, layoutId = layoutId, text = text).show()
}

fun Dialog.alertInfo(@LayoutRes layoutId: Int? = null, title: String, text: String) {
    buildAlerter(this, layoutId = layoutId, title = title, text = text).show()
}

fun Dialog.alertInfo(@LayoutRes layoutId: Int? = null, title: String, block: () -> String) {
    buildAlerter(this, layoutId = layoutId, title = title, text = block()).show()
}

/**
 * Build alerter for Activity
 */
private fun buildAlerter(activity: Activity, title: String? = null, text: String, @LayoutRes layoutId: Int? = null): Alerter {
    // Any Exception from building with the custom layout or filling its views is caught here and
    // replaced by the plain fallback alerter.
    return try {
        val layout = layoutId ?: R.layout.layout_normal_alerter
        val alerterBuilder = Alerter.create(activity, layout)
        // The safe calls mean a layout without alerterTitle or alerterText does not throw; that
        // part is just left unset.
        val mTitle = alerterBuilder.layoutContainer?.findViewById<TextView>(R.id.alerterTitle)
        val mText = alerterBuilder.layoutContainer?.findViewById<TextView>(R.id.alerterText)
        // The title view is only made visible and filled for a non-empty title, so a null or ""
        // title leaves that view as the layout defines it.
        if (!title.isNullOrEmpty()) {
            mTitle?.visibility = View.VISIBLE
            mTitle?.text = title
        }
        mText?.text = text
        // The transparent background lets the custom layout draw its own look; the banner lasts
        // 1000 ms and shows no icon.
        alerterBuilder.setBackgroundResource(android.R.color.transparent)
            .setDuration(1000L)
            .hideIcon()
    } catch (e: Exception) {
        // The fallback uses Alerter's built-in layout and sets only the text, so any title is
        // dropped.
        Alerter.create(activity)
            .setText(text)
            .setBackgroundResource(R.drawable.frame_alert_bg)
            .setDuration(1000L)
            .hideIcon()
    }
}

/**
 * Build alerter for Dialog
 */
fun buildAlerter(dialog: Dialog, title: String? = null, text: String, @LayoutRes layoutId: Int? = null): Alerter {
    // Mirrors the Activity helper step for step but attaches to the dialog; unlike that helper it
    // is public.
    return try {
        val layout = layoutId ?: R.layout.layout_normal_alerter
        val alerterBuilder = Alerter.create(dialog, layout)
        val mTitle = alerterBuilder.layoutContainer?.findViewById<TextView>(R.id.alerterTitle)
        val mText = alerterBuilder.layoutContainer?.findViewById<TextView>(R.id.alerterText)
        if (!title.isNullOrEmpty()) {
            mTitle?.visibility = View.VISIBLE
            mTitle?.text = title
        }
        mText?.text = text
        alerterBuilder.setBackgroundResource(android.R.color.transparent)
            .setDuration(1000L)
            .hideIcon()
    } catch (e: Exception) {
        // Same fallback as the Activity helper: text only, framed background, 1000 ms, no icon.
        Alerter.create(dialog)
            .setText(text)
            .setBackgroundResource(R.drawable.frame_alert_bg)
            .setDuration(1000L)
            .hideIcon()
    }
}
