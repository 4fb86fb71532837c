/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.sdk.api;

import java.util.List;

/** Handle on one device, made by TuyaHomeSdk.newDeviceInstance. */
public interface ITuyaDevice {
    /** Replaces this handle's listener; events of the device reach it on the main thread. */
    void registerDevListener(IDevListener listener);

    void unRegisterDevListener();

    /** Sends dps as JSON, e.g. {"1":true}; the device takes them and reports them to listeners. */
    void publishDps(String dps, IResultCallback callback);

    /** Asks the device to report the current values of these dp ids. */
    void getInitiativeQueryDpsInfoWithDpsArray(List<Integer> dpIds, IResultCallback callback);

    void renameDevice(String name, IResultCallback callback);

    /** Names one dp (an outlet of a strip); "s.m.dev.dp.get" answers with these names. */
    void updateDpName(String dpId, String name, IResultCallback callback);

    void removeDevice(IResultCallback callback);

    void resetFactory(IResultCallback callback);

    void getOtaInfo(IGetOtaInfoCallback callback);

    void registerOtaListener(IOtaListener listener);

    /** Updates every firmware type that has an update, reporting through the OTA listener. */
    void startOta();

    void onDestroy();
}
