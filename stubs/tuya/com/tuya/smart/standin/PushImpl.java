/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.standin;

import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaPush;

/** The stand-in's ITuyaPush: keeps the push token with the signed-in account. */
public final class PushImpl implements ITuyaPush {
    private final Cloud cloud = Cloud.get();

    @Override
    public void registerDevice(String token, String pushProvider, IResultCallback callback) {
        if (cloud.current == null) {
            cloud.post(() -> callback.onError(Errors.NOT_SIGNED_IN, "no user is signed in"));
            return;
        }
        if (token == null || token.isEmpty()) {
            cloud.post(() -> callback.onError(Errors.BAD_ARGUMENT, "the token is empty"));
            return;
        }
        cloud.current.pushToken = token;
        cloud.post(callback::onSuccess);
    }
}
