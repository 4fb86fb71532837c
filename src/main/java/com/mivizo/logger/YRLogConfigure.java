/*
 * Carries logger settings as a mutable bean in which each field has a plain getter and setter,
 * with no checks, copying or conversion. Unset strings stay null except the three paths; booleans
 * start false and numbers 0.
 */
package com.mivizo.logger;

/**
 * Settings of the logger that YRLogManager hands to the xlog builder. Paths default to empty, which
 * YRLogManager reads as "not configured".
 */
public class YRLogConfigure {

    private String tag;
    private boolean debug;
    private boolean consoleLogOpen;
    private boolean oneFileEveryday;
    /**
     * The three paths start as empty strings, not null, so reading one before setting it gives "";
     * a setter can still store null.
     */
    private String defCachePath = "";
    private String cachePath = "";
    private String logPath = "";
    /**
     * Null until set, as are tag and pubKey.
     */
    private String namePreFix;
    /**
     * Kept as a plain int here, while Builder takes a LogModel; logLevel is likewise an int where
     * Builder uses LogLevel.
     */
    private int model;
    /**
     * Zero until set, as are maxAliveTime and cacheDays.
     */
    private long maxFileSize;
    private int logLevel;
    private String pubKey;
    private int maxAliveTime;
    private int cacheDays;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean getDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean getConsoleLogOpen() {
        return consoleLogOpen;
    }

    public void setConsoleLogOpen(boolean consoleLogOpen) {
        this.consoleLogOpen = consoleLogOpen;
    }

    public boolean getOneFileEveryday() {
        return oneFileEveryday;
    }

    public void setOneFileEveryday(boolean oneFileEveryday) {
        this.oneFileEveryday = oneFileEveryday;
    }

    public String getDefCachePath() {
        return defCachePath;
    }

    public void setDefCachePath(String defCachePath) {
        this.defCachePath = defCachePath;
    }

    public String getCachePath() {
        return cachePath;
    }

    public void setCachePath(String cachePath) {
        this.cachePath = cachePath;
    }

    public String getLogPath() {
        return logPath;
    }

    public void setLogPath(String logPath) {
        this.logPath = logPath;
    }

    public String getNamePreFix() {
        return namePreFix;
    }

    public void setNamePreFix(String namePreFix) {
        this.namePreFix = namePreFix;
    }

    public int getModel() {
        return model;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public long getMaxFileSize() {
        return maxFileSize;
    }

    public void setMaxFileSize(long maxFileSize) {
        this.maxFileSize = maxFileSize;
    }

    public int getLogLevel() {
        return logLevel;
    }

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    public String getPubKey() {
        return pubKey;
    }

    public void setPubKey(String pubKey) {
        this.pubKey = pubKey;
    }

    public int getMaxAliveTime() {
        return maxAliveTime;
    }

    public void setMaxAliveTime(int maxAliveTime) {
        this.maxAliveTime = maxAliveTime;
    }

    public int getCacheDays() {
        return cacheDays;
    }

    public void setCacheDays(int cacheDays) {
        this.cacheDays = cacheDays;
    }
}
