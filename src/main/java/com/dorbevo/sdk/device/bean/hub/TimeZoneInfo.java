/*
 * Holds time zone settings; toString prints timeZone with six decimals, so 8 shows as 8.000000.
 */
package com.dorbevo.sdk.device.bean.hub;

public class TimeZoneInfo {
    public int mode;
    public float timeZone;
    public int timeOffset;
    
    @Override
    public String toString() {
        String str = String.format("mode:%d timeZone:%f timeOffset:%d",
                mode, timeZone, timeOffset);
        return str;
    }
}
