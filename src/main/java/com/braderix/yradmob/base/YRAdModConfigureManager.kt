/*
 * Stores ad data in a dedicated MMKV store. It holds per-uid ad configuration as one JSON string
 * and per-day show counts as a string set. Both are delegated properties over the same shared
 * instance.
 */
package com.braderix.yradmob.base

import com.mivizo.base.MMKVNullableProperty
import com.mivizo.base.MMKVNullablePropertyWithDefault
import com.mivizo.base.MMKVOwner
import com.tencent.mmkv.MMKV

object YRAdModConfigureManager : MMKVOwner {

    val TAG = javaClass.simpleName

    /**
     * Both properties below delegate to this store, so all their reads and writes go to the MMKV
     * file opened under this ID.
     */
    override val kv : MMKV = MMKV.mmkvWithID("yradmod");

    /**
     * AD业务，缓存uid广告配置，json
     */
    var adConfigureCache: String? by MMKVNullableProperty(mmkv = kv,
            getValue = MMKV::decodeString, setValue = MMKV::encode)

    /**
     * AD业务，缓存广告展示的记录(次数)
     * adShowRecordList
     * {
     *     "utc1-1",
     *     "utc2-2",
     *     "utc3-3",
     * }
     */
    var adShowRecordList: Set<String> by MMKVNullablePropertyWithDefault(
            mmkv = kv,
            getValue = MMKV::decodeStringSet,
            setValue = MMKV::encode,
            defaultValue = emptySet()
    )
}
