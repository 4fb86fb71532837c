/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.uibizcomponents.iconfonts

import android.content.Context
import android.graphics.Typeface

/** Icon fonts by style name. */
class TypefaceManager private constructor() {

    /** The icon font of a style; the stand-in ships no icon fonts, so there is none. */
    fun getTypeface(style: String?): Typeface? = null

    companion object {
        @JvmStatic
        fun instance(context: Context): TypefaceManager = TypefaceManager()
    }
}
