/*
 * Serves the repeat-schedule screen for a power strip. It reads the device's cached DeviceBean and
 * writes schedule values through a DeviceModel, either as one command or as a map sent in one
 * call. Results reach the view through separate success and failure methods, each guarded by a
 * null check on the view.
 */
package com.lp.teckin.powerStrip.presenter;

import com.lp.teckin.device.model.DeviceModel;
import com.lp.teckin.device.model.IDeviceModel;
import com.lp.teckin.powerStrip.view.IPsScheduleCycleView;
import com.lp.teckin.tuya.device.DeviceHelper;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.Map;

public class PsScheduleCyclePresenter implements IPsScheduleCyclePresenter{

    private IPsScheduleCycleView mView;
    private IDeviceModel mDeviceModel;

    /**
     * The DeviceModel is tied to devId when the presenter is constructed.
     */
    public PsScheduleCyclePresenter(IPsScheduleCycleView view, String devId) {
        mView = view;
        mDeviceModel = new DeviceModel(devId);
    }

    @Override
    public void getDeviceBean(String devId) {
        DeviceBean mDeviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (mView != null) mView.notifyGetDeviceBeanSuccess(mDeviceBean);
    }


    @Override
    public void setDeviceSchedule(String devId, String command) {
        // Single and batched writes report through the same two view methods, so the view cannot
        // tell which call produced a result.
        mDeviceModel.sendCommand(devId, command, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                if (mView != null) mView.notifyCreateDeviceScheduleFail(code, error);
            }

            @Override
            public void onSuccess() {
                if (mView != null) mView.notifyCreateDeviceScheduleSuccess();
            }
        });
    }

    @Override
    public void setDeviceSchedules(Map<String, Object> commands) {
        // The whole map goes to sendCommands in one call, so a single outcome is reported for all
        // entries together.
        mDeviceModel.sendCommands(commands, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                if (mView != null) mView.notifyCreateDeviceScheduleFail(code, error);
            }

            @Override
            public void onSuccess() {
                if (mView != null) mView.notifyCreateDeviceScheduleSuccess();
            }
        });
    }

    @Override
    public void setDeviceTimer(int command) {
        // The countdown data point id comes from DeviceHelper, not PowerStripHelper. Only a
        // failure is passed to the view for this command.
        mDeviceModel.sendCommand(String.valueOf(DeviceHelper.getInstance().getCountDown_id()), command, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                if (mView != null) mView.notifyCreateDeviceScheduleFail(code, error);
            }

            @Override
            public void onSuccess() {

            }
        });
    }
}
