package com.lp.teckin.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.lp.teckin.base.TeckinApplication;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Where the app keeps its files: logs, per-account caches and camera thumbnails, all under the
 * app's own storage.
 */
public class FileUtil {

    /**
     * Log files older than this are deleted by deleteSDCardExpiredLog.
     */
    private static final long LOG_KEEP_MILLIS = 7L * 24 * 60 * 60 * 1000;

    public static String getLogFolder(Context context) {
        File dir = new File(context.getExternalFilesDir(null) != null ? context.getExternalFilesDir(null) : context.getFilesDir(), "log");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * A new log file path for this run, named by its start time.
     */
    public static String createLogFilePath(Context context) {
        String name = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US).format(new Date()) + ".log";
        return getLogFolder(context) + File.separator + name;
    }

    public static List<File> getLogFiles(Context context) {
        List<File> logs = new ArrayList<>();
        File[] files = new File(getLogFolder(context)).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && file.getName().endsWith(".log")) {
                    logs.add(file);
                }
            }
        }
        return logs;
    }

    public static void deleteSDCardExpiredLog(Context context) {
        long oldest = System.currentTimeMillis() - LOG_KEEP_MILLIS;
        for (File file : getLogFiles(context)) {
            if (file.lastModified() < oldest) {
                file.delete();
            }
        }
    }

    public static boolean deleteFile(File file) {
        return file != null && file.exists() && file.delete();
    }

    /**
     * Deletes the folder and all it holds.
     */
    public static void delelteFolder(String path) {
        deleteRecursively(new File(path));
    }

    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    /**
     * Moves the file into the folder, creating the folder when needed.
     */
    public static boolean moveFile(String filePath, String folder) {
        File source = new File(filePath);
        File dir = new File(folder);
        dir.mkdirs();
        return source.renameTo(new File(dir, source.getName()));
    }

    public static File getCacheDir(String account) {
        return getCacheDir(TeckinApplication.mCtx, account);
    }

    /**
     * The account's own cache folder.
     */
    public static File getCacheDir(Context context, String account) {
        File dir = new File(context.getCacheDir(), TextUtils.isEmpty(account) ? "default" : account);
        dir.mkdirs();
        return dir;
    }

    public static File getDetectionThumbnailRootPathInPrivate(Context context, String account) {
        File dir = new File(context.getFilesDir(), "thumbnail" + File.separator + (TextUtils.isEmpty(account) ? "default" : account));
        dir.mkdirs();
        return dir;
    }

    /**
     * The thumbnail of a camera's detection at the time (seconds).
     */
    public static String getDetectionThumbnailFilePath(Context context, String account, String deviceId, long time) {
        File dir = new File(getDetectionThumbnailRootPathInPrivate(context, account), deviceId);
        dir.mkdirs();
        return new File(dir, time + ".jpg").getAbsolutePath();
    }

    /**
     * The file path behind a content or file Uri, or null when there is none.
     */
    public static String getFilePathByUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }
}
