/*
 * A LinearLayout that inflates a native-ad layout, loads a Google native ad for an ad unit id, and
 * fills the layout's asset views with it. Callers first call prepareAd, which builds a fresh
 * AdLoader tagged with a new taskId, and then call startLoadAd to send the request. Attaching to
 * and detaching from the window drive the lifecycle. Detaching marks the view as detached and
 * destroys the shown ad, and reattaching rebuilds the loader and reloads the last id. Listener
 * callbacks are dropped while the view is detached or when checkIdValid rejects the view's current
 * taskId.
 */
package com.braderix.yradmob.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.mivizo.logger.xlog.XLogHelper
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.braderix.yradmob.databinding.LayoutNativeAdBinding
import com.braderix.yradmob.widget.listener.AbstractAdListener
import com.braderix.yradmob.widget.listener.AbstractNativeAdLoadedListener
import java.util.UUID

class NormalNativeAdView : LinearLayout {

    constructor(context: Context) : this(context, null)
    /**
     * The one-argument constructor delegates here, so the layout is inflated once per instance.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    private val TAG = this.javaClass.simpleName
    private var binding: LayoutNativeAdBinding? = null

    /**
     * Starts true, so callbacks are ignored until the view is first attached.
     */
    private var isDetached = true
    private var currentNativeAd: NativeAd? = null
    /**
     * Holds the last non-empty id given to prepareAd. While it is empty, attaching does not
     * trigger a load.
     */
    private var currentAdId = ""

    /**
     * Inflates without attaching to this parent, then adds the root as a child. The null check
     * stops a second inflation.
     */
    private fun initView(context: Context, attrs: AttributeSet?) {
        if (binding == null) {
            binding = LayoutNativeAdBinding.inflate(LayoutInflater.from(context), this, false)
        }
        binding?.root?.let {
            addView(it)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        XLogHelper.i(TAG,"-->> onAttachedToWindow")
        isDetached = false
        // Reloading after reattachment gives the loader a new taskId, so listeners from the
        // earlier load are checked against a different id.
        if (!currentAdId.isNullOrEmpty()) {
            prepareAd(currentAdId)
            startLoadAd()
        }

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        XLogHelper.i(TAG,"-->> onDetachedFromWindow")
        isDetached = true
        // An in-flight load is not cancelled here, so its callbacks depend on isDetached to stop.
        destroyCurrentNativeAd()
    }

    /**
     * Receives state codes from the ad listener, but only while attached and only for the current
     * taskId.
     */
    var onAdStateChangeCallback: ((state: Int) -> Unit)? = null

    private var adLoader: AdLoader? = null

    private var taskId = ""

    @Suppress("DEPRECATION")
    private fun initAd(adId: String) {
        XLogHelper.i(TAG,"-->> initAd $adId")
        // Generating a new UUID for each loader keeps callbacks from earlier loaders apart from
        // the newest one.
        taskId = UUID.randomUUID().toString()
        val adOptions =
            NativeAdOptions.Builder().build()
        val adListener = object: AbstractAdListener(TAG, taskId) {
            override fun onAdStateChange(state: Int, any: Any?) {
                if (isDetached) {
                    return
                }
                // The view's taskId is read when the callback runs, so a later prepareAd changes
                // what this listener is compared against.
                if (!checkIdValid(this@NormalNativeAdView.taskId)) {
                    return
                }
                onAdStateChangeCallback?.invoke(state)
            }
        }

        val nativeAdLoadedListener = object: AbstractNativeAdLoadedListener(TAG, taskId) {
            override fun onNativeAdLoaded(nativeAd: NativeAd) {
                XLogHelper.i(TAG,"-->> onNativeAdLoaded isDetached ${isDetached}")
                // An ad that arrives after detachment is destroyed right away, because nothing
                // would ever show or release it.
                if (isDetached) {
                    nativeAd.destroy()
                    return
                }
                if (!checkIdValid(this@NormalNativeAdView.taskId)) {
                    return
                }
                // The previously held ad is released before it is replaced, so only one loaded ad
                // is kept.
                destroyCurrentNativeAd()
                currentNativeAd = nativeAd
                // The ad is shown only once the loader reports it is no longer loading. If
                // isLoading is still true, the ad is stored but not displayed.
                if (adLoader?.isLoading == false) {
                    binding?.let { populateNativeAdView(nativeAd, it) }
                }
            }
        }

        // Building the loader sends no request; startLoadAd must follow. Calling startLoadAd
        // before any prepareAd does nothing, because adLoader is still null.
        adLoader = AdLoader.Builder(context, adId)
            .forNativeAd(nativeAdLoadedListener)
            .withAdListener(adListener)
            .withNativeAdOptions(adOptions)
            .build()

    }

    /**
     * A null or empty id leaves the existing loader and currentAdId unchanged.
     */
    fun prepareAd(adId: String?) {
        XLogHelper.i(TAG,"-->> prepareAd adId $adId")
        if (adId.isNullOrEmpty()) {
            return
        }

        currentAdId = adId
        initAd(adId)
    }

    fun startLoadAd() {
        XLogHelper.i(TAG,"-->> startLoadAd")
        // Each call builds a new request with a 5000 ms HTTP timeout and uses whichever loader was
        // built last.
        val adRequest =  AdRequest.Builder()
            //设置广告请求超时时间：5秒
            .setHttpTimeoutMillis(5000)
            .build()

        adLoader?.loadAd(adRequest)
    }

    private fun populateNativeAdView(
        nativeAd: NativeAd,
        unifiedAdBinding: LayoutNativeAdBinding
    ) {

        XLogHelper.i(TAG,"-->> populateNativeAdView isDetached $isDetached")
        if (isDetached) {
            return
        }

        // Set the media view.
        val adView = unifiedAdBinding.root
        // Asset views are registered on the NativeAdView root before setNativeAd so the SDK knows
        // which views show which asset.
        adView.mediaView = unifiedAdBinding.adMedia

        // Set other ad assets.
        adView.headlineView = unifiedAdBinding.adHeadline
        adView.bodyView = unifiedAdBinding.adBody
        adView.callToActionView = unifiedAdBinding.adCallToAction
        adView.iconView = unifiedAdBinding.adAppIcon
        adView.priceView = unifiedAdBinding.adPrice
        adView.starRatingView = unifiedAdBinding.adStars
        adView.storeView = unifiedAdBinding.adStore
        adView.advertiserView = unifiedAdBinding.adAdvertiser

        unifiedAdBinding.adHeadline.text = nativeAd.headline

        nativeAd.mediaContent?.let { unifiedAdBinding.adMedia.mediaContent = it }

        // These assets aren't guaranteed to be in every NativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.body == null) {
            // Missing text assets are made INVISIBLE so they keep their layout space, whereas a
            // missing icon is made GONE and frees its space.
            unifiedAdBinding.adBody.visibility = View.INVISIBLE
        } else {
            unifiedAdBinding.adBody.visibility = View.VISIBLE
            unifiedAdBinding.adBody.text = nativeAd.body
        }

        if (nativeAd.callToAction == null) {
            unifiedAdBinding.adCallToAction.visibility = View.INVISIBLE
        } else {
            unifiedAdBinding.adCallToAction.visibility = View.VISIBLE
            unifiedAdBinding.adCallToAction.text = nativeAd.callToAction
        }

        if (nativeAd.icon == null) {
            unifiedAdBinding.adAppIcon.visibility = View.GONE
        } else {
            unifiedAdBinding.adAppIcon.setImageDrawable(nativeAd.icon?.drawable)
            unifiedAdBinding.adAppIcon.visibility = View.VISIBLE
        }

        if (nativeAd.price == null) {
            unifiedAdBinding.adPrice.visibility = View.INVISIBLE
        } else {
            unifiedAdBinding.adPrice.visibility = View.VISIBLE
            unifiedAdBinding.adPrice.text = nativeAd.price
        }

        if (nativeAd.store == null) {
            unifiedAdBinding.adStore.visibility = View.INVISIBLE
        } else {
            unifiedAdBinding.adStore.visibility = View.VISIBLE
            unifiedAdBinding.adStore.text = nativeAd.store
        }

        if (nativeAd.starRating == null) {
            unifiedAdBinding.adStars.visibility = View.INVISIBLE
        } else {
            // starRating is a Double and is converted to Float for the rating view.
            unifiedAdBinding.adStars.rating = nativeAd.starRating!!.toFloat()
            unifiedAdBinding.adStars.visibility = View.VISIBLE
        }

        if (nativeAd.advertiser == null) {
            unifiedAdBinding.adAdvertiser.visibility = View.INVISIBLE
        } else {
            unifiedAdBinding.adAdvertiser.text = nativeAd.advertiser
            unifiedAdBinding.adAdvertiser.visibility = View.VISIBLE
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd)

        // Get the video controller only when the ad has a video asset.
        val vc = nativeAd.mediaContent?.takeIf { it.hasVideoContent() }?.videoController

        // The callback only calls the default onVideoEnd, so the end of a video has no extra
        // effect here.
        vc?.videoLifecycleCallbacks =
            object : VideoController.VideoLifecycleCallbacks() {
                override fun onVideoEnd() {
                    super.onVideoEnd()
                }
            }
    }

    private fun destroyCurrentNativeAd() {
        // Does nothing when no ad has been stored.
        currentNativeAd?.destroy()
    }

}
