/*
 * Reads this app's version code and name from PackageManager, reports the device's OS release,
 * model and brand from Build, and compares dotted version strings part by part. The version
 * getters return -1 or null instead of throwing when the package lookup fails.
 */
package com.mivizo.base.utils

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import com.dylanc.longan.application
import kotlin.math.min

object YRBundleShortVersion {

    /**
     * Looks up this app's own package info. On NameNotFoundException it prints the stack trace and
     * returns -1.
     */
    val apVersionCode: Int
        get() {
            val packageManager: PackageManager = application.packageManager
            try {
                val packageInfo: PackageInfo = packageManager.getPackageInfo(application.packageName, 0)
                return packageInfo.versionCode
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            return -1
        }

    /**
     * Same lookup as apVersionCode, but it falls back to null.
     */
    val apVersion: String?
        get() {
            val packageManager: PackageManager = application.packageManager
            try {
                val packageInfo: PackageInfo = packageManager.getPackageInfo(application.packageName, 0)
                return packageInfo.versionName
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            return null
        }

    val systemVersion: String
        get() = Build.VERSION.RELEASE

    val deviceModel: String
        get() = Build.MODEL

    val deviceBrand: String
        get() = Build.BRAND

    /**
     * 比较2个版本号大小
     * @param version1 String, version2 String
     * @return Int
     *
     * version1 < version2 返回 -1
     * version1 == version2 返回 0
     * version1 > version2 返回 1
     */
    fun compareVersion(version1: String, version2: String): Int {
        // Exact equality is checked before trimming, so strings that differ only in surrounding
        // spaces go on to the part-by-part comparison.
        if (version1 == version2) return 0

        // A trailing dot produces an empty last part, which the tail loops skip as blank.
        val versionArr1 = version1.trim().split(".")
        val versionArr2 = version2.trim().split(".")

        var index = 0
        //相同位置版本号相比较，位数不同的在后面补0
        val minLen = min(versionArr1.size, versionArr2.size)
        var diff = 0

        while (index < minLen) {
            // 非数字的版本号按字符串比较
            diff = try {
                versionArr1[index].toInt() - versionArr2[index].toInt()
            } catch (ex: NumberFormatException) {
                versionArr1[index].compareTo(versionArr2[index])
            }
            if (diff != 0) break
            index++
        }
        // With an equal common prefix, the longer version's extra parts decide. Any positive or
        // non-numeric extra part makes that side larger, while zeros and blanks are ignored, so
        // "1.2" against "1.2.0" gives 0 and "1.2" against "1.2.1" gives -1.
        if (diff == 0) {
            if (versionArr1.size > minLen) {
                for (i in index until versionArr1.size) {
                    try {
                        if (versionArr1[i].isBlank()) continue

                        //出现非数字的版本号，那么对于版本号加法运算来说没意义，当成大于0即可
                        if (versionArr1[i].toInt() > 0) {
                            return 1
                        }
                    } catch (ex: NumberFormatException) {
                        return 1
                    }
                }
            }

            if (versionArr2.size > minLen) {
                for (i in index until versionArr2.size) {
                    try {
                        if (versionArr2[i].isBlank()) continue
                        if (versionArr2[i].toInt() > 0) return -1

                    } catch (ex: NumberFormatException) {
                        return -1
                    }
                }
            }
            return 0
        } else {
            // Only the sign of diff matters: "1.10" against "1.9" gives a diff of 1 and returns 1.
            return if (diff > 0) {
                1
            } else {
                -1
            }
        }
    }


}
