/*
 * Sets a countdown on the device chosen at construction by sending the countdown value under the
 * PowerStripHelper countdown data-point id. The view gets "SUCCESS" or the SDK error code through
 * notifySetLampTimerState.
 */
package com.lp.teckin.lamp.presenter;

import com.lp.teckin.device.model.DeviceModel;
import com.lp.teckin.device.model.IDeviceModel;
import com.lp.teckin.lamp.view.ILampTimerView;
import com.lp.teckin.tuya.device.PowerStripHelper;
import com.tuya.smart.sdk.api.IResultCallback;

public class LampTimerPresenter implements ILampTimerPresenter {

    // Model
    private IDeviceModel mDeviceModel;

    // VIEW
    private ILampTimerView mView;

    public LampTimerPresenter(ILampTimerView view, String deviceId) {
        this.mView = view;
        mDeviceModel = new DeviceModel(deviceId);
    }

    @Override
    public void setDeviceTimer(int countdown) {
        // The id passes through String.valueOf before use, while countdown is sent as an int
        // without conversion.
        mDeviceModel.sendCommand(String.valueOf(PowerStripHelper.getInstance().getCountdown_id()), countdown, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                if (mView != null) {
                    mView.notifySetLampTimerState(code);
                }
            }

            @Override
            public void onSuccess() {
                if (mView != null) {
                    mView.notifySetLampTimerState("SUCCESS");
                }
            }
        });
    }
}
