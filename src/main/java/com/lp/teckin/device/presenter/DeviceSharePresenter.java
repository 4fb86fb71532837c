/*
 * Fetches the data a device-sharing screen needs from the Tuya home SDK: the details of a home,
 * its member list and its user share list. The three requests are independent and keyed by the
 * same home id. Each result or error code is forwarded to an IDeviceShareView only when that view
 * is non-null. The presenter holds no state besides the view.
 */
package com.lp.teckin.device.presenter;

import com.lp.teckin.device.view.IDeviceShareView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.MemberBean;
import com.tuya.smart.home.sdk.bean.SharedUserInfoBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetMemberListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;

import java.util.List;

public class DeviceSharePresenter implements IDeviceSharePresenter {

    private IDeviceShareView mDeviceShareView;

    public DeviceSharePresenter(IDeviceShareView deviceShareView) {
        mDeviceShareView = deviceShareView;
    }

    @Override
    public void getHomeDetail(long homeId) {
        // A new home instance is created on each call. On failure only the error code reaches the
        // view, and the message is dropped.
        TuyaHomeSdk.newHomeInstance(homeId).getHomeDetail(new ITuyaHomeResultCallback() {

            @Override
            public void onSuccess(HomeBean homeBean) {
                if (mDeviceShareView != null) {
                    mDeviceShareView.notifyGetHomeDetailSuccess(homeBean);
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (mDeviceShareView != null) {
                    mDeviceShareView.notifyGetHomeDetailFailed(errorCode);
                }
            }
        });
    }

    @Override
    public void loadHomeMembers(long homeId) {
        TuyaHomeSdk.getMemberInstance().queryMemberList(homeId, new ITuyaGetMemberListCallback() {

            @Override
            public void onSuccess(List<MemberBean> members) {
                // A null member list is dropped without any view call. A non-null list, even an
                // empty one, is passed on with a constant first argument of 0.
                if (members != null && mDeviceShareView != null) {
                    mDeviceShareView.notifyHomeMemberSuccess(0, members);
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (mDeviceShareView != null) {
                    mDeviceShareView.notifyHomeMemberFailed(errorCode);
                }
            }
        });
    }

    @Override
    public void loadUserShareList(long homeId) {
        TuyaHomeSdk.getDeviceShareInstance().queryUserShareList(homeId, new ITuyaResultCallback<List<SharedUserInfoBean>>() {

            @Override
            public void onSuccess(List<SharedUserInfoBean> userShareBeans) {
                // Unlike loadHomeMembers, the share list is passed on without a null check.
                if (mDeviceShareView != null) {
                    mDeviceShareView.notifyUserShareListSuccess(userShareBeans);
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                if (mDeviceShareView != null) {
                    mDeviceShareView.notifyUserShareListFail(errorCode);
                }
            }
        });
    }

}
