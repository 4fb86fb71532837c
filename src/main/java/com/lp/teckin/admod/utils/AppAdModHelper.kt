/*
 * Reads and writes per-user ad configuration held by YRAdModConfigureManager's cache. A stored
 * configuration is a map whose "data" entry is a list of per-type maps. getAdConfig scans that
 * list for the entry whose ad_type matches, and getAdId reads the ad_id string from that entry.
 * createAdConfigure builds two sample AdModInfoModel entries for testing.
 */
package com.lp.teckin.admod.utils

import com.mivizo.base.utils.DataFormatUtil
import com.lp.teckin.admod.api.AdModInfoModel
import com.lp.teckin.admod.constants.AD_TYPE_OPEN_APPLICATION
import com.lp.teckin.admod.constants.AD_TYPE_SMART_BANNER
import com.lp.teckin.admod.constants.PARAM_KEY_AD_IDS
import com.lp.teckin.admod.constants.PARAM_KEY_AD_TYPE
import com.lp.teckin.admod.constants.PARAM_KEY_DATA
import com.braderix.yradmob.base.YRAdModConfigureManager
import com.braderix.yradmob.base.queryAdConfigureCache
import com.braderix.yradmob.base.updateAdConfigureCache

object AppAdModHelper {
    fun updateAdConfigureCache(uid: String, adConfigure: Map<String, Any>?) {
        YRAdModConfigureManager.updateAdConfigureCache(uid, adConfigure)
    }

    /**
     * Returns null when no matching entry exists; otherwise it returns whatever parseParamAsString
     * yields for the ad_id key.
     */
    fun getAdId(uid: String, adType: String): String? {
        val configure = getAdConfig(uid, adType)
        return configure?.let { DataFormatUtil.parseParamAsString(it, PARAM_KEY_AD_IDS) }
    }

    fun getAdConfig(uid: String, adType: String): Map<String, Any>? {
        // An empty uid or ad type returns null without querying the cache.
        if (uid.isEmpty()) {
            return null
        }
        if (adType.isEmpty()) {
            return null
        }
        val adConfigureCache = YRAdModConfigureManager.queryAdConfigureCache(uid)
        adConfigureCache?.let {
            val listData = DataFormatUtil.parseParamAsList<Any?>(adConfigureCache, PARAM_KEY_DATA)
            var adConfig: Map<String, Any>? = null
            var adTypeItem: Map<*, *>
            for (item in listData) {
                // Null list entries are skipped.
                adTypeItem = item as Map<*, *>? ?: continue
                // The comparison uses equals, so the stored value must be a String equal to
                // adType, and the first match wins: with entries smart_banner then native, asking
                // for native returns the second map.
                if (adTypeItem[PARAM_KEY_AD_TYPE] == adType) {
                    adConfig = item as Map<String, Any>
                    break
                }
            }
            return adConfig
        }
        return null
    }

    /**
     * 模拟：广告配置数据
     */
    fun createAdConfigure(): List<AdModInfoModel> {
        //开屏应用，过期状态
        val testAdModInfo1 = AdModInfoModel(
            ad_id = "ca-app-pub-0000000000000000/0000000000",
            ad_type = AD_TYPE_OPEN_APPLICATION,
            open_date = listOf(19,20,16,23,28),
            count = 300,
            start_time = System.currentTimeMillis() / 1000L - 86400L
        )
        //智能广告，有效状态
        val testAdModInfo2 = AdModInfoModel(
            ad_id = "ca-app-pub-3940256099942544/9214589741",
            ad_type = AD_TYPE_SMART_BANNER,
            open_date = listOf(2,3,19,23,31),
            count = 300,
            start_time = System.currentTimeMillis() / 1000L + 86400L
        )
        // start_time is in seconds: the first entry starts one day (86400 s) in the past and the
        // second one day ahead.
        return listOf(testAdModInfo1,testAdModInfo2)
    }
}
