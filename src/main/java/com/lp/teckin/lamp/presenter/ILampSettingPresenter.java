/*
 * Contract for the lamp settings screen: device info, removal, factory reset, OTA info and update
 * with a listener, removal of a shared device, device-info updates, and release.
 */
package com.lp.teckin.lamp.presenter;

import com.lp.teckin.base.mvp.IBasePresenter;
import com.tuya.smart.sdk.api.IOtaListener;

public interface ILampSettingPresenter extends IBasePresenter {

    void loadDeviceInfo(String devId);

    void removeDevice();

    void resetFactory();

    void loadOtaInfo();

    void startOta();

    void removeShareDevice(String deviceId);

    void registerOtaListener(IOtaListener iOtaListener);

    void release();

    void onDevInfoUpdate(String devId);

}
