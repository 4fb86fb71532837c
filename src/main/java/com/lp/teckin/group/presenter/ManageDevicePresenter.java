/*
 * Loads the candidate devices for a group, reads the group and sends its new member list,
 * reporting each outcome to the view. loadSelectDevices first looks the group up in the SDK's data
 * to get its product id, then asks the current home for the devices that can join a group of that
 * product. updateDeviceList wraps its request in the view's loading dialog and reduces the result
 * to one state string.
 */
package com.lp.teckin.group.presenter;

import com.lp.teckin.group.view.IManageDeviceView;
import com.lp.teckin.tuya.family.FamilyManager;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.GroupDeviceBean;

import java.util.List;

/**
 * The devices of a group: those of its product in the current home, members ticked, and the
 * change of members ("SUCCESS" or the SDK error code).
 */
public class ManageDevicePresenter implements IManageDevicePresenter {

    private IManageDeviceView mView;

    public ManageDevicePresenter(IManageDeviceView view) {
        mView = view;
    }

    /** groupType ("GROUP_TYPE_PLUG", "GROUP_TYPE_LAMP") doesn't change the query: the product does. */
    @Override
    public void loadSelectDevices(long id, String groupType) {
        GroupBean group = TuyaHomeSdk.getDataInstance().getGroupBean(id);
        // Without the group there is no product id to query with, so the view gets a text such as
        // "no group 42" and no request is sent.
        if (group == null) {
            if (mView != null) {
                mView.notifyDevicesFailed("no group " + id);
            }
            return;
        }
        // The home id is read at call time, so the devices come from whichever home is current
        // when this runs.
        TuyaHomeSdk.newHomeInstance(FamilyManager.getInstance().getCurrentHomeId()).queryDeviceListToAddGroup(id,
                group.getProductId(), new ITuyaResultCallback<List<GroupDeviceBean>>() {
                    @Override
                    public void onSuccess(List<GroupDeviceBean> result) {
                        if (mView != null) {
                            mView.notifyLoadDevicesSuccess(result);
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        if (mView != null) {
                            // Only the error code reaches the view, and the message is not passed
                            // on.
                            mView.notifyDevicesFailed(errorCode);
                        }
                    }
                });
    }

    @Override
    public void loadGroup(long groupIdL) {
        // No request is made: the bean is taken straight from the SDK's data and handed over as
        // returned.
        if (mView != null) {
            mView.notifyLoadGroupSuccess(TuyaHomeSdk.getDataInstance().getGroupBean(groupIdL));
        }
    }

    @Override
    public void updateDeviceList(long groupIdL, List<String> map) {
        if (mView != null) {
            // The dialog is shown before the request and hidden in both callbacks, before
            // notifyUpdateDeviceState.
            mView.showLoadingDialog(false);
        }
        TuyaHomeSdk.newGroupInstance(groupIdL).updateDeviceList(map, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                if (mView != null) {
                    mView.hideLoadingDialog();
                    mView.notifyUpdateDeviceState(code);
                }
            }

            @Override
            public void onSuccess() {
                if (mView != null) {
                    mView.hideLoadingDialog();
                    mView.notifyUpdateDeviceState("SUCCESS");
                }
            }
        });
    }

    public void release() {
        // Replies that come after release are ignored.
        mView = null;
    }
}
