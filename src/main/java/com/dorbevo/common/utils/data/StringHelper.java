package com.dorbevo.common.utils.data;

/**
 * String helpers.
 */
public class StringHelper {

    /**
     * value, or "" when it is null.
     */
    public static String safeString(String value) {
        return value == null ? "" : value;
    }
}
