/*
 * Gives home screens a native ad overlay. Loading attaches the ad view over the whole content
 * area, wires a state listener and, when the controller supplies a native ad id, starts the load.
 * A successful load records its time, while opening the ad or pressing close removes the overlay
 * again. Subclasses need to assign advertiseView, and vc to get an id, before loading.
 */
package com.lp.teckin.device.activity

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lp.teckin.admod.vc.NativeAdViewController
import com.lp.teckin.base.BaseActivity
import com.lp.teckin.widget.AdvertiseView
import com.braderix.yradmob.base.YRAdModConfigureManager
import com.braderix.yradmob.base.updateAdRecord
import com.braderix.yradmob.widget.listener.AD_STATE_CLICKED
import com.braderix.yradmob.widget.listener.AD_STATE_LOADED
import com.braderix.yradmob.widget.listener.AD_STATE_OPENED

/**
 * 父类 HomeActivity，控制广告的展示
 */
open class BaseHomeActivity : BaseActivity() {

    var vc: NativeAdViewController? = null
    var advertiseView: AdvertiseView? = null

    fun showAdvertiseView() {
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        advertiseView?.layoutParams = params
        (findViewById<View>(android.R.id.content) as ViewGroup).addView(advertiseView)
    }

    fun hideAdvertiseView() {
        // Only detaches when the view is currently attached, so calling it while the overlay is
        // already gone does nothing.
        if (advertiseView != null && advertiseView?.parent != null) {
            ((advertiseView!!.parent) as ViewGroup).removeView(advertiseView)
        }
    }

    /**
     * SDK AD
     */
    fun loadYRNativeAdView() {
        // This guard keeps showAdvertiseView from adding a null view or touching a destroyed
        // activity.
        if (isDestroyed || advertiseView == null) return
        showAdvertiseView()

        // The listener is set before the load is started further down.
        advertiseView?.setOnAdvertiseClickListener(object : AdvertiseView.OnAdvertiseClickListener {
            override fun onAdStateChangeCallback(adCode: Int) {
                if (adCode == AD_STATE_LOADED) {
                    if (!isDestroyed) {
                        YRAdModConfigureManager.updateAdRecord(System.currentTimeMillis())
                    }
                } else if (adCode == AD_STATE_CLICKED) {
                } else if (adCode == AD_STATE_OPENED) {
                    if (!isDestroyed) {
                        hideAdvertiseView()
                    }
                }
            }

            override fun onCloseClick() {
                hideAdvertiseView()
            }

            override fun onViewClick() {
            }
        })
        vc?.apply {
            val adId = getAdId("native")
            // Without a native id the overlay stays attached, but no ad is prepared or requested.
            adId?.let {
                advertiseView?.prepareAd(it)
                advertiseView?.startLoadAd()
            }
        }
    }

    fun releaseAd() {
    }

}
