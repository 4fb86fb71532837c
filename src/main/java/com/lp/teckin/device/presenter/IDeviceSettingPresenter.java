/*
 * Declares device-setting operations: indicator, power-on and child-lock states, info loading,
 * factory reset, removal, firmware update with a listener, and removing a shared device.
 */
package com.lp.teckin.device.presenter;

import com.lp.teckin.base.mvp.IBasePresenter;
import com.tuya.smart.sdk.api.IOtaListener;

public interface IDeviceSettingPresenter extends IBasePresenter {

    void onDevInfoUpdate(String devId);

    void setLightState(int potionType);

    void setPowerResetState(int keyType);

    void setChildLockState(boolean lockState);

    void loadDeviceInfo(String devId);

    void resetFactory();

    void removeDevice();

    void release();

    void loadOtaInfo();

    void registerOtaListener(IOtaListener otaListener);

    void startOta();

    void removeShareDevice(String devId);
}
