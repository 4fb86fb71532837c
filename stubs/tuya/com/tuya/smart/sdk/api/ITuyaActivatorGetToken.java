/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.sdk.api;

/** Outcome of a request for a pairing token. */
public interface ITuyaActivatorGetToken {
    void onSuccess(String token);
    void onFailure(String code, String error);
}
