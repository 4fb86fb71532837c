/*
 * Holds a doorbell hub's settings and status, with a toString for logging.
 */
package com.dorbevo.sdk.device.bean.hub;

import com.dorbevo.sdk.device.bean.FormatInfo;

public class DoorbellHubInfo {
    public String uuid;
    public String mac;
    public String hardVer;
    public String softVer;
    public TimeZoneInfo timeInfo;
    public FormatInfo fmtInfo;
    public int ip;
    public boolean led;
    public int volume;
    public int ringtoneIndex;
    public boolean loopRecord;
    public int[] reserveds;

    @Override
    public String toString() {
        // timeInfo and fmtInfo are dereferenced here and must be set; reserveds is not printed,
        // and ip appears as a plain decimal int.
        String str = String.format("uuid:%s mac:%s hardVer:%s softVer:%s ip:%d timeInfo:%s fmtInfo:%s led:%s volume:%d ringtoneIndex:%d loop record:%s",
                uuid, mac, hardVer, softVer, ip, timeInfo.toString(), fmtInfo.toString(), led ? "open" : "close", volume, ringtoneIndex, loopRecord ? "true" : "false");
        return str;
    }
}
