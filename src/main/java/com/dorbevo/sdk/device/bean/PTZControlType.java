/*
 * Maps each pan and tilt move to a fixed int code, read through getIntValue; PTZ_MOVE_STOP is 0.
 */
package com.dorbevo.sdk.device.bean;

/**
 * Pan and tilt moves of a camera.
 */
public enum PTZControlType {
    PTZ_MOVE_STOP(0),
    PTZ_MOVE_TOP(1),
    PTZ_MOVE_BOTTOM(2),
    PTZ_MOVE_LEFT(3),
    PTZ_MOVE_RIGHT(4);

    private final int intValue;

    PTZControlType(int value) {
        this.intValue = value;
    }

    public int getIntValue() {
        return intValue;
    }
}
