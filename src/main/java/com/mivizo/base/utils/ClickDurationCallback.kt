/*
 * Single-method callback that hands the clicked View to onDelayClick.
 */
package com.mivizo.base.utils

import android.view.View

interface ClickDurationCallback {
    fun onDelayClick(v: View)
}
