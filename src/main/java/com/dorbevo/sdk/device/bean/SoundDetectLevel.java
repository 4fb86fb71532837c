package com.dorbevo.sdk.device.bean;

/**
 * Sound detection level of a camera.
 */
public enum SoundDetectLevel {
    SOUND_DETECT_LEVEL_HIGH(0),
    SOUND_DETECT_LEVEL_MIDDLE(1),
    SOUND_DETECT_LEVEL_LOW(2);

    private final int intValue;

    SoundDetectLevel(int value) {
        this.intValue = value;
    }

    public int getIntValue() {
        return intValue;
    }

    /**
     * The constant with the given value; an unknown value gives SOUND_DETECT_LEVEL_HIGH.
     */
    public static SoundDetectLevel getSoundDetectLevel(int value) {
        for (SoundDetectLevel item : values()) {
            if (item.intValue == value) {
                return item;
            }
        }
        return SOUND_DETECT_LEVEL_HIGH;
    }
}
