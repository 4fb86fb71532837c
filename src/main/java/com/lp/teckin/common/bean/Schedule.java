package com.lp.teckin.common.bean;

/**
 * A cycle or random schedule kept on the device, as one hex record of its dp (see DeviceHelper),
 * with the texts the lists show. A conflict list may also hold an entry that stands for the
 * running countdown.
 */
public class Schedule {
    private String hexStr;
    private boolean open;
    private String des;
    private String timeOn;
    private String timeOff;
    private boolean cycleTime;
    private boolean showCycleTime;
    private boolean countDownConflict;

    public String getHexStr() {
        return hexStr;
    }

    public void setHexStr(String hexStr) {
        this.hexStr = hexStr;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    /** The days it runs on. */
    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getTimeOn() {
        return timeOn;
    }

    public void setTimeOn(String timeOn) {
        this.timeOn = timeOn;
    }

    public String getTimeOff() {
        return timeOff;
    }

    public void setTimeOff(String timeOff) {
        this.timeOff = timeOff;
    }

    /** A cycle record (20 hex); else a random one (12 hex). */
    public boolean isCycleTime() {
        return cycleTime;
    }

    public void setCycleTime(boolean cycleTime) {
        this.cycleTime = cycleTime;
    }

    /** The list shows the record's on and off lengths. */
    public boolean isShowCycleTime() {
        return showCycleTime;
    }

    public void setShowCycleTime(boolean showCycleTime) {
        this.showCycleTime = showCycleTime;
    }

    public boolean isCountDownConflict() {
        return countDownConflict;
    }

    public void setCountDownConflict(boolean countDownConflict) {
        this.countDownConflict = countDownConflict;
    }
}
