/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.android.user.api;

/** Outcome of a request for a verification code. */
public interface IValidateCallback {
    void onSuccess();
    void onError(String code, String error);
}
