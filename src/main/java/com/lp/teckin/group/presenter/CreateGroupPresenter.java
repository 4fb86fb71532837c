/*
 * Fetches the devices of one category that can join a new group in the currently selected home. It
 * passes that list, or the error code, to the view. The query runs asynchronously through the home
 * SDK, so results arrive later on its callback, and each callback checks the view for null first.
 */
package com.lp.teckin.group.presenter;

import com.lp.teckin.group.view.ICreateGroupView;
import com.lp.teckin.tuya.family.FamilyManager;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.bean.GroupDeviceBean;

import java.util.List;

public class CreateGroupPresenter implements ICreateGroupPresenter {

    private ICreateGroupView mCreateGroupView;

    public CreateGroupPresenter(ICreateGroupView mCreateGroupView) {
        this.mCreateGroupView = mCreateGroupView;
    }

    @Override
    public void loadDevices(String category) {
        // The home id is read on every call, so switching homes between calls changes which home's
        // device list is queried.
        long homeId = FamilyManager.getInstance().getCurrentHomeId();
        TuyaHomeSdk.newHomeInstance(homeId).queryDeviceListToAddGroup(-1L, category, new ITuyaResultCallback<List<GroupDeviceBean>>() {
            @Override
            public void onSuccess(List<GroupDeviceBean> result) {
                if (mCreateGroupView != null) {
                    mCreateGroupView.notifyLoadDevicesSuccess(result);
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                if (mCreateGroupView != null) {
                    mCreateGroupView.notifyDevicesFailed(errorCode);
                }
            }
        });
    }

}
