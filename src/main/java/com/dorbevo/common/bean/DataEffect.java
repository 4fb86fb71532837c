package com.dorbevo.common.bean;

/**
 * A cached value under a key, with a flag that says whether it is still valid.
 */
public class DataEffect<T> {
    private String key;
    private boolean effective;
    private T value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public boolean isEffective() {
        return effective;
    }

    public void setEffective(boolean effective) {
        this.effective = effective;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
