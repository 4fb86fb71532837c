package com.lp.teckin.scan.presenter;

import com.dorbevo.sdk.device.bean.APNetCfg;

/**
 * Pairs a camera: polls the backend's bind state, loads the camera just bound, counts the pairing
 * time down and drives access-point pairing.
 */
public interface IDorbevoScanPresenter {

    void startScanDevice();

    /**
     * Stops the bind-state polling and the access-point pairing.
     */
    void stopScanDevice();

    void startCountDown();

    void stopCountDown();

    void loadRecentBindDevice(boolean isScanSuccess);

    void stopQueryRecentBindDeviceTask();

    void startScanApDevice(APNetCfg apNetCfg);

    void stopScanApDevice();

    void destroy();
}
