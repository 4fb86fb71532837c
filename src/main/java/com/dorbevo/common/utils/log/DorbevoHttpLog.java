package com.dorbevo.common.utils.log;

/**
 * Switch for logging HTTP traffic.
 */
public class DorbevoHttpLog {
    private static volatile boolean enabled;

    /**
     * Turns logging of HTTP traffic on or off.
     */
    public static void init(boolean enable) {
        enabled = enable;
    }
}
