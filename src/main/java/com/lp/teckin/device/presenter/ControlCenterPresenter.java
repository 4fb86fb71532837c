/*
 * Loads, for the current home, the list of devices that can be added to a group under a given
 * gateway id and passes the list to the view. The home id comes from FamilyManager's current home
 * at call time, so the current home has to be set before this runs.
 */
package com.lp.teckin.device.presenter;

import com.lp.teckin.device.view.IControlCenterView;
import com.lp.teckin.tuya.family.FamilyManager;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.bean.GroupDeviceBean;

import java.util.List;

public class ControlCenterPresenter implements IControlCenterPresenter{

    private IControlCenterView mControlCenterView;

    public ControlCenterPresenter(IControlCenterView controlCenterView) {
        mControlCenterView = controlCenterView;
    }

    @Override
    public void loadDevices(String gwId) {
        // The id is read when loadDevices is called, so changing the current home later does not
        // affect a query already running.
        TuyaHomeSdk.newHomeInstance(FamilyManager
                .getInstance().getCurrentHomeId())
                .queryDeviceListToAddGroup(0, gwId, new ITuyaResultCallback<List<GroupDeviceBean>>() {
            @Override
            public void onSuccess(List<GroupDeviceBean> devices) {
                if (mControlCenterView != null) {
                    mControlCenterView.notifyLoadDevicesSuccess(devices);
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (mControlCenterView != null) {
                    // Failures pass only the error code to the view, not the message.
                    mControlCenterView.notifyDevicesFailed(errorCode);
                }
            }
        });

    }
}
