/*
 * Provides file-system helpers built on java.io.File for creating directories, copying, moving and
 * recursively deleting files, locating the app's external files directory, reading and writing
 * text, and computing an MD5 hex digest. moveFile is copyFile followed by a delete. Both use
 * isSameFile to skip work when the source and the destination resolve to one file. Most errors are
 * caught and printed, so callers get false or null instead of an exception.
 */
package com.mivizo.base.utils

import android.content.Context
import android.text.TextUtils
import com.mivizo.logger.YRLog
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.security.MessageDigest

object YRFileManager {
    val TAG: String = this::class.java.simpleName

    /**
     * Missing parent directories are created too, and the absolute path is returned whether or not
     * mkdirs succeeded.
     */
    fun createDirectoryWithPath(dir: String?): String {
        val file = File(dir)
        if (!file.exists()) {
            file.mkdirs()
        }
        return file.absolutePath
    }

    /**
     * The path is created as a directory, not as an empty file, so getCacheDir gets back a
     * directory.
     */
    fun createFileWithPath(path: String?): File {
        val file = File(path)
        if (!file.exists()) {
            file.mkdirs()
        }
        return file
    }

    /**
     * Copies the source into targetPath under its own name, creating targetPath first; a missing
     * source returns true without copying, and any exception yields false.
     */
    fun copyFile(srcFilePath: String?, targetPath: String?): Boolean {
        try {
            val dirFile = File(targetPath)
            if (!dirFile.exists()) {
                dirFile.mkdirs()
            }
            val srcFile = File(srcFilePath)
            if (srcFile.exists()) {
                // Opening a FileOutputStream on the source itself would truncate it before it is
                // read, so this case returns early.
                if (isSameFile(srcFile, targetPath)) {
                    return true
                }
                FileInputStream(srcFilePath).use { inputStream: InputStream ->
                    val output = "$targetPath${File.separator}${srcFile.name}"
                    FileOutputStream(output).use { fileOutputStream ->
                        val bytes = ByteArray(1024)
                        var length: Int
                        while (inputStream.read(bytes).also { length = it } != -1) {
                            fileOutputStream.write(bytes, 0, length)
                        }
                        fileOutputStream.flush()
                    }
                }
                return true
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * The source is deleted only when copyFile reports success, so a failed copy leaves it in
     * place.
     */
    fun moveFile(srcFilePath: String?, targetPath: String?) {
        val srcFile = File(srcFilePath)
        if (srcFile.exists()) {
            if (isSameFile(srcFile, targetPath)) {
                return
            }
            val result = copyFile(srcFilePath, targetPath)
            if (result) {
                deleteFile(srcFilePath)
            }
        }
    }

    fun deleteFile(filePath: String?): Boolean {
        return if (TextUtils.isEmpty(filePath)) false else deleteFile(File(filePath))
    }

    /**
     * Canonical paths make differently written paths to one file equal; for example, source
     * /a/b.txt with target /a/. gives /a/b.txt on both sides.
     */
    private fun isSameFile(srcFile: File, targetPath: String?): Boolean {
        return try {
            File("$targetPath${File.separator}${srcFile.name}").canonicalPath == srcFile.canonicalPath
        } catch (e: Exception) {
            false
        }
    }

    /**
     * A null or missing file gives false, and a plain file returns File.delete's result; a
     * directory is emptied and removed through deleteDirectoryFiles, and the method then returns
     * false.
     */
    fun deleteFile(file: File?): Boolean {
        try {
            if (file == null || !file.exists()) {
                return false
            }
            if (!file.isDirectory) {
                return file.delete()
            }

            deleteDirectoryFiles(file)
        } catch (e: Exception) {
            e.printStackTrace();
        }
        return false
    }

    /**
     * Children are deleted depth-first before the directory itself, because File.delete removes
     * only empty directories.
     */
    private fun deleteDirectoryFiles(directory: File?) {
        if (directory != null && directory.exists() && directory.isDirectory) {
            if (directory.exists() && directory.isDirectory) {
                for (child in directory.listFiles()) {
                    if (child.isFile) {
                        child.delete()
                    } else if (child.isDirectory) {
                        deleteDirectoryFiles(child)
                    }
                }
            }
            directory.delete()
            return
        }
        YRLog.d(TAG, "deleteFileByDirectory directory is null")
    }

    /**
     * Resolves to <external files dir>/<account>/Cache and creates it as a directory.
     */
    fun getCacheDir(context: Context?, account: String): File {
        return createFileWithPath("${getPrivateLocalRootSavePathDir(context, account)}${File.separator}Cache")
    }

    fun getPrivateLocalRootSavePathDir(context: Context?, dir: String): String {
        var path = ""
        // A null context yields an empty path, as does an exception from getExternalFilesDir.
        if (context == null) {
            path = ""
        } else {
            var root: File? = null
            try {
                root = context.getExternalFilesDir("")
                path = "${root?.absolutePath}${File.separator}${dir}"
            } catch (e: Exception) {
                YRLog.d(TAG, e.toString())
                e.printStackTrace()
            }
        }
        return path
    }

    fun writeTextWithFilePath(filePath: String, content: String) {
        val file = File(filePath)
        file.writeText(content)
    }

    /**
     * An empty path returns an empty string without reading, while a nonexistent file makes
     * readText throw.
     */
    fun readTextWithFilePath(filePath: String): String {
        if (filePath.isEmpty()) {
            return ""
        }
        val file = File(filePath)
        return file.readText()
    }

    /**
     * Streams the file through MD5 in 1024-byte chunks and returns the 32-character lowercase hex
     * digest; a null or empty path or a read error returns null.
     */
    fun getFileMD5(path: String?): String? {
        if (path == null || path.isEmpty()) {
            return null
        }
        val buffer = ByteArray(1024)
        var digest: MessageDigest? = null
        var fis: FileInputStream? = null
        try {
            digest = MessageDigest.getInstance("MD5")
            val file = File(path)
            fis = FileInputStream(file)
            var len: Int
            while (fis.read(buffer).also { len = it } != -1) {
                digest.update(buffer, 0, len)
            }
            return bytesToHexString(digest.digest())
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            fis?.close()
        }
        return null
    }

    /**
     * Each byte is masked to 0..255 and written as two lowercase hex digits, so -1 becomes ff and
     * 10 becomes 0a; an empty array returns null and a null array returns an empty string.
     */
    fun bytesToHexString(src: ByteArray?): String? {
        val stringBuilder = StringBuilder("")
        if (src?.isEmpty() == true) {
            return null
        }
        if (src != null) {
            for (i in src.indices) {
                val v = src[i].toInt() and 0xFF
                val hv = Integer.toHexString(v)
                if (hv.length == 1) {
                    stringBuilder.append(0)
                }
                stringBuilder.append(hv)
            }
        }
        return stringBuilder.toString()
    }
}
