package com.mivizo.base

import com.tencent.mmkv.MMKV
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property kept in an MMKV store under the property's name; defaultValue when nothing is stored.
 */
class MMKVNullablePropertyWithDefault<V>(
    private val mmkv: MMKV,
    private val getValue: MMKV.(String) -> V?,
    private val setValue: MMKV.(String, V) -> Boolean,
    private val defaultValue: V
) : ReadWriteProperty<MMKVOwner, V> {

    override fun getValue(thisRef: MMKVOwner, property: KProperty<*>): V =
        mmkv.getValue(property.name) ?: defaultValue

    override fun setValue(thisRef: MMKVOwner, property: KProperty<*>, value: V) {
        mmkv.setValue(property.name, value)
    }
}
