package com.mivizo.logger.xlog;

/**
 * Async writes lines from a background thread; Sync writes them before the log call returns.
 */
public enum LogModel {
    Async(0),
    Sync(1);

    public final int model;

    LogModel(int model) {
        this.model = model;
    }

    public int getModel() {
        return model;
    }
}
