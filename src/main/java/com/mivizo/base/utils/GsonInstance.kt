package com.mivizo.base.utils

import com.google.gson.Gson

/**
 * The one Gson that JsonConvertUtil parses and writes with.
 */
class GsonInstance private constructor() {

    val gson: Gson = Gson()

    companion object {
        private val INSTANCE by lazy { GsonInstance() }

        @JvmStatic
        fun getInstance(): GsonInstance = INSTANCE
    }
}
