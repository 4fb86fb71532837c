package com.mivizo.base

import com.tencent.mmkv.MMKV
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property kept in an MMKV store under the property's name; null when nothing is stored.
 */
class MMKVNullableProperty<V>(
    private val mmkv: MMKV,
    private val getValue: MMKV.(String) -> V?,
    private val setValue: MMKV.(String, V?) -> Boolean
) : ReadWriteProperty<MMKVOwner, V?> {

    override fun getValue(thisRef: MMKVOwner, property: KProperty<*>): V? =
        mmkv.getValue(property.name)

    override fun setValue(thisRef: MMKVOwner, property: KProperty<*>, value: V?) {
        mmkv.setValue(property.name, value)
    }
}
