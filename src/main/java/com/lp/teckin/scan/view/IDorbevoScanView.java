package com.lp.teckin.scan.view;

import com.lp.network.base.bean.entity.DeviceBindStatusResult;
import com.dorbevo.sdk.device.bean.APPairStatus;

/**
 * Progress of one camera pairing: the backend's bind state, the lookup of the camera just bound,
 * the countdown and the access-point pairing state.
 */
public interface IDorbevoScanView {

    /**
     * The backend reports the camera bound to this account.
     */
    void onScanDeviceSuccess();

    /**
     * No camera bound yet, or the bind state could not be read; polling goes on.
     */
    void onScanDeviceFailed(String msg);

    /**
     * The camera is bound to another account; the result names that account and the model.
     */
    void onScanDeviceByOther(DeviceBindStatusResult deviceBindStatusResult);

    /**
     * The recently bound cameras are loaded into the scan cache; isSuccess is the scan's outcome.
     */
    void onLoadRecentBindDeviceSuccess(boolean isSuccess);

    void onLoadRecentBindDeviceFailed(String msg);

    /**
     * Seconds left of the pairing time.
     */
    void onUpdateTimer(int timerSeconds);

    void onTimerFinish();

    /**
     * State of access-point pairing: "SUCCESS" or "ERROR", and the camera's pairing step.
     */
    void onQueryAPPairStatus(String state, APPairStatus status);
}
