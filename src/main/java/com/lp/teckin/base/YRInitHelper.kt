/*
 * Sets up shared infrastructure at startup. MMKV is initialised only when it has no root directory
 * yet. The logger is configured to write into the shared log folder with the session prefix before
 * stale logs are pruned.
 */
package com.lp.teckin.base

import android.content.Context
import com.mivizo.logger.YRLog
import com.mivizo.logger.YRLogConfigure
import com.mivizo.logger.YRLogManager
import com.tencent.mmkv.MMKV

/**
 * 通用业务组件初始化
 */
object YRInitHelper {
    private val TAG = this.javaClass.simpleName

    fun checkMMKVInit(context: Context) {
        try {
            YRLog.i(TAG, "checkMMKVInit root dir ${MMKV.getRootDir()}")
            val rootDir = MMKV.getRootDir()
            // A null or empty root dir is taken to mean MMKV has not been initialised; otherwise
            // initialisation is skipped, and any exception is caught and logged.
            if (rootDir.isNullOrEmpty()) {
                MMKV.initialize(context)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            YRLog.i(TAG, "checkMMKVInit fail")
        }
    }

    fun initYRLoggerSDK(context: Context, isDebug: Boolean = false) {
        val logCachePath = context.filesDir.absolutePath
        val logFilePath = LogManger.getLogFileDir()
        val logConfig = YRLogConfigure().apply {
            setTag("YRLogger")
            setDebug(isDebug)
            setConsoleLogOpen(isDebug)
            setOneFileEveryday(false)
            setDefCachePath(logCachePath)
            setCachePath(logCachePath)
            setLogPath(logFilePath)
            setNamePreFix(LogManger.yrLogPrefix)
            setModel(0) //0：文件存储  1：网络存储
            // 10 × 1024 × 1024 = 10,485,760 bytes per log file.
            setMaxFileSize(1024 * 1024 * 10L) // byte
            setLogLevel(0) // 日志输出等级
            setPubKey("") // 加密公钥
            setMaxAliveTime(3) // 每个日志文件最多存在 3天, 过去删除
            setCacheDays(0) // 缓存 0天
        }
        YRLogManager.init(context, logConfig)
        YRLog.i("YRLogManager", "YRLogManager.init() ok")

        // Runs after init, so pruning skips names with the same yrLogPrefix and leaves this
        // session's logger files in place.
        LogManger.removeOldLog()
    }

    var YRBusinessParameterListener: ((Map<String, Any>) -> Unit)? = null
}
