package com.dorbevo.sdk.device.bean;

/**
 * Motion detection level of a camera.
 */
public enum MotionDetectLevel {
    MOTION_DETECT_LEVEL_HIGH(0),
    MOTION_DETECT_LEVEL_MIDDLE(1),
    MOTION_DETECT_LEVEL_LOW(2);

    private final int intValue;

    MotionDetectLevel(int value) {
        this.intValue = value;
    }

    public int getIntValue() {
        return intValue;
    }

    /**
     * The constant with the given value; an unknown value gives MOTION_DETECT_LEVEL_HIGH.
     */
    public static MotionDetectLevel getMotionDetectLevel(int value) {
        for (MotionDetectLevel item : values()) {
            if (item.intValue == value) {
                return item;
            }
        }
        return MOTION_DETECT_LEVEL_HIGH;
    }
}
