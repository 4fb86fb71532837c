/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.sdk.api;

/** Outcome of a call that answers with data. */
public interface ITuyaDataCallback<T> {
    void onSuccess(T result);
    void onError(String code, String error);
}
