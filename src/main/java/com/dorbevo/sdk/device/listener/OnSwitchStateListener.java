package com.dorbevo.sdk.device.listener;

/**
 * An on/off setting of a device; errorCode is -1 when the device could not be reached.
 */
public interface OnSwitchStateListener {
    void onStateInfo(int errorCode, boolean enable);
}
