package com.dorbevo.sdk.device.bean;

/**
 * SD card of a camera: total and free size in MB, format status and format progress in percent.
 */
public class FormatInfo {
    private int total;
    private int free;
    private int formatStatus;
    private int progress;

    public FormatInfo(int total, int free, int formatStatus, int progress) {
        this.total = total;
        this.free = free;
        this.formatStatus = formatStatus;
        this.progress = progress;
    }

    public int getTotal() {
        return total;
    }

    public int getFree() {
        return free;
    }

    public int getFormatStatus() {
        return formatStatus;
    }

    public int getProgress() {
        return progress;
    }

    @Override
    public String toString() {
        return "FormatInfo{total=" + total + ", free=" + free + ", formatStatus=" + formatStatus + ", progress=" + progress + '}';
    }
}
