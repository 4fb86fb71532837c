/*
 * Public-field holder for an array of AreaRect, horizontal and vertical step limits, a level and
 * an on or off flag.
 */
package com.dorbevo.sdk.device.bean;

import java.util.Arrays;

public class MTAreaInfo {
    public AreaRect[] areaRects;
    public int horMaxSteps;
    public int verMaxSteps;
    public SoundDetectLevel level;
    public boolean state;

    public MTAreaInfo() {
    }

    public String toString() {
        // Arrays.toString prints "null" for a missing array instead of throwing.
        return "MTAreaInfo{areaRects=" + Arrays.toString(this.areaRects) + ", horMaxSteps=" + this.horMaxSteps + ", verMaxSteps=" + this.verMaxSteps + ", level=" + this.level + ", state=" + this.state + '}';
    }
}
