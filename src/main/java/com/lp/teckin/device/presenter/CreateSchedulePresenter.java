/*
 * Sends schedule and countdown data-point values to a single device or a single group, chosen by
 * which constructor is used. Each instance builds just one model: a device id sets the device
 * model and a group id sets the group model. So setDeviceSchedule and setDeviceTimer need an
 * instance built with a device id, and setGroupSchedule needs one built with a group id. Schedule
 * results go to the view as "SUCCESS" or the SDK error code.
 */
package com.lp.teckin.device.presenter;

import com.lp.teckin.device.model.DeviceModel;
import com.lp.teckin.device.model.IDeviceModel;
import com.lp.teckin.device.view.ICreateScheduleView;
import com.lp.teckin.group.model.GroupModel;
import com.lp.teckin.group.model.IGroupModel;
import com.lp.teckin.tuya.device.DeviceHelper;
import com.tuya.smart.sdk.api.IResultCallback;

public class CreateSchedulePresenter implements ICreateSchedulePresenter {

    private IGroupModel mGroupModel;
    private IDeviceModel mDeviceModel;
    private ICreateScheduleView mCreateScheduleView;

    /**
     * Builds only the device model, leaving the group model null.
     */
    public CreateSchedulePresenter(ICreateScheduleView view, String mDevId) {
        mCreateScheduleView = view;
        mDeviceModel = new DeviceModel(mDevId);
    }

    /**
     * Builds only the group model, leaving the device model null.
     */
    public CreateSchedulePresenter(ICreateScheduleView view, long mGroupId) {
        mCreateScheduleView = view;
        mGroupModel = new GroupModel(mGroupId);
    }

    /**
     * Writes a string value to the caller's data point on the device; the view receives "SUCCESS"
     * or the error code.
     */
    @Override
    public void setDeviceSchedule(String dpId, String value) {
        mDeviceModel.sendCommand(dpId, value, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                if (mCreateScheduleView != null) {
                    mCreateScheduleView.notifyCreateDeviceScheduleState(code);
                }
            }

            @Override
            public void onSuccess() {
                if (mCreateScheduleView != null) {
                    mCreateScheduleView.notifyCreateDeviceScheduleState("SUCCESS");
                }
            }
        });
    }

    @Override
    public void setDeviceTimer(int value) {
        // The data point id comes from DeviceHelper's count-down id, turned into a string, and the
        // int value is sent as it is.
        mDeviceModel.sendCommand(String.valueOf(DeviceHelper.getInstance().getCountDown_id()),
                value, new IResultCallback() {
            @Override
            public void onError(String code, String error) {

            }

            @Override
            public void onSuccess() {

            }
        });
    }

    /**
     * Group form of setDeviceSchedule, reporting through notifyCreateGroupScheduleState instead of
     * the device callback.
     */
    @Override
    public void setGroupSchedule(String dpId, String value) {
        mGroupModel.sendCommand(dpId, value, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                if (mCreateScheduleView != null) {
                    mCreateScheduleView.notifyCreateGroupScheduleState(code);
                }
            }

            @Override
            public void onSuccess() {
                if (mCreateScheduleView != null) {
                    mCreateScheduleView.notifyCreateGroupScheduleState("SUCCESS");
                }
            }
        });
    }
}
