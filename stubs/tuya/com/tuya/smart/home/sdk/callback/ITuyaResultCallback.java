/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.home.sdk.callback;

/** Outcome of a call that answers with a value. */
public interface ITuyaResultCallback<T> {
    void onSuccess(T result);
    void onError(String errorCode, String errorMessage);
}
