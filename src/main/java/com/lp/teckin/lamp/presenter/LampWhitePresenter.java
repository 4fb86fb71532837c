/*
 * Controls a white-light lamp in three ways: it reads the lamp's cached DeviceBean, sends a
 * numeric value or an on/off flag through a DeviceModel bound at construction, and fetches the
 * last timer task through a ScheduleModel. Each call hands its result to one view method. On
 * failure controlLamp reports the error message while toggleLamp reports the error code, and both
 * report "SUCCESS" otherwise. release passes release on to both models.
 */
package com.lp.teckin.lamp.presenter;

import com.lp.teckin.device.model.DeviceModel;
import com.lp.teckin.device.model.IDeviceModel;
import com.lp.teckin.device.model.IScheduleModel;
import com.lp.teckin.device.model.ScheduleModel;
import com.lp.teckin.lamp.view.ILampWhiteView;
import com.dorbevo.common.utils.log.LogUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IGetTimerWithTaskCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.TimerTask;

public class LampWhitePresenter implements ILampWhitePresenter {

    // Model
    private IDeviceModel mDeviceModel;
    /**
     * Created in the constructor alongside mDeviceModel, but with no device id, so callers pass
     * devId on each call.
     */
    private IScheduleModel mScheduleModel;

    // VIEW
    private ILampWhiteView mView;

    public LampWhitePresenter(ILampWhiteView view, String deviceId) {
        this.mView = view;
        this.mDeviceModel = new DeviceModel(deviceId);
        this.mScheduleModel = new ScheduleModel();
    }

    @Override
    public void loadDeviceInfo(String deviceId) {
        DeviceBean mDeviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(deviceId);
        if (mView != null) {
            mView.notifyLoadDeviceInfo(mDeviceBean);
        }
    }

    @Override
    public void getTimerWithLastTask(String devId, String taskId) {
        // Failure reports both code and message, while success hands the TimerTask object straight
        // to the view.
        mScheduleModel.getTimerWithTask(devId, taskId, new IGetTimerWithTaskCallback() {
            @Override
            public void onSuccess(TimerTask timerTask) {
                if (mView != null) {
                    mView.notifyGetTimerWithLastTaskSuccess(timerTask);
                }
            }

            @Override
            public void onError(String code, String error) {
                if (mView != null) {
                    mView.notifyGetTimerWithTaskFail(code,error);
                }
            }
        });
    }

    @Override
    public void controlLamp(String deviceId, int value) {
        mDeviceModel.sendCommand(deviceId, value, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                LogUtil.e("---------->> onError code " + code + "  error " + error);
                if (mView != null) {
                    // The error message is passed here rather than the code, so a view comparing
                    // against "SUCCESS" must treat any other string as failure text.
                    mView.notifyControlLampState(error);
                }
            }

            @Override
            public void onSuccess() {
                if (mView != null) {
                    mView.notifyControlLampState("SUCCESS");
                }
            }
        });
    }

    @Override
    public void toggleLamp(String deviceId, boolean value) {
        // Uses the same send path as controlLamp but with a boolean value. Results go to a
        // separate view method, which receives the code on failure.
        mDeviceModel.sendCommand(deviceId, value, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                LogUtil.e("----->> toggleLamp onError  code " + code + " error " + error);
                if (mView != null) {
                    mView.notifycontrolOnOffState(code);
                }
            }

            @Override
            public void onSuccess() {
                LogUtil.e("----->> toggleLamp onSuccess ");
                if (mView != null) {
                    mView.notifycontrolOnOffState("SUCCESS");
                }
            }
        });
    }

    @Override
    public void release() {
        // Releases the device model before the schedule model and leaves the view reference in
        // place.
        mDeviceModel.release();
        mScheduleModel.release();
    }
}
