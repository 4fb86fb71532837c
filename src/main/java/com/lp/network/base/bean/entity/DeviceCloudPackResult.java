package com.lp.network.base.bean.entity;

/**
 * Has no fields: no caller reads this answer's data.
 */
public class DeviceCloudPackResult {
}
