/*
 * Holds the status and settings reported for one doorbell, with a toString for logging.
 */
package com.dorbevo.sdk.device.bean.hub;

public class DoorbellInfo {
    public String uuid;
    public String mac;
    public String hardVer;
    public String softVer;
    public int batteryLevel;
    public int rssi;
    public int lastAlive;
    public IRMode ir;
    public PirState pir;
    public PirPlan pirPlan;
    public ZoneRect[] pdZone;
    public boolean pd;
    public boolean pressKeyHaveAudio;
    public String quickReplyMsg3;
    public String quickReplyMsg4;
    public String quickReplyMsg5;
    public int lightBrightness;
    public int lightMode;
    public int batteryStatus;
    public int recordAudio;
    public int[] reserveds;

    @Override
    public String toString() {
        // ir, pir and pirPlan are dereferenced and must be set; pdZone and reserveds are left out,
        // booleans print as TRUE or FALSE, and the IR mode shows through IRMode.getStrValue rather
        // than the constant name.
        String str = String.format("uuid:%s mac:%s hardVer:%s softVer:%s batteryLevel:%d rssi:%d lastAlive:%d ir:%s pir:%s pirPlan:%s pd:%s pressKeyHaveAudio:%s quickReplyMsg3:%s quickReplyMsg4:%s quickReplyMsg5:%s lightBrightness:%d, light mode:%d, battery status:%d, record audio:%d"
                , uuid, mac, hardVer, softVer, batteryLevel, rssi, lastAlive, ir.getStrValue(), pir.toString(), pirPlan.toString(), pd ? "TRUE" : "FALSE", pressKeyHaveAudio ? "TRUE" : "FALSE", quickReplyMsg3, quickReplyMsg4, quickReplyMsg5, lightBrightness, lightMode, batteryStatus, recordAudio);
        return str;
    }
}
