/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.uibizcomponents.iconfonts

import android.widget.TextView

/** Shows an icon-font glyph: the style's typeface when there is one, and the glyph text. */
fun TextView.setIconfont(style: String?, value: String) {
    TypefaceManager.instance(context).getTypeface(style)?.let { typeface = it }
    text = value
}
