/*
 * Stores a log tag and a task id for native-ad-loaded callbacks, leaving onNativeAdLoaded to
 * subclasses.
 */
package com.braderix.yradmob.widget.listener

import com.google.android.gms.ads.nativead.NativeAd

abstract class AbstractNativeAdLoadedListener(tag: String?, taskId: String?) :
    NativeAd.OnNativeAdLoadedListener {

    companion object {
        private const val TAG = "NativeAdLoadedListener"
    }

    private var TAG_CHILD = TAG
    var taskId: String? = ""

    init {
        if (!tag.isNullOrEmpty()) {
            TAG_CHILD = "$TAG_CHILD in $tag"
        }
        this.taskId = taskId
    }

    fun checkIdValid(requestId: String?): Boolean {
        // This is the same case-insensitive check as in AbstractAdListener, so a null or empty
        // requestId fails.
        return !requestId.isNullOrEmpty() && requestId.equals(taskId, true)
    }

}
