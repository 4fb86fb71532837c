/*
 * Result type with no fields or methods, so it carries no response data.
 */
package com.lp.network.base.bean.entity;

public class DeviceInfoResult {
}
