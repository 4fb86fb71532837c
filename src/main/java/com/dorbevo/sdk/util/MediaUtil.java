/*
 * Reports HEVC for every device mode except 1, 5, 6 and 12.
 */
package com.dorbevo.sdk.util;

public class MediaUtil {
    public static boolean isHevc(int deviceMode) {
        return !(deviceMode == 6 ||
                deviceMode == 1 ||
                deviceMode == 5 ||
                deviceMode == 12);
    }
}
