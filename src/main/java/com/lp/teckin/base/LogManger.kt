/*
 * Locates the app's log folder under external files storage and maintains it: a background pass
 * deletes log files older than a day, and a listing returns the paths of earlier logs. Two lazily
 * built prefixes stamp this process's log names. Each is fixed at first read, so the current
 * session's files are recognised by prefix and kept out of both deletion and the listing. Files
 * starting with "crash" are spared from deletion but still listed.
 */
package com.lp.teckin.base

import com.mivizo.base.utils.DateTimeUtil
import com.mivizo.logger.YRLog
import com.dorbevo.common.utils.log.DorbevoLog
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.concurrent.thread

/**
 * 读取本地日志文件
 */
object LogManger {

    const val DORBEVO_DEVELOP_MODE = 0
    private const val crashLogPrefix = "crash"
    /**
     * Computed once on first access and then fixed for the process, so every later prefix check
     * compares against the same session timestamp.
     */
    val dorbevoLogPrefix: String by lazy {
        DateTimeUtil.getTimeString(
            System.currentTimeMillis(),
            "yyyy-MM-dd HH-mm-ss"
        )
    }
    /**
     * Time of day only, such as yrlog_14:05:09; the same value is passed to the logger as its
     * file-name prefix, so the filters here match the files that logger writes.
     */
    val yrLogPrefix: String by lazy {
        "yrlog_" + SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(Date())
    }

    fun getLogFileDir(): String {
        return StringBuilder().apply {
            append(TeckinApplication.get().getExternalFilesDir(null)?.absolutePath)
            append(File.separator)
            append("Victure")
            append(File.separator)
            append("log")
        }.toString()
    }

    const val TAG = "LogManger"

    /**
     * 删除规定日志
     */
    fun removeOldLog() {
        val file = File(getLogFileDir())
        if (file.exists() && file.isDirectory) {
            // Scanning and deleting run on a new thread so the caller is not blocked, and any
            // exception inside is only logged.
            thread {
                try {
                    val listFiles = file.listFiles()
                    listFiles?.forEach {
                        if (!it.name.startsWith(dorbevoLogPrefix) && !it.name.startsWith(
                                crashLogPrefix
                            ) && !it.name.startsWith(yrLogPrefix)
                        ) {
                            val day = 24 * 60 * 60 * 1000
                            val dayFileInfo = File(it.path)
                            val nowTime = Date()
                            // The cutoff is now minus 86,400,000 ms: a file last modified 25 hours
                            // ago falls below it and is deleted, while one modified 23 hours ago
                            // stays.
                            val diffTime: Long = nowTime.time - day
                            val fileTime: Long = dayFileInfo.lastModified()
                            if (fileTime < diffTime) {                //文件最后被修改的时间小于现在时间的一天
                                dayFileInfo.delete()                    //删除
                            }
                        }
                    }
                } catch (e: Exception) {
                    DorbevoLog.printStackTrace(e)
                }
            }
        } else {
            YRLog.e(TAG, "LogFileDir !file.exists()")
        }
    }

    /**
     * 获取存放在sd卡中的日志文件，不含 zip 及当前日志
     */
    fun getLogList(): MutableList<String> {
        val logFiles: MutableList<String> = mutableListOf()
        val file = File(getLogFileDir())
        // 文件夹不存在
        if (!file.exists() || !file.isDirectory) {
            YRLog.e(TAG, "!logFileDir.exists() || !file.isDirectory ")
            return logFiles
        }

        for (it in file.listFiles()) {
            YRLog.i(TAG, "--->>getLogList=${it.name}")
            if (it.exists() && !it.name.endsWith(".zip") && !it.name.startsWith(dorbevoLogPrefix) && !it.name.startsWith(
                    yrLogPrefix
                )
            ) {
                logFiles.add(it.absolutePath)
            }
        }
        return logFiles
    }

}
