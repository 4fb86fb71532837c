/*
 * Adds a YRLog extension that logs a lazily built message at info level and discards any exception
 * thrown.
 */
@file:JvmName("GoogleAdUtilKt")

package com.braderix.yradmob.util

import com.mivizo.logger.YRLog
import com.mivizo.logger.xlog.XLogHelper

fun YRLog.si(tag: String, lazyMsg: () -> Any?) {
    try {
        XLogHelper.i(tag, lazyMsg().toString())
    } catch (e: Exception) {
    }
}
