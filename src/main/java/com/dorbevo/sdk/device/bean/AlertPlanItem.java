package com.dorbevo.sdk.device.bean;

/**
 * One slot of a motion or sound alert plan.
 */
public class AlertPlanItem {
}
