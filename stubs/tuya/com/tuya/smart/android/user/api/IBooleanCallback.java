/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.android.user.api;

/** Outcome of a call that succeeds or fails. */
public interface IBooleanCallback {
    void onSuccess();
    void onError(String code, String error);
}
