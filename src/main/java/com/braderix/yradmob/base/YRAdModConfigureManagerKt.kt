/*
 * Adds cache operations to the manager. Per-uid ad configuration is one JSON map keyed by uid, and
 * each update or removal re-encodes and rewrites the whole map. Daily show counts are
 * "dayStart-count" strings in a set. updateAdRecord reads the current count through
 * queryAdRecordCount, then replaces that day's entry with the count plus one.
 */
@file:JvmName("YRAdModConfigureManagerKt")

package com.braderix.yradmob.base

import com.mivizo.base.utils.DataFormatUtil
import com.mivizo.base.utils.DateTimeUtil
import com.mivizo.base.utils.JsonConvertUtil
import com.mivizo.logger.YRLog
import com.google.gson.reflect.TypeToken

fun YRAdModConfigureManager.updateAdConfigureCache(uid: String, adConfigure: Map<String,Any>?) {
    if (uid.isEmpty()) {
        return;
    }
    val adConfigureCacheMap = queryAdConfigureCache()
    // With no cached map a new one is started, so the first update creates the JSON; a null
    // adConfigure is stored as an empty map.
    val mutableConfigMap = adConfigureCacheMap?.toMutableMap() ?: mutableMapOf()
    mutableConfigMap[uid] = adConfigure ?: emptyMap()
    adConfigureCache = JsonConvertUtil.convertToJson(mutableConfigMap)
    YRLog.i(TAG, "-->> updateAdConfigureCache \n $adConfigureCache")
}

fun YRAdModConfigureManager.removeAdConfigureCache(uid: String) {
    if (uid.isEmpty()) {
        return
    }
    val adConfigureCacheMap = queryAdConfigureCache()
    // Nothing is written when there is no cached map or the uid is not in it.
    val mutableConfigMap = adConfigureCacheMap?.toMutableMap() ?: return
    if (mutableConfigMap.containsKey(uid)) {
        mutableConfigMap.remove(uid)
        adConfigureCache = JsonConvertUtil.convertToJson(mutableConfigMap)
    }
}

fun YRAdModConfigureManager.queryAdConfigureCache(): Map<String, Map<String,Any>>? {
    YRLog.i(TAG, "-->> queryAdConfigureCache adConfigureCache\n $adConfigureCache")
    // The result is nullable, and every caller here treats null as having no cache.
    return JsonConvertUtil.convertData(adConfigureCache, object : TypeToken<Map<String, Map<String,Any>>>(){})
}

fun YRAdModConfigureManager.queryAdConfigureCache(uid: String): Map<String,Any>? {
    if (uid.isEmpty()) {
        return null
    }
    return queryAdConfigureCache()?.get(uid)
}

/**
 *
 * @return Int 指定日期(UTC当天)广告已展示的次数
 */
fun YRAdModConfigureManager.queryAdRecordCount(date: Long): Int {
    YRLog.i(TAG, "-->> queryAdRecordCount adShowRecordList\n $adShowRecordList")
    var showCount = 0
    for (item in adShowRecordList) {
        val list = item.split("-")
        var findItem = false
        if (list.size == 2) {
            // Milliseconds are dropped before taking the UTC day start (1500 becomes 1000), the
            // same as in updateAdRecord, so the keys match; the first matching entry wins.
            findItem = DataFormatUtil.parseLong(list[0]) == DateTimeUtil.getUtcDayStartTimeStamp(date / 1000 * 1000)
            if (findItem) {
                showCount = DataFormatUtil.parseInt(list[1])
                break
            }
        }
    }
    return showCount
}

fun YRAdModConfigureManager.updateAdRecord(date: Long) : Boolean{
    val showCount = queryAdRecordCount(date)
    val nowCount = showCount+1
    val utcDayStartTimeStamp = DateTimeUtil.getUtcDayStartTimeStamp(date / 1000 * 1000)
    // Removes empty strings and every entry for this day, keeping other days, so the set ends with
    // one entry for the day.
    val newRecordList = adShowRecordList.filter {
        !it.isEmpty() && !it.startsWith("$utcDayStartTimeStamp-")
    }
    val newRecordSet = newRecordList.toMutableSet()
    newRecordSet.add("$utcDayStartTimeStamp-$nowCount")
    adShowRecordList = newRecordSet
    return true
}
