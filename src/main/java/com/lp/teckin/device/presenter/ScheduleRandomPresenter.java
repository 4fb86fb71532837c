/*
 * Writes random-schedule and countdown values to one device's data points and passes the outcomes
 * to a random-schedule view. The device model is built once in the constructor from the given
 * device ID, and all sends go through it. getDeviceBean reads the bean for the ID it is given and
 * hands it to the view right away. setDeviceSchedule and setDeviceSchedules report through the
 * same success and failure methods, so the view cannot tell which of them finished.
 */
package com.lp.teckin.device.presenter;

import com.lp.teckin.device.model.DeviceModel;
import com.lp.teckin.device.model.IDeviceModel;
import com.lp.teckin.device.view.IScheduleRandomView;
import com.lp.teckin.tuya.device.DeviceHelper;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.Map;

public class ScheduleRandomPresenter implements IScheduleRandomPresenter {
    private IScheduleRandomView mScheduleRandomView;
    private IDeviceModel mDeviceModel;

    /**
     * The deviceId given here fixes where commands go; the devId later passed to getDeviceBean
     * only selects which bean is shown.
     */
    public ScheduleRandomPresenter(IScheduleRandomView create, String deviceId) {
        this.mScheduleRandomView = create;
        mDeviceModel = new DeviceModel(deviceId);
    }

    @Override
    public void getDeviceBean(String devId) {
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (null != mScheduleRandomView) {
            mScheduleRandomView.notifyGetDeviceBeanSuccess(deviceBean);
        }
    }

    /**
     * The schedule string is written as the value of the single data point named by dps_id.
     */
    @Override
    public void setDeviceSchedule(String dps_id, String schedule) {
        mDeviceModel.sendCommand(dps_id, schedule, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                if (null != mScheduleRandomView) {
                    mScheduleRandomView.notifyCreateDeviceScheduleFail(code, error);
                }
            }

            @Override
            public void onSuccess() {
                if (null != mScheduleRandomView) {
                    mScheduleRandomView.notifyCreateDeviceScheduleSuccess();
                }
            }
        });
    }

    @Override
    public void setDeviceSchedules(Map<String, Object> resultMap) {
        // The whole map is sent in one sendCommands call, so one callback covers every entry in
        // it.
        mDeviceModel.sendCommands(resultMap, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                if (null != mScheduleRandomView) {
                    mScheduleRandomView.notifyCreateDeviceScheduleFail(code, error);
                }
            }

            @Override
            public void onSuccess() {
                if (null != mScheduleRandomView) {
                    mScheduleRandomView.notifyCreateDeviceScheduleSuccess();
                }
            }
        });
    }

    /**
     * Only errors reach the view here, through the schedule-failure method; success is silent.
     */
    @Override
    public void setDeviceTimer(int countTimeData) {
        // The countdown data point comes from the DeviceHelper singleton rather than from the
        // caller, and its ID is turned into the string key used for the command.
        String dpsId = String.valueOf(DeviceHelper.getInstance().getCountDown_id());
        mDeviceModel.sendCommand(dpsId, countTimeData, new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                if (null != mScheduleRandomView) {
                    mScheduleRandomView.notifyCreateDeviceScheduleFail(errorCode, errorMessage);
                }
            }

            @Override
            public void onSuccess() {

            }
        });
    }

}
