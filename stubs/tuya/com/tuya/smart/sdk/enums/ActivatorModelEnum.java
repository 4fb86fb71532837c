/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.sdk.enums;

/** Pairing modes: EZ (the device listens for the Wi-Fi credentials) and AP (the device's hotspot). */
public enum ActivatorModelEnum {
    TY_EZ,
    TY_AP
}
