/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.sdk.api;

/** Outcome of a timer change. */
public interface IResultStatusCallback {
    void onSuccess();
    void onError(String code, String error);
}
