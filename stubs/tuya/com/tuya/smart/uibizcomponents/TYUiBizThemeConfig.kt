/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.uibizcomponents

import android.view.View

/** Theme of the biz UI components. */
object TYUiBizThemeConfig {
    /** The stand-in carries no theme configuration, so a bound view keeps its own look. */
    @JvmStatic
    fun themeBind(view: View) {
    }
}
