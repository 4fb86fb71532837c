package com.dorbevo.common.utils.data;

/**
 * Number conversions.
 */
public class DataHelper {

    /**
     * The number in value, or 0 when it is null or not a number.
     */
    public static float toFloat(String value) {
        if (value == null) {
            return 0f;
        }
        try {
            return Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }
}
