/*
 * Ties a Boolean LiveData to a dialog's visibility: true shows the dialog unless it is already
 * visible, and false dismisses it only if it is visible, so a repeated value changes nothing. One
 * overload is for an activity, one for a fragment and one for a plain nullable Dialog. The
 * DialogFragment versions use isShowing, defined below. The show(fragmentManager, isShow)
 * extension applies the same rule once, without observing.
 */
package com.mivizo.base.mvvm

import android.app.Dialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

fun LiveData<Boolean>.observe(activity: FragmentActivity, dialogFragment: DialogFragment) {
    observe(activity, object : Observer<Boolean> {
        override fun onChanged(b: Boolean) {
            val fragmentManager = activity.supportFragmentManager
            if (b && dialogFragment.isShowing()) {
                return
            }
            if (b && !dialogFragment.isShowing()) {
                dialogFragment.show(fragmentManager, dialogFragment.toString())
                return
            }
            if (!b && dialogFragment.isShowing()) {
                dialogFragment.dismiss()
            }
        }
    })
}

fun LiveData<Boolean>.observe(fragment: Fragment, dialogFragment: DialogFragment) {
    // Observing on viewLifecycleOwner ties the observer to the fragment's view, so this must be
    // called once the view exists; the dialog is added through parentFragmentManager.
    observe(fragment.viewLifecycleOwner, object : Observer<Boolean> {
        override fun onChanged(b: Boolean) {
            val fragmentManager = fragment.parentFragmentManager
            if (b && dialogFragment.isShowing()) {
                return
            }
            if (b && !dialogFragment.isShowing()) {
                dialogFragment.show(fragmentManager, dialogFragment.toString())
                return
            }
            if (!b && dialogFragment.isShowing()) {
                dialogFragment.dismiss()
            }
        }
    })
}

fun LiveData<Boolean>.observe(lifecycleOwner: LifecycleOwner, dialog: Dialog?) {
    observe(lifecycleOwner, object : Observer<Boolean> {
        override fun onChanged(isLoading: Boolean) {
            if (isLoading && dialog?.isShowing == true) {
                return
            }
            // With a null dialog this branch is still taken but show() is skipped, so a null
            // dialog makes every emission a no-op.
            if (isLoading && dialog?.isShowing != true) {
                dialog?.show()
                return
            }
            if (!isLoading && dialog?.isShowing == true) {
                dialog?.dismiss()
            }
        }
    })
}

/**
 * 弹出fragment
 * @isShow true显示，false不显示
 */
fun DialogFragment.show(fragmentManager: FragmentManager, isShow: Boolean) {
    if (isShow) {
        if (isShowing()) {
            return
        }
        show(fragmentManager, toString())
        return
    }
    if (!isShow) {
        if (isShowing()) {
            dismiss()
        }
    }
}

fun DialogFragment.isShowing(): Boolean {
    // True only when the underlying Dialog exists, is visible and the fragment is not being
    // removed; before the dialog is created this returns false.
    return dialog?.isShowing == true && !isRemoving
}
