/*
 * Turns a YRLogConfigure into calls on the xlog Builder from XLogHelper.create, and build() runs
 * after every setter. When the configuration is null or lacks a cache or log path, init builds
 * with the builder's defaults and ignores the other fields. String options are applied only when
 * non-empty, so empty values keep the defaults. Numeric and boolean options are always passed
 * through.
 */
package com.mivizo.logger

import android.content.Context
import com.mivizo.logger.xlog.Builder
import com.mivizo.logger.xlog.LogLevel
import com.mivizo.logger.xlog.LogModel
import com.mivizo.logger.xlog.XLogHelper

object YRLogManager {

    fun init(context: Context, configure: YRLogConfigure?) {
        if (!checkLogConfigureValid(configure)) {
            XLogHelper.create(context).build()
            return
        }
        val builder: Builder = XLogHelper.create(context)
        configure?.apply {
            tag?.apply {
                if (!isEmpty()) {
                    builder.setTag(tag ?: "")
                }
            }
            builder.setDebug(debug)
            builder.setConsoleLogOpen(consoleLogOpen)
            builder.setOneFileEveryday(oneFileEveryday)
            cachePath?.apply {
                if (!isEmpty()) {
                    builder.setCachePath(cachePath ?: "")
                }
            }
            logPath?.apply {
                if (!isEmpty()) {
                    builder.setLogPath(logPath ?: "")
                }
            }
            namePreFix?.apply {
                if (!isEmpty()) {
                    builder.setNamePreFix(namePreFix ?: "")
                }
            }
            // Only the Sync model's integer selects Sync; any other value, including unknown ones,
            // falls back to Async.
            val logModel = model.let {
                if (it == LogModel.Sync.model) {
                    LogModel.Sync
                } else {
                    LogModel.Async
                }
            }
            builder.setModel(logModel)
            builder.setMaxFileSize(maxFileSize)
            // The raw integer from the configuration is mapped to a LogLevel before it reaches the
            // builder.
            val newLevel = convertLogLevel(logLevel)
            builder.setLogLevel(newLevel)
            pubKey?.apply {
                if (!isEmpty()) {
                    builder.setPubKey(pubKey ?: "")
                }
            }
            builder.setMaxAliveTime(maxAliveTime)
            builder.setCacheDays(cacheDays)
        }
        builder.build()
    }

    /**
     * Compares the integer against each LogLevel's level field in turn and returns the first
     * match; a value that matches none, such as an out-of-range number, becomes LEVEL_NONE.
     */
    private fun convertLogLevel(level: Int): LogLevel {
        return if (level == LogLevel.LEVEL_ALL.level) {
            LogLevel.LEVEL_ALL
        } else if (level == LogLevel.LEVEL_VERBOSE.level) {
            LogLevel.LEVEL_VERBOSE
        } else if (level == LogLevel.LEVEL_INFO.level) {
            LogLevel.LEVEL_INFO
        } else if (level == LogLevel.LEVEL_DEBUG.level) {
            LogLevel.LEVEL_DEBUG
        } else if (level == LogLevel.LEVEL_WARNING.level) {
            LogLevel.LEVEL_WARNING
        } else if (level == LogLevel.LEVEL_ERROR.level) {
            LogLevel.LEVEL_ERROR
        } else if (level == LogLevel.LEVEL_FATAL.level) {
            LogLevel.LEVEL_FATAL
        } else {
            LogLevel.LEVEL_NONE
        }

    }

    /**
     * A false result sends init down the default-build path.
     */
    private fun checkLogConfigureValid(configure: YRLogConfigure?): Boolean {
        return (configure != null
                && configure.cachePath.isNotEmpty()
                && configure.logPath.isNotEmpty())
    }
}
