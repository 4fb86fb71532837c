package com.lp.teckin.common.bean.message;

/**
 * A cached value under its key, with when it was last updated and a mark count.
 */
public class CacheData<K, V> {
    private K key;
    private V data;
    private long lastUpdateTime;
    private int markNum;

    public K getKey() {
        return key;
    }

    public void setKey(K key) {
        this.key = key;
    }

    public V getData() {
        return data;
    }

    public void setData(V data) {
        this.data = data;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public int getMarkNum() {
        return markNum;
    }

    public void setMarkNum(int markNum) {
        this.markNum = markNum;
    }
}
