/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.sdk.api;

/** Outcome of a named cloud API call; the result is a JSON string. */
public interface IRequestCallback {
    void onSuccess(Object result);
    void onFailure(String errorCode, String errorMsg);
}
