/*
 * Provides two stateless helpers: one turns a native ad's assets into multi-line text, and the
 * other reads one calendar field from a millisecond timestamp.
 */
package com.braderix.yradmob.util

import com.google.android.gms.ads.nativead.NativeAd
import java.util.Calendar

object GoogleAdUtil {

    fun nativeAdToString(nativeAd: NativeAd?): String {
        // A null ad yields "NativeAd:null". Otherwise each asset is printed as-is, so a missing
        // asset shows as "null", and mediaContent reports only whether the ad has video.
        return nativeAd?.let {
            "NativeAd:\n" +
                "\nheadline:${it.headline}" +
                "\nmediaContent:${it.mediaContent?.hasVideoContent()}" +
                "\nbody:${it.body}" +
                "\ncallToAction:${it.callToAction}" +
                "\nicon:${it.icon?.uri}" +
                "\nprice:${it.price}" +
                "\nstore:${it.store}" +
                "\nstarRating:${it.starRating}" +
                "\nadvertiser:${it.advertiser}"
        } ?: "NativeAd:null"
    }

    fun getDateFieldValue(time: Long, field: Int): Int {
        // A new Calendar in the default time zone and locale is created on each call, so the same
        // time can give different results on different devices.
        return Calendar.getInstance().apply {
            timeInMillis = time
        }.get(field)
    }

}
