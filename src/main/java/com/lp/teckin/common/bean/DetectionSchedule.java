package com.lp.teckin.common.bean;

/**
 * One period in which a camera's detection is armed.
 */
public class DetectionSchedule {
}
