/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.sdk.api;

import com.tuya.smart.home.sdk.builder.ActivatorBuilder;

/** Pairing of new devices: a token for a home, then an activator run with that token. */
public interface ITuyaActivatorManager {
    void getActivatorToken(long homeId, ITuyaActivatorGetToken callback);

    ITuyaActivator newActivator(ActivatorBuilder builder);
}
