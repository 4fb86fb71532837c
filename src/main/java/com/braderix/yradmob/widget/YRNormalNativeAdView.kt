/*
 * Shows a Google Mobile Ads native ad inside a LinearLayout by inflating an ad layout and filling
 * its asset views. prepareAd stores the ad unit id and builds a new AdLoader whose two listeners
 * are tagged with a fresh random task id, and startLoadAd then sends the request. When an ad
 * arrives, the loaded listener keeps it and calls populateNativeAdView. The isDetached flag gates
 * every callback: while detached, arriving ads are destroyed, and a later reattach with a stored
 * id rebuilds the loader and loads again. prepareAd must run before startLoadAd, because
 * startLoadAd does nothing while adLoader is null.
 */
package com.braderix.yradmob.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.mivizo.logger.YRLog
import com.mivizo.logger.xlog.XLogHelper
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.braderix.yradmob.databinding.LayoutYrNormalNativeAdBinding
import com.braderix.yradmob.util.GoogleAdUtil
import com.braderix.yradmob.widget.listener.AbstractAdListener
import com.braderix.yradmob.widget.listener.AbstractNativeAdLoadedListener
import java.util.UUID

class YRNormalNativeAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private val TAG = this.javaClass.simpleName

    /**
     * Stays empty until prepareAd gets a non-empty id; while empty, attaching to a window starts
     * no load.
     */
    private var currentAdId = ""
    /**
     * Holds the ad last handed to the layout; it is destroyed before a newer one replaces it and
     * when the view detaches.
     */
    private var currentNativeAd: NativeAd? = null
    /**
     * Starts true, so an ad delivered before the first attach is destroyed at once instead of
     * shown.
     */
    private var isDetached = true

    private var binding: LayoutYrNormalNativeAdBinding? = null
    private var adLoader: AdLoader? = null
    private var taskId = ""

    /**
     * Receives the state passed to the ad listener, but only while attached and only when the
     * callback's task id matches the current one.
     */
    var onAdStateChangeCallback: ((Int) -> Unit)? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Log.i(TAG, "-->> onAttachedToWindow")
        isDetached = false

        // Reattaching builds a new loader under a new task id, so late callbacks from a load
        // started before the detach fail checkIdValid; the ad destroyed on detach is replaced by a
        // fresh load.
        if (currentAdId.isNotEmpty()) {
            prepareAd(currentAdId)
            startLoadAd()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Log.i(TAG, "-->> onDetachedFromWindow")

        isDetached = true
        // Any ad that arrives after this point is destroyed in the loaded listener rather than
        // shown.
        destroyCurrentNativeAd()
    }

    init {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        if (binding == null) {
            // The layout is inflated without attaching to this view and then added explicitly
            // below; populateNativeAdView later registers the asset views on this root.
            binding = LayoutYrNormalNativeAdBinding.inflate(
                LayoutInflater.from(context),
                this, false
            )
        }

        binding?.root?.let {
            addView(it)
        }
    }

    private fun initAd(adId: String) {
        XLogHelper.i(TAG, "-->> initAd $adId")

        // A fresh id is made on every initAd call, and both listeners are built with it. The
        // callbacks pass the view's current id to checkIdValid, so an older loader's are ignored.
        taskId = UUID.randomUUID().toString()

        // No custom native options are set, so the SDK defaults apply.
        val adOptions = NativeAdOptions.Builder()
            .build()

        val adListener = object : AbstractAdListener(TAG, taskId) {
            override fun onAdStateChange(state: Int, arg: Any?) {
                // isDetached is read when the callback fires, not when the listener is built, so a
                // detach after loading starts suppresses the state callback.
                if (!isDetached && checkIdValid(this@YRNormalNativeAdView.taskId)) {
                    onAdStateChangeCallback?.invoke(state)
                }
            }
        }

        val nativeAdLoadedListener = object : AbstractNativeAdLoadedListener(TAG, taskId) {
            override fun onNativeAdLoaded(nativeAd: NativeAd) {
                try {
                    YRLog.i(TAG, "-->> onNativeAdLoaded isDetached $isDetached ${GoogleAdUtil.nativeAdToString(nativeAd)}")
                    if (isDetached) {
                        nativeAd.destroy()
                    } else {
                        // An ad from an older loader fails this check and is neither stored nor
                        // shown.
                        if (checkIdValid(this@YRNormalNativeAdView.taskId)) {
                            destroyCurrentNativeAd()
                            currentNativeAd = nativeAd
                            adLoader?.let {
                                // The ad is stored before this check, so while the loader still
                                // reports loading, the ad is kept in currentNativeAd but not yet
                                // bound to the layout.
                                if (!it.isLoading) {
                                    binding?.let { adBinding ->
                                        populateNativeAdView(nativeAd, adBinding)
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Errors while handling a loaded ad are only logged, so a failed ad leaves the
                    // previous state in place.
                    YRLog.i(TAG, "-->> onNativeAdLoaded exception $e")
                }
            }
        }

        // The loader is built with the view's context and the given ad unit id; the listeners
        // above carry the taskId made in this call.
        adLoader = AdLoader.Builder(context, adId)
            .forNativeAd(nativeAdLoadedListener)
            .withAdListener(adListener)
            .withNativeAdOptions(adOptions)
            .build()
    }

    fun prepareAd(adId: String?) {
        YRLog.i(TAG, "-->> prepareAd adId $adId")

        // A null or empty id returns early and keeps the previous id, task id and loader.
        if (adId.isNullOrEmpty()) {
            return
        }

        // Stored so that onAttachedToWindow can rebuild and reload after a detach.
        currentAdId = adId
        initAd(adId)
    }

    fun startLoadAd() {
        YRLog.i(TAG, "-->> startLoadAd")
        try {
            // Each request uses a 5000 ms HTTP timeout, and exceptions from loadAd are logged
            // rather than thrown.
            adLoader?.loadAd(AdRequest.Builder()
                .setHttpTimeoutMillis(5000)
                .build())
        } catch (e: Exception) {
            YRLog.i(TAG, "-->> startLoadAd exception $e")
        }
    }

    private fun populateNativeAdView(
        nativeAd: NativeAd,
        unifiedAdBinding: LayoutYrNormalNativeAdBinding
    ) {
        YRLog.i(TAG, "-->> populateNativeAdView isDetached $isDetached")
        // This is checked again here because the view can detach between the loaded callback and
        // this call.
        if (isDetached) {
            return
        }
        // Set the media view.
        unifiedAdBinding.root.mediaView = unifiedAdBinding.yrNormalNativeAdMedia

        // Set other ad assets.
        unifiedAdBinding.root.headlineView = unifiedAdBinding.yrNormalNativeAdHeadline
        unifiedAdBinding.root.bodyView = unifiedAdBinding.yrNormalNativeAdBody
        unifiedAdBinding.root.callToActionView = unifiedAdBinding.yrNormalNativeAdCallToAction
        unifiedAdBinding.root.iconView = unifiedAdBinding.yrNormalNativeAdAppIcon
        unifiedAdBinding.root.priceView = unifiedAdBinding.yrNormalNativeAdPrice
        unifiedAdBinding.root.starRatingView = unifiedAdBinding.yrNormalNativeAdStars
        unifiedAdBinding.root.storeView = unifiedAdBinding.yrNormalNativeAdStore
        unifiedAdBinding.root.advertiserView = unifiedAdBinding.yrNormalNativeAdAdvertiser

        unifiedAdBinding.yrNormalNativeAdHeadline.text = nativeAd.headline

        nativeAd.mediaContent?.let {
            unifiedAdBinding.yrNormalNativeAdMedia.setMediaContent(it)
        }

        // These assets aren't guaranteed to be in every NativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.body == null) {
            // INVISIBLE keeps the missing asset's space in the layout, whereas the icon below uses
            // GONE so its space collapses.
            unifiedAdBinding.yrNormalNativeAdBody.visibility = View.INVISIBLE
        } else {
            unifiedAdBinding.yrNormalNativeAdBody.visibility = View.VISIBLE
            unifiedAdBinding.yrNormalNativeAdBody.text = nativeAd.body
        }

        if (nativeAd.callToAction == null) {
            unifiedAdBinding.yrNormalNativeAdCallToAction.visibility = View.INVISIBLE
        } else {
            unifiedAdBinding.yrNormalNativeAdCallToAction.visibility = View.VISIBLE
            unifiedAdBinding.yrNormalNativeAdCallToAction.text = nativeAd.callToAction
        }

        if (nativeAd.icon == null) {
            unifiedAdBinding.yrNormalNativeAdAppIcon.visibility = View.GONE
        } else {
            unifiedAdBinding.yrNormalNativeAdAppIcon.setImageDrawable(nativeAd.icon?.drawable)
            unifiedAdBinding.yrNormalNativeAdAppIcon.visibility = View.VISIBLE
        }

        if (nativeAd.price == null) {
            unifiedAdBinding.yrNormalNativeAdPrice.visibility = View.INVISIBLE
        } else {
            unifiedAdBinding.yrNormalNativeAdPrice.visibility = View.VISIBLE
            unifiedAdBinding.yrNormalNativeAdPrice.text = nativeAd.price
        }

        if (nativeAd.store == null) {
            unifiedAdBinding.yrNormalNativeAdStore.visibility = View.INVISIBLE
        } else {
            unifiedAdBinding.yrNormalNativeAdStore.visibility = View.VISIBLE
            unifiedAdBinding.yrNormalNativeAdStore.text = nativeAd.store
        }

        if (nativeAd.starRating == null) {
            unifiedAdBinding.yrNormalNativeAdStars.visibility = View.INVISIBLE
        } else {
            // starRating is a Double; it is converted to Float for the rating bar, and for example
            // 4.5 shows four and a half stars.
            unifiedAdBinding.yrNormalNativeAdStars.rating = nativeAd.starRating!!.toFloat()
            unifiedAdBinding.yrNormalNativeAdStars.visibility = View.VISIBLE
        }

        if (nativeAd.advertiser == null) {
            unifiedAdBinding.yrNormalNativeAdAdvertiser.visibility = View.INVISIBLE
        } else {
            unifiedAdBinding.yrNormalNativeAdAdvertiser.text = nativeAd.advertiser
            unifiedAdBinding.yrNormalNativeAdAdvertiser.visibility = View.VISIBLE
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        unifiedAdBinding.root.setNativeAd(nativeAd)
    }

    private fun destroyCurrentNativeAd() {
        // Only destroys the ad; the reference stays in currentNativeAd until a new ad is assigned.
        currentNativeAd?.destroy()
    }
}
