/*
 * Static helpers read and write single String, int, long and boolean values in SharedPreferences
 * files, each with an overload taking a file name and one that falls back to
 * GLOBAL_PREFS_FILE_NAME. Reads and writes both resolve the file through getSharedPreference, so
 * every access uses the same open mode. Each put opens its own editor and commits it at once, so
 * one call stores one key. The KEY_ constants name the entries callers keep in the global file,
 * and a lazily built instance holds a Context for subclasses.
 */
package com.lp.network.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 功能：Helper for reading and writing values in SharedPreferences files
 */
public class PrefsUtil {

    /**
     * Built on the first getPreferences call and kept for the life of the process.
     */
    private static PrefsUtil mInstance;

    /**
     * Held only for instance use; the static helpers ignore it and use the Context passed to each
     * call.
     */
    protected Context mContext;

    public static final String SPLITTER = "_Splitter_";

    /**
     * The Context from the first call is the one kept; Contexts passed on later calls are ignored
     * because the existing instance is returned as is.
     */
    public static PrefsUtil getPreferences(Context mContext) {
        if (null == mInstance) {
            mInstance = new PrefsUtil(mContext);
        }
        return mInstance;
    }

    /**
     * Protected so subclasses can extend the holder while outside code goes through
     * getPreferences.
     */
    protected PrefsUtil(Context context) {
        this.mContext = context;
    }

    public static final String GLOBAL_PREFS_FILE_NAME = "global.prefs.name";

    public static final String KEY_ACCOUNT = "account";
    public static final String KEY_UID = "uid";
    public static final String KEY_NO_TOKEN_AND_UID = "no_token_and_uid";
    public static final String KEY_TOKEN = "api_token";
    public static final String KEY_REFRESH_TOKEN = "refresh_token";
    public static final String KEY_GAP_TIME = "gap_time";
    public static final String KEY_GLOBAL_GAP_TIME = "KEY_GLOBAL_GAP_TIME";
    public static final String KEY_REGION = "KEY_REGION";
    public static final String KEY_WEB_URL = "KEY_WEB_URL";
    public static final String KEY_S3_URL = "KEY_S3_URL";
    public static final String KEY_P2P_URL = "KEY_P2P_URL";
    public static final String KEY_LOGIN_TIME = "login_time";
    public static final String KEY_EXPIRE_TIME = "expire_time";
    public static final String KEY_USER_CACHE = "user_cache";
    public static final String KEY_PASSWORD = "password";
    public static final String KEY_WIFI_INFO = "wifi_info";
    public static final String KEY_ACCOUNT_HISTORY = "account_history";
    public static final String KEY_USER_HOME_SELECTED = "user_home_selected";
    public static final String KEY_TUYA_UID = "tuya_uid";
    public static final String KEY_TUYA_PHOTO = "tuya_photo";

    /**
     * MODE_MULTI_PROCESS asks Android to check the file on disk for changes even when it is
     * already loaded in this process, which matters when several processes read and write the same
     * prefs.
     */
    public static SharedPreferences getSharedPreference(Context context, String fileName) {
        return context.getSharedPreferences(fileName, Context.MODE_MULTI_PROCESS);
    }

    public static SharedPreferences getSharedPreference(Context context) {
        return context.getSharedPreferences(GLOBAL_PREFS_FILE_NAME, Context.MODE_MULTI_PROCESS);
    }

    /**
     * A new Editor is returned on each call; edits on it take effect only once commit or apply is
     * called on that editor.
     */
    public static SharedPreferences.Editor getEditor(Context context, String fileName) {
        return getSharedPreference(context, fileName).edit();
    }

    public static SharedPreferences.Editor getEditor(Context context) {
        return getSharedPreference(context).edit();
    }

    public static void putString(Context context, String fileName, String key, String value) {
        // commit writes to disk on the calling thread and returns whether it succeeded; that
        // result is dropped here.
        getEditor(context, fileName).putString(key, value).commit();
    }

    public static void putString(Context context, String key, String value) {
        putString(context, GLOBAL_PREFS_FILE_NAME, key, value);
    }

    /**
     * Returns defValue when the key is absent; SharedPreferences throws ClassCastException if the
     * key holds a value of another type, for example an int stored under the same key.
     */
    public static String getString(Context context, String fileName, String key, String defValue) {
        return getSharedPreference(context, fileName).getString(key, defValue);
    }

    public static String getString(Context context, String key, String defValue) {
        return getString(context, GLOBAL_PREFS_FILE_NAME, key, defValue);
    }

    public static int getInt(Context context, String fileName, String key, int defValue) {
        return getSharedPreference(context, fileName).getInt(key, defValue);
    }

    public static int getInt(Context context, String key, int defValue) {
        return getInt(context, GLOBAL_PREFS_FILE_NAME, key, defValue);
    }

    public static void putInt(Context context, String fileName, String key, int value) {
        getEditor(context, fileName).putInt(key, value).commit();
    }

    public static void putInt(Context context, String key, int value) {
        putInt(context, GLOBAL_PREFS_FILE_NAME, key, value);
    }

    // ---------------------Long---------------------------
    public static long getLong(Context context, String fileName, String key, long defValue) {
        return getSharedPreference(context, fileName).getLong(key, defValue);
    }

    public static long getLong(Context context, String key, long defValue) {
        return getLong(context, GLOBAL_PREFS_FILE_NAME, key, defValue);
    }

    public static void putLong(Context context, String fileName, String key, long value) {
        getEditor(context, fileName).putLong(key, value).commit();
    }

    public static void putLong(Context context, String key, long value) {
        putLong(context, GLOBAL_PREFS_FILE_NAME, key, value);
    }

    // ---------------------Boolean---------------------------
    public static boolean getBoolean(Context context, String fileName, String key, boolean defValue) {
        return getSharedPreference(context, fileName).getBoolean(key, defValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getBoolean(context, GLOBAL_PREFS_FILE_NAME, key, defValue);
    }

    public static void putBoolean(Context context, String fileName, String key, boolean value) {
        getEditor(context, fileName).putBoolean(key, value).commit();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        putBoolean(context, GLOBAL_PREFS_FILE_NAME, key, value);
    }
}
