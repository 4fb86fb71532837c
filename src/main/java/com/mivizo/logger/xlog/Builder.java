/*
 * Collects logger settings through chained setters, each storing one value and returning this;
 * build then passes the builder to XLogHelper.install. The fields are package-private, so code in
 * this package, such as XLogHelper, can read them directly.
 */
package com.mivizo.logger.xlog;

import android.content.Context;

import java.io.File;

/**
 * Settings of the file logger; build() makes them the ones XLogHelper writes with.
 */
public class Builder {

    /**
     * These defaults hold until a setter runs: tag "XLog", one file a day, prefix "xlog", Async
     * mode, info level, an empty public key, and zero for file size, alive time and cache days.
     */
    String tag = "XLog";
    boolean debug;
    boolean consoleLogOpen;
    boolean oneFileEveryday = true;
    String cachePath;
    String logPath;
    String namePreFix = "xlog";
    LogModel model = LogModel.Async;
    long maxFileSize;
    LogLevel logLevel = LogLevel.LEVEL_INFO;
    String pubKey = "";
    int maxAliveTime;
    int cacheDays;

    /**
     * Both paths start at the same xlog folder inside the app's files directory; the context is
     * used only here.
     */
    Builder(Context context) {
        File dir = new File(context.getFilesDir(), "xlog");
        cachePath = dir.getAbsolutePath();
        logPath = dir.getAbsolutePath();
    }

    public Builder setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public Builder setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public Builder setConsoleLogOpen(boolean consoleLogOpen) {
        this.consoleLogOpen = consoleLogOpen;
        return this;
    }

    public Builder setOneFileEveryday(boolean oneFileEveryday) {
        this.oneFileEveryday = oneFileEveryday;
        return this;
    }

    public Builder setCachePath(String cachePath) {
        this.cachePath = cachePath;
        return this;
    }

    public Builder setLogPath(String logPath) {
        this.logPath = logPath;
        return this;
    }

    public Builder setNamePreFix(String namePreFix) {
        this.namePreFix = namePreFix;
        return this;
    }

    public Builder setModel(LogModel model) {
        this.model = model;
        return this;
    }

    public Builder setMaxFileSize(long maxFileSize) {
        this.maxFileSize = maxFileSize;
        return this;
    }

    public Builder setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
        return this;
    }

    public Builder setPubKey(String pubKey) {
        this.pubKey = pubKey;
        return this;
    }

    /**
     * Days a log file is kept; older files with this logger's prefix are deleted at build.
     */
    public Builder setMaxAliveTime(int maxAliveTime) {
        this.maxAliveTime = maxAliveTime;
        return this;
    }

    public Builder setCacheDays(int cacheDays) {
        this.cacheDays = cacheDays;
        return this;
    }

    public void build() {
        // The settings are handed over at this call, so every setter should run before build.
        XLogHelper.install(this);
    }
}
