/*
 * Plain bean that Gson fills and app code may change through the setters. A field missing from the
 * answer stays 0.
 */
package com.lp.network.base.bean.entity;

/**
 * Cloud storage plan of a device (pack/info); end_time and total_time are in seconds.
 */
public class PackInfoResult {
    private int file_time;
    /**
     * Kept as a long, as total_time is, so large second counts don't overflow the way an int
     * could.
     */
    private long end_time;
    private long total_time;
    private int status;

    public int getFile_time() {
        return file_time;
    }

    public void setFile_time(int file_time) {
        this.file_time = file_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public long getTotal_time() {
        return total_time;
    }

    public void setTotal_time(long total_time) {
        this.total_time = total_time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
