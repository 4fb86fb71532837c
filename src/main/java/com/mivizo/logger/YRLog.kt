package com.mivizo.logger

import com.mivizo.logger.xlog.XLogHelper

/**
 * The app's logger: each level goes to XLogHelper, which writes the line to the log file and, when
 * the console is open, to logcat.
 */
object YRLog {

    fun d(tag: String, msg: String) {
        XLogHelper.d(tag, msg)
    }

    fun i(tag: String, msg: String) {
        XLogHelper.i(tag, msg)
    }

    fun e(tag: String, msg: String) {
        XLogHelper.e(tag, msg)
    }
}
