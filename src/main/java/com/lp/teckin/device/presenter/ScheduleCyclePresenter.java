/*
 * Sends schedule and countdown values to one device's data points and reports the results to a
 * schedule view. The constructor binds the view and builds a DeviceModel for the given device ID,
 * so every command goes to that device. getDeviceBean instead looks up the bean for whatever ID it
 * is passed and hands it to the view at once, without waiting on a callback. Single and batched
 * schedule sends share the same success and failure view callbacks.
 */
package com.lp.teckin.device.presenter;

import com.lp.teckin.device.model.DeviceModel;
import com.lp.teckin.device.model.IDeviceModel;
import com.lp.teckin.device.view.IScheduleCycleView;
import com.lp.teckin.tuya.device.DeviceHelper;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.Map;

public class ScheduleCyclePresenter implements IScheduleCyclePresenter {

    private IScheduleCycleView mScheduleCycleView;

    private IDeviceModel mDeviceModel;

    /**
     * The deviceId fixed here decides where commands go; a different devId passed to getDeviceBean
     * does not change the target.
     */
    public ScheduleCyclePresenter(IScheduleCycleView create, String deviceId) {
        this.mScheduleCycleView = create;
        mDeviceModel = new DeviceModel(deviceId);
    }

    @Override
    public void getDeviceBean(String devId) {
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (null != mScheduleCycleView) {
            mScheduleCycleView.notifyGetDeviceBeanSuccess(deviceBean);
        }
    }


    @Override
    public void setDeviceSchedule(String dps_id, String schedule) {
        // dps_id names the data point and schedule is sent as its string value; the view hears
        // only about this one write.
        mDeviceModel.sendCommand(dps_id, schedule, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                if (null != mScheduleCycleView) {
                    mScheduleCycleView.notifyCreateDeviceScheduleFail(code, error);
                }
            }

            @Override
            public void onSuccess() {
                if (null != mScheduleCycleView) {
                    mScheduleCycleView.notifyCreateDeviceScheduleSuccess();
                }
            }
        });
    }

    @Override
    public void setDeviceSchedules(Map<String, Object> resultMap) {
        // All entries of resultMap go through one sendCommands call, so the view gets one outcome
        // for the whole batch rather than one per entry.
        mDeviceModel.sendCommands(resultMap, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                if (null != mScheduleCycleView) {
                    mScheduleCycleView.notifyCreateDeviceScheduleFail(code, error);
                }
            }

            @Override
            public void onSuccess() {
                if (null != mScheduleCycleView) {
                    mScheduleCycleView.notifyCreateDeviceScheduleSuccess();
                }
            }
        });
    }

    /**
     * Failures reuse the schedule-failure view callback; a successful send makes no view call at
     * all.
     */
    @Override
    public void setDeviceTimer(int countTimeData) {
        // The countdown data point ID is read from the DeviceHelper singleton and converted to the
        // string key that sendCommand takes.
        String dpsId = String.valueOf(DeviceHelper.getInstance().getCountDown_id());
        mDeviceModel.sendCommand(dpsId, countTimeData, new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                if (null != mScheduleCycleView) {
                    mScheduleCycleView.notifyCreateDeviceScheduleFail(errorCode, errorMessage);
                }
            }

            @Override
            public void onSuccess() {

            }
        });
    }

}
