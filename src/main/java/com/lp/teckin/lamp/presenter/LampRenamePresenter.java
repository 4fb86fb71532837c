/*
 * Renames a Tuya device through the home SDK and reports the outcome to an ILampRenameView as one
 * state string. renameLamp builds a new device instance on each call, and the view then receives
 * either the literal "SUCCESS" or the SDK error code.
 */
package com.lp.teckin.lamp.presenter;

import com.lp.teckin.lamp.view.ILampRenameView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;

public class LampRenamePresenter implements ILampRenamePresenter {

    // VIEW
    private ILampRenameView mView;


    public LampRenamePresenter(ILampRenameView view) {
        this.mView = view;
    }

    @Override
    public void renameLamp(String deviceId, String deviceName) {
        TuyaHomeSdk.newDeviceInstance(deviceId).renameDevice(deviceName, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                // Guarded so that a presenter built with a null view drops the result instead of
                // throwing.
                if (mView != null) {
                    mView.notifyRenameDeviceState(code);
                }
            }

            @Override
            public void onSuccess() {
                if (mView != null) {
                    mView.notifyRenameDeviceState("SUCCESS");
                }
            }
        });
    }
}
