package com.dorbevo.common.base;

/**
 * Process-wide values shared by the app and the SDK: the path of the log file in use.
 */
public class GlobalData {
    private static final GlobalData INSTANCE = new GlobalData();
    private volatile String logFileName;

    private GlobalData() {
    }

    public static GlobalData getInstance() {
        return INSTANCE;
    }

    public String getLogFileName() {
        return logFileName;
    }

    public void setLogFileName(String logFileName) {
        this.logFileName = logFileName;
    }
}
