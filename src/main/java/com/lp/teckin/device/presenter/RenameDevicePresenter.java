/*
 * Renames a device through the Tuya home SDK and reports the outcome to the view given at
 * construction. The rename runs asynchronously, and the callback passes either the SDK error code
 * or the literal "SUCCESS" to the same view method.
 */
package com.lp.teckin.device.presenter;

import com.lp.teckin.device.view.IRenameDeviceView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;

public class RenameDevicePresenter implements IRenameDevicePresenter {

    private IRenameDeviceView mRenameDeviceView;

    public RenameDevicePresenter(IRenameDeviceView view) {
        this.mRenameDeviceView = view;
    }

    @Override
    public void renameDevice(String devID, String deviceName) {
        TuyaHomeSdk.newDeviceInstance(devID).renameDevice(deviceName, new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                // If the view is null, the result is dropped silently; the same check guards the
                // success branch.
                if (mRenameDeviceView !=null){
                    mRenameDeviceView.notifyRenameDeviceState(errorCode);
                }
            }

            @Override
            public void onSuccess() {
                if (mRenameDeviceView !=null){
                    mRenameDeviceView.notifyRenameDeviceState("SUCCESS");
                }
            }
        });
    }
}
