/*
 * Stand-in for MMKV (com.tencent.mmkv), whose real store loads a native library that a JVM host
 * can't load. Written from the app's callers: only the members they call. The values live in
 * SharedPreferences, one file per MMKV id.
 */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/** A key-value store by id, kept in SharedPreferences named "mmkv_" + id. */
public class MMKV {

    private static Context appContext;
    private static String rootDir;

    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /** Makes the stores usable; returns the root folder (the app's files dir + "/mmkv"). */
    public static synchronized String initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        File dir = new File(appContext.getFilesDir(), "mmkv");
        dir.mkdirs();
        rootDir = dir.getAbsolutePath();
        return rootDir;
    }

    /** The root folder, or null before initialize. */
    public static synchronized String getRootDir() {
        return rootDir;
    }

    /** The store named mmapID; initialize must have run. */
    public static synchronized MMKV mmkvWithID(String mmapID) {
        if (appContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return new MMKV(appContext.getSharedPreferences("mmkv_" + mmapID, Context.MODE_PRIVATE));
    }

    public boolean encode(String key, String value) {
        return prefs.edit().putString(key, value).commit();
    }

    public boolean encode(String key, Set<String> value) {
        return prefs.edit().putStringSet(key, value == null ? null : new HashSet<>(value)).commit();
    }

    public String decodeString(String key) {
        return prefs.getString(key, null);
    }

    public Set<String> decodeStringSet(String key) {
        Set<String> v = prefs.getStringSet(key, null);
        return v == null ? null : new HashSet<>(v);
    }
}
