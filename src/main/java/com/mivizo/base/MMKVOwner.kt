package com.mivizo.base

import com.tencent.mmkv.MMKV

/**
 * An object whose properties are kept in the MMKV store it names.
 */
interface MMKVOwner {
    val kv: MMKV
}
