package com.dorbevo.sdk.device.bean.hub;

/**
 * Information of a hub.
 */
public class HubInfo {
}
