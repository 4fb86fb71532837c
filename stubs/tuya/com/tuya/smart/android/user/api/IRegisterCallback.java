/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.android.user.api;

import com.tuya.smart.android.user.bean.User;

/** Outcome of a registration; success hands over the new user. */
public interface IRegisterCallback {
    void onSuccess(User user);
    void onError(String code, String error);
}
