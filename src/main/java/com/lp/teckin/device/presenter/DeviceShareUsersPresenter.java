/*
 * Forwards two queries and passes each answer to the view: the share user list through
 * DeviceShareUsersMode, and a home's detail through an SDK home handle. Each callback checks mView
 * before reporting, so an answer that comes back after the view is gone is dropped quietly.
 */
package com.lp.teckin.device.presenter;

import com.lp.teckin.device.model.DeviceShareUsersMode;
import com.lp.teckin.device.model.IDeviceShareUsersMode;
import com.lp.teckin.device.view.IDeviceShareUsersView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.SharedUserInfoBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;

import java.util.List;

/**
 * Presenter for the list of users one device is shared with, and the detail of its home.
 * Results reach the view only while it is set.
 */
public class DeviceShareUsersPresenter implements IDeviceShareUsersPresenter {

    /**
     * Set once in the constructor. Every callback reads it when the answer arrives, not when the
     * request was made.
     */
    private IDeviceShareUsersView mView;
    private final IDeviceShareUsersMode mMode;

    public DeviceShareUsersPresenter(IDeviceShareUsersView view) {
        mView = view;
        mMode = new DeviceShareUsersMode();
    }

    @Override
    public void queryDevShareUserList(String devId) {
        // On success the list goes to the view exactly as the SDK gives it, null or empty
        // included. On error the view gets only the message and the code is dropped.
        mMode.queryDevShareUserList(devId, new ITuyaResultCallback<List<SharedUserInfoBean>>() {
            @Override
            public void onSuccess(List<SharedUserInfoBean> result) {
                if (mView != null) {
                    mView.queryDevShareUserListSuccess(result);
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                if (mView != null) {
                    mView.queryDevShareUserListError(errorMessage);
                }
            }
        });
    }

    @Override
    public void getHomeDetail(long homeId) {
        // A new home handle is made from the id on each call and is not kept. Two calls with the
        // same id are two separate requests.
        TuyaHomeSdk.newHomeInstance(homeId).getHomeDetail(new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean homeBean) {
                if (mView != null) {
                    mView.notifyGetHomeDetailSuccess(homeBean);
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                // As with the user list, only the message reaches the view.
                if (mView != null) {
                    mView.notifyGetHomeDetailFailed(errorMsg);
                }
            }
        });
    }
}
