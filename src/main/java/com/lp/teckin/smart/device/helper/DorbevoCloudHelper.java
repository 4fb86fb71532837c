package com.lp.teckin.smart.device.helper;

import com.lp.network.base.bean.entity.PackInfoResult;

/**
 * Helpers for a camera's cloud storage plan and its cloud clips.
 */
public class DorbevoCloudHelper {

    private DorbevoCloudHelper() {
    }

    /**
     * True while the plan has not ended. endTime is the plan's end in seconds, as the wall-clock
     * time of the camera's zone (zone: hours from UTC, e.g. 8 or -5.5); 0 means no plan.
     */
    public static boolean isOpenCloud(long endTime, float zone) {
        if (endTime <= 0) {
            return false;
        }
        long nowInZone = System.currentTimeMillis() / 1000L + (long) (zone * 3600);
        return endTime > nowInZone;
    }

    /**
     * True when a clip holds a detection of the kind: its detection time is set (above 0).
     */
    public static boolean isDetectionAvailable(int detectionTime) {
        return detectionTime > 0;
    }

    /**
     * The plan of a camera without cloud storage: no end, no recording time, status 0.
     */
    public static PackInfoResult createPackInfoResult() {
        PackInfoResult packInfoResult = new PackInfoResult();
        packInfoResult.setEnd_time(0L);
        packInfoResult.setTotal_time(0L);
        packInfoResult.setFile_time(0);
        packInfoResult.setStatus(0);
        return packInfoResult;
    }
}
