/*
 * Forwards the Google Mobile Ads AdListener callbacks to one abstract onAdStateChange call, after
 * logging each event under a tag that can be set per instance. Each override maps its event to one
 * of the AD_STATE_* integer constants, and subclasses decide how to react. The taskId given at
 * construction lets callers use checkIdValid to ignore results that belong to other requests.
 */
package com.braderix.yradmob.widget.listener

import com.mivizo.logger.YRLog
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

abstract class AbstractAdListener(tag: String?, taskId: String?) : AdListener() {

    companion object {
        private const val TAG = "AdListener"
    }

    private var TAG_CHILD = TAG
    var taskId: String? = ""

    init {
        if (!tag.isNullOrEmpty()) {
            // For example, tag "Home" gives "AdListener in Home", while a null or empty tag keeps
            // "AdListener".
            TAG_CHILD = "$TAG_CHILD in $tag"
        }
        this.taskId = taskId
    }

    override fun onAdClicked() {
        YRLog.i(TAG_CHILD, "-->> loadNativeAd onAdClicked")
        onAdStateChange(AD_STATE_CLICKED)
    }

    override fun onAdClosed() {
        YRLog.i(TAG_CHILD, "-->> loadNativeAd onAdClosed")
        onAdStateChange(AD_STATE_CLOSED)
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        YRLog.i(TAG_CHILD, "-->> loadNativeAd onAdFailedToLoad code ${adError.code} message ${adError.message}")
        onAdStateChange(AD_STATE_FAILED_TO_LOAD)
    }

    override fun onAdImpression() {
        YRLog.i(TAG_CHILD, "-->> loadNativeAd onAdImpression")
        onAdStateChange(AD_STATE_IMPRESSION)
    }

    override fun onAdLoaded() {
        YRLog.i(TAG_CHILD, "-->> loadNativeAd onAdLoaded")
        onAdStateChange(AD_STATE_LOADED)
    }

    override fun onAdOpened() {
        YRLog.i(TAG_CHILD, "-->> loadNativeAd onAdOpened")
        onAdStateChange(AD_STATE_OPENED)
    }

    override fun onAdSwipeGestureClicked() {
        YRLog.i(TAG_CHILD, "-->> loadNativeAd onAdSwipeGestureClicked")
        onAdStateChange(AD_STATE_SWIPE_GESTURE_CLICKED)
    }

    fun checkIdValid(requestId: String?): Boolean {
        // The match ignores case, and a null or empty requestId never passes, even when taskId is
        // also empty.
        return !requestId.isNullOrEmpty() && requestId.equals(taskId, true)
    }

    /**
     * anyData defaults to null, and none of the overrides here pass it.
     */
    abstract fun onAdStateChange(adState: Int, anyData: Any? = null)
}
