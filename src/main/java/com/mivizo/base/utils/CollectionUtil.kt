/*
 * Null-tolerant static helpers for collections and list indices; @JvmStatic lets Java call them on
 * CollectionUtil directly.
 */
package com.mivizo.base.utils

import java.util.ArrayList

class CollectionUtil {

    companion object {

        @JvmStatic
        fun isEmpty(collection: Collection<*>?): Boolean {
            return collection == null || collection.isEmpty()
        }

        @JvmStatic
        fun isNotEmpty(collection: Collection<*>?): Boolean {
            return collection != null && !collection.isEmpty()
        }

        @JvmStatic
        fun isIndexSafe(index: Int, size: Int): Boolean {
            // Valid indices run from 0 to size-1, so with size 3 the values 0 to 2 pass and both 3
            // and -1 fail.
            return index >= 0 && index < size
        }

        @JvmStatic
        fun <T> size(other: List<T>?) : Int {
            return other?.size ?: 0
        }

        /**
         * @return other, if other is not null, otherwise a new empty list.
         */
        @JvmStatic
        fun <T> safeFor(other: List<T>?): List<T> {
            // A null input yields a new ArrayList on each call, whereas emptyList below returns
            // Kotlin's shared read-only empty list.
            return other ?: ArrayList<T>()
        }

        @JvmStatic
        fun <T> emptyList(): List<T> {
            return kotlin.collections.emptyList<T>()
        }

    }
}
