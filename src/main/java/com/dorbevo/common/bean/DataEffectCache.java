package com.dorbevo.common.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * DataEffect entries by key.
 */
public class DataEffectCache {
    private final Map<String, DataEffect> cache = new HashMap<>();

    public synchronized void put(String key, DataEffect dataEffect) {
        cache.put(key, dataEffect);
    }

    public synchronized DataEffect get(String key) {
        return cache.get(key);
    }

    /**
     * True when an entry is held under key and it is flagged valid.
     */
    public synchronized boolean isDataEffective(String key) {
        DataEffect dataEffect = cache.get(key);
        return dataEffect != null && dataEffect.isEffective();
    }

    public synchronized void clear() {
        cache.clear();
    }
}
