package com.lp.teckin.smart.cache;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * In-memory cache of values by string key. The map is safe to use from several threads and may be
 * changed while it is iterated. Empty keys and null values are not stored.
 */
public class BaseCache<T> {

    protected Map<String, T> mCacheMap = new ConcurrentHashMap<>();

    /**
     * Stores the value under the key, replacing any value stored there.
     */
    public void addCache(String key, T value) {
        if (TextUtils.isEmpty(key) || value == null) {
            return;
        }
        mCacheMap.put(key, value);
    }

    /**
     * The value under the key, or null.
     */
    public T getCacheById(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return mCacheMap.get(key);
    }

    /**
     * A new list of every cached value.
     */
    public List<T> getAllCache() {
        return new ArrayList<>(mCacheMap.values());
    }

    public boolean isExisted(String key) {
        return !TextUtils.isEmpty(key) && mCacheMap.containsKey(key);
    }

    public boolean isEmpty() {
        return mCacheMap.isEmpty();
    }

    public void removeCacheById(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        mCacheMap.remove(key);
    }

    public void clear() {
        mCacheMap.clear();
    }
}
