/*
 * Mutable holder filled through its setters; each field is zero or null until set, and only the id
 * and the content uri can be read back from it.
 */
package com.lp.teckin.utils;

import android.net.Uri;

/**
 * One file of the media store as MediaStoreUtil lists it.
 */
public class StoreFileInfo {

    private long id;
    private String displayName;
    private long size;
    private String relativePath;
    private long dataAddTime;
    private String data;
    /**
     * Set separately from id and data; nothing here derives one from another, so the caller keeps
     * them consistent.
     */
    private Uri contentUri;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setRelativePath(String relativePath) {
        this.relativePath = relativePath;
    }

    public void setDataAddTime(long dataAddTime) {
        this.dataAddTime = dataAddTime;
    }

    public void setData(String data) {
        this.data = data;
    }

    public Uri getContentUri() {
        return contentUri;
    }

    public void setContentUri(Uri contentUri) {
        this.contentUri = contentUri;
    }
}
