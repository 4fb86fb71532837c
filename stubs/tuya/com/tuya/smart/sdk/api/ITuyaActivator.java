/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.sdk.api;

/** One pairing run, made by ITuyaActivatorManager.newActivator. */
public interface ITuyaActivator {
    void start();
    void stop();
    void onDestroy();
}
