package com.dorbevo.sdk.device.bean;

/**
 * Day and night (IR cut) mode of a camera.
 */
public enum ICRMode {
    ICR_MODE_AUTO(0),
    ICR_MODE_DAY(1),
    ICR_MODE_NIGHT(2);

    private final int intValue;

    ICRMode(int value) {
        this.intValue = value;
    }

    public int getIntValue() {
        return intValue;
    }

    /**
     * The constant with the given value; an unknown value gives ICR_MODE_AUTO.
     */
    public static ICRMode getICRMode(int value) {
        for (ICRMode item : values()) {
            if (item.intValue == value) {
                return item;
            }
        }
        return ICR_MODE_AUTO;
    }
}
