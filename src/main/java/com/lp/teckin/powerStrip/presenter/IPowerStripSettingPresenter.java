/*
 * Declares presenter calls for power-strip settings: device info, child lock, light level,
 * power-reset state, outlet names, factory reset, removing or unsharing the device, firmware
 * update info, listener and start, and release.
 */
package com.lp.teckin.powerStrip.presenter;

import com.lp.teckin.base.mvp.IBasePresenter;
import com.tuya.smart.sdk.api.IOtaListener;

public interface IPowerStripSettingPresenter extends IBasePresenter {

    void loadDeviceInfo(String devId);

    void setChildLockState(boolean isOpen);

    void setLightState(int level);

    void setPowerResetState(int state);

    void loadSwitchName(String devId);

    void resetFactory();

    void onDevInfoUpdate(String devId);

    void removeDevice();

    void removeShareDevice(String uid);

    void loadOtaInfo();

    void registerOtaListener(IOtaListener listener);

    void startOta();

    void release();

}
