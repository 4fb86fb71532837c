/*
 * Decides whether a native ad may load for one user id and times a short countdown before the
 * caller moves on to the next page. initVC must run first: it binds a Handler to the calling
 * thread's Looper and stamps the start time that the countdown window is measured from. Config
 * gating reads the cached per-uid ad configuration plus today's ad record count. UI changes go out
 * only through viewActionCallback with the action keys below. removeDelayTask keeps at most one
 * pending navigation runnable and one countdown alive.
 */
package com.lp.teckin.admod.vc

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.mivizo.base.utils.DataFormatUtil
import com.mivizo.logger.YRLog
import com.mivizo.logger.xlog.XLogHelper
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.AdapterStatus
import com.lp.teckin.admod.utils.AppAdModHelper
import com.lp.teckin.admod.utils.CountDownTask
import com.braderix.yradmob.base.YRAdModConfigureManager
import com.braderix.yradmob.base.queryAdRecordCount
import com.braderix.yradmob.base.updateAdConfigureCache
import com.braderix.yradmob.util.GoogleAdUtil
import java.util.Calendar

/**
 * Action keys sent to viewActionCallback; the update key carries the remaining seconds as an Int,
 * the other two carry null.
 */
const val AD_VIEW_ACTION_LOAD_AD_VIEW = "ad_view_action_load_ad_view"
const val AD_VIEW_ACTION_SHOW_COUNT_VIEW = "ad_view_action_show_count_view"
const val AD_VIEW_ACTION_UPDATE_COUNT_VIEW = "ad_view_action_update_count_view"

class NativeAdViewController {

    private val TAG = this::class.java.simpleName

    private var appStartTime: Long = 0
    /**
     * Null when initVC ran on a thread without a Looper, which makes startGotoNextPageTask
     * navigate at once.
     */
    private var vcHandler: Handler? = null
    private var delayTask: Runnable? = null
    private var countDownTask: CountDownTask? = null

    /**
     * Key for both the config cache and the ad id lookup, so set it before initAdMod or
     * updateAdConfigure.
     */
    var uid: String = ""
    var viewActionCallback: ((String, Any?) -> Unit)? = null

    fun initVC() {
        YRLog.i(TAG, "-->> initVC")
        val looper = Looper.myLooper()
        vcHandler = if (looper != null) Handler(looper) else null
        countDownTask = CountDownTask()
        appStartTime = System.currentTimeMillis()
    }

    fun initAdMod(context: Context, adType: String) {
        try {
            MobileAds.initialize(context) { initializationStatus ->
                initializationStatus.adapterStatusMap.onEach {
                    YRLog.i("TAG", "-->> initAdMod key ${it.key} value ${it.value.initializationState} ${it.value.description}")
                }
                // Counts as success if at least one mediation adapter reports READY.
                val isSuccess = initializationStatus.adapterStatusMap.values.any { it.initializationState == AdapterStatus.State.READY }
                YRLog.i(
                    "TAG",
                    "-->> initAdMod isSuccess $isSuccess checkLoadAdEnable ${checkLoadAdEnable(adType)} adType=$adType")
                if (isSuccess && checkLoadAdEnable(adType)) {
                    viewActionCallback?.invoke(AD_VIEW_ACTION_LOAD_AD_VIEW, null)
                }
            }
        } catch (e: Exception) {
            YRLog.i(TAG, "-->> initAd e $e")
        }
    }

    fun startGotoNextPageTask(adType: String, callback: () -> Unit) {
        // Remaining seconds of a 10 second window counted from initVC
        var delayTime = 10 - (System.currentTimeMillis() - appStartTime) / 1000
        // Elapsed time uses integer division, so 4.5 s after initVC gives 10 - 4 = 6 s, while 8 s
        // elapsed gives 2 and navigates immediately; without initVC, appStartTime is 0 and
        // delayTime is hugely negative.
        val enableCondition = delayTime >= 3 && checkLoadAdEnable(adType) && vcHandler != null
        if (!enableCondition) {
            removeDelayTask()
            callback.invoke()
            return
        }
        // Exceeds 10 only if the clock moved behind appStartTime.
        if (delayTime > 10) {
            delayTime = 10
        }
        YRLog.i(TAG, "-->> startGotoNextPageTask delayTime $delayTime")
        // Cancel any earlier task so a second call cannot navigate twice.
        removeDelayTask()
        delayTask = Runnable {
            callback.invoke()
        }
        vcHandler?.postDelayed(delayTask!!, delayTime * 1000)
        viewActionCallback?.invoke(AD_VIEW_ACTION_SHOW_COUNT_VIEW, null)
        // Shown value starts at delayTime and drops by one after each tick.
        var count = delayTime.toInt()
        countDownTask?.startCountdown(delayTime * 1000, 1000) { time: Long ->
            XLogHelper.i(TAG, "-->> startGotoNextPageTask time $time count $count")
            viewActionCallback?.invoke(AD_VIEW_ACTION_UPDATE_COUNT_VIEW, count)
            count -= 1
        }
    }

    /**
     * Cancels the pending timer and countdown, then navigates now.
     */
    fun skipGotoNextPageTask(callback: () -> Unit) {
        removeDelayTask()
        callback.invoke()
    }

    fun updateAdConfigure(adConfigure: Map<String, Any>?) {
        YRAdModConfigureManager.updateAdConfigureCache(uid, adConfigure)
    }

    fun getAdId(adType: String): String? {
        return AppAdModHelper.getAdId(uid, adType)
    }

    private fun checkLoadAdEnable(adType: String): Boolean {
        XLogHelper.i(TAG, "-->> checkLoadAdEnable uid $uid adType $adType cache ${AppAdModHelper.getAdConfig(uid, adType)}")
        val adConfig = AppAdModHelper.getAdConfig(uid, adType)
        if (adConfig != null) {
            val currentAdCount: Int = YRAdModConfigureManager.queryAdRecordCount(System.currentTimeMillis())
            val adDates: List<Double> = DataFormatUtil.parseParamAsList(adConfig, "open_date")
            val adCount: Int = DataFormatUtil.parseParamAsDouble(adConfig, "count").toInt()
            // start_time is in seconds; scaled to milliseconds to compare with currentTimeMillis.
            val adStartTime: Double = DataFormatUtil.parseParamAsDouble(adConfig, "start_time") * 1000
            val dayNum = GoogleAdUtil.getDateFieldValue(System.currentTimeMillis(), Calendar.DAY_OF_MONTH)
            XLogHelper.i(
                TAG,
                "-->> checkLoadAdEnable adDates $adDates adCount $adCount currentAdCount $currentAdCount dayNum $dayNum adStartTime $adStartTime"
            )
            XLogHelper.i(
                TAG,
                "-->> checkLoadAdEnable getAdId= ${getAdId(adType)?.isNotEmpty() == true} adCount= ${adCount == -1 || (currentAdCount < adCount)} adStartTime= ${adStartTime > 0 && System.currentTimeMillis() > adStartTime} adDates ${adDates.isEmpty() || adDates.any { it.toInt() == dayNum }}"
            )
            // A count of -1 means no daily limit, and an empty open_date list allows every day;
            // otherwise today's day of month must appear in it.
            return getAdId(adType)?.isNotEmpty() == true
                    && (adCount == -1 || (currentAdCount < adCount))
                    && adStartTime > 0
                    && System.currentTimeMillis() > adStartTime
                    && (adDates.isEmpty() || adDates.any { it.toInt() == dayNum })
        }
        // No cached config for this uid and type means ads stay off.
        return false
    }

    private fun removeDelayTask() {
        delayTask?.let {
            vcHandler?.removeCallbacks(it)
        }
        delayTask = null
        countDownTask?.cancelCountdown()
    }

}
