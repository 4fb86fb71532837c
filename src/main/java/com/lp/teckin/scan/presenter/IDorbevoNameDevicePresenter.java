package com.lp.teckin.scan.presenter;

/**
 * Names a camera on the backend. The outcome goes to the view's notifyUpdateDeviceNameState.
 */
public interface IDorbevoNameDevicePresenter {

    /**
     * Names a camera just added.
     */
    void updateDeviceName(String deviceId, String name);

    /**
     * Renames a camera already in the list.
     */
    void renameDevice(String deviceId, String name);

    void destroy();
}
