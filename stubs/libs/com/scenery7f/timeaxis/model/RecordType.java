/*
 * Stand-in for the timeaxis library (com.scenery7f.timeaxis), which no registry serves. Written
 * from the app's callers.
 */
package com.scenery7f.timeaxis.model;

/** Why a stretch of video was recorded; UtcTimerShaft draws each kind in its own colour. */
public enum RecordType {
    PLAN_RECORD, MOTION_RECORD, SOUND_RECORD, PIR_RECORD
}
