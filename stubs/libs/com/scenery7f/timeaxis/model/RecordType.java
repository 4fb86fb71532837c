/*
 * Stand-in for the timeaxis library (com.scenery7f.timeaxis), which no registry serves. Written
 * from the app's callers.
 */
package com.scenery7f.timeaxis.model;

/** Why a stretch of video was recorded; UtcTimerShaft draws each kind in its own colour. */
public enum RecordType {
    PLAN_RECORD(0), MOTION_RECORD(1), SOUND_RECORD(2), PIR_RECORD(3);

    private final int value;

    RecordType(int value) {
        this.value = value;
    }

    /** The kind as a number, as a clip's record type stores it. */
    public int getValue() {
        return value;
    }
}
