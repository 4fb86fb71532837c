package com.lp.teckin.common.bean;

/**
 * The sensitivity of a camera's detection alarm.
 */
public enum AlarmLevel {
    LOW,
    MIDDLE,
    HIGH
}
