package com.lp.teckin.scan.presenter;

import com.lp.teckin.scan.view.INameDeviceView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;

/**
 * Gives a device that was just paired its name; the device is then added as far as the user is
 * concerned.
 */
public class NameDevicePresenter implements INameDevicePresenter {

    private INameDeviceView mView;

    public NameDevicePresenter(INameDeviceView view) {
        mView = view;
    }

    @Override
    public void nameDevice(String devId, String name) {
        TuyaHomeSdk.newDeviceInstance(devId).renameDevice(name, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                if (mView != null) {
                    mView.onAddDevFailed(error);
                }
            }

            @Override
            public void onSuccess() {
                if (mView != null) {
                    mView.onAddDevSuccess();
                }
            }
        });
    }
}
