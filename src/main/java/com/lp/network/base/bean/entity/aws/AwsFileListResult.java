/*
 * Read-only result that Gson fills. The strings are kept as sent, and storage stays 0 when it is
 * absent.
 */
package com.lp.network.base.bean.entity.aws;

import java.util.List;

/**
 * Cloud files of a device for one day: fileinfo holds each clip.
 */
public class AwsFileListResult {
    private String deviceid;
    private String userid;
    private String filetype;
    private String pictype;
    private String filePrefix;
    private int storage;
    /**
     * Each entry's s is an offset within the day asked for, so finding a clip's absolute start
     * needs that day's start added. The list is null when the answer has no fileinfo.
     */
    private List<AwsFileInfo> fileinfo;

    public String getDeviceid() {
        return deviceid;
    }

    public String getUserid() {
        return userid;
    }

    public String getFiletype() {
        return filetype;
    }

    public String getPictype() {
        return pictype;
    }

    public String getFilePrefix() {
        return filePrefix;
    }

    public int getStorage() {
        return storage;
    }

    public List<AwsFileInfo> getFileinfo() {
        return fileinfo;
    }
}
