package com.mivizo.logger.xlog;

/**
 * Lowest level a line needs to be written; LEVEL_NONE writes nothing.
 */
public enum LogLevel {
    LEVEL_ALL(0),
    LEVEL_VERBOSE(1),
    LEVEL_DEBUG(2),
    LEVEL_INFO(3),
    LEVEL_WARNING(4),
    LEVEL_ERROR(5),
    LEVEL_FATAL(6),
    LEVEL_NONE(7);

    public final int level;

    LogLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }
}
