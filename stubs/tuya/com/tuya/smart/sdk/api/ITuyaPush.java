/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.sdk.api;

/** Registration of the phone's push token with the account. */
public interface ITuyaPush {
    void registerDevice(String token, String pushProvider, IResultCallback callback);
}
