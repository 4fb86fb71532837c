/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.android.user.api;

/** Outcome of a password reset. */
public interface IResetPasswordCallback {
    void onSuccess();
    void onError(String code, String error);
}
