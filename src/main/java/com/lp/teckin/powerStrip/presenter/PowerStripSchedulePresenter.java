/*
 * Drives a power-strip schedule screen. One path writes a schedule command to the device through
 * DeviceModel, and the rest read, toggle, edit and delete cloud timers through ScheduleModel. Each
 * method starts one asynchronous call and relays its outcome to the view, skipping the relay when
 * the view is null. The list position and Timer passed in are not used by the request itself. They
 * are carried through the callbacks so the view knows which row the result belongs to.
 */
package com.lp.teckin.powerStrip.presenter;

import com.lp.teckin.device.model.DeviceModel;
import com.lp.teckin.device.model.IDeviceModel;
import com.lp.teckin.device.model.IScheduleModel;
import com.lp.teckin.device.model.ScheduleModel;
import com.lp.teckin.powerStrip.view.IPowerStripScheduleView;
import com.tuya.smart.sdk.api.IGetTimerWithTaskCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.IResultStatusCallback;
import com.tuya.smart.sdk.bean.Timer;
import com.tuya.smart.sdk.bean.TimerTask;

public class PowerStripSchedulePresenter implements IPowerStripSchedulePresenter{

    private IPowerStripScheduleView mPowerStripScheduleView;
    private IDeviceModel mDeviceModel;
    private IScheduleModel mScheduleModel;


    /**
     * DeviceModel is bound to the device id here, while ScheduleModel is built with no device and
     * receives ids on every call.
     */
    public PowerStripSchedulePresenter(IPowerStripScheduleView powerStripScheduleView, String devId) {
        mPowerStripScheduleView = powerStripScheduleView;
        mDeviceModel = new DeviceModel(devId);
        mScheduleModel = new ScheduleModel();
    }

    @Override
    public void setDeviceSchedule(String devId, String command) {
        // Success and failure share one view method. It receives the SDK error code on failure and
        // the literal "SUCCESS" otherwise, so the view must compare against that literal.
        mDeviceModel.sendCommand(devId, command, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                if (mPowerStripScheduleView != null)
                    mPowerStripScheduleView.notifyCreateDeviceScheduleState(code);
            }

            @Override
            public void onSuccess() {
                if (mPowerStripScheduleView != null)
                    mPowerStripScheduleView.notifyCreateDeviceScheduleState("SUCCESS");
            }
        });
    }

    @Override
    public void getTimerWithTask(String devId, String groupId) {
        // The devId and groupId go straight to the model, and the TimerTask from its success
        // callback is handed to the view unchanged.
        mScheduleModel.getTimerWithTask(devId, groupId, new IGetTimerWithTaskCallback() {
            @Override
            public void onSuccess(TimerTask timerTask) {
                if (mPowerStripScheduleView != null)
                    mPowerStripScheduleView.notifyGetTimerWithTaskSuccess(timerTask);
            }

            @Override
            public void onError(String code, String error) {
                if (mPowerStripScheduleView != null)
                    mPowerStripScheduleView.notifyGetTimerWithTaskFail(code, error);
            }
        });
    }

    @Override
    public void updateTimerStatusWithTask(String devId, String groupId, String taskId, boolean status, int position, Timer timer) {
        // Only the enabled flag of one task changes. On success the new status is echoed back with
        // the position and timer, while a failure returns the position and timer without it.
        mScheduleModel.updateTimerStatusWithTask(devId, groupId, taskId, status, new IResultStatusCallback() {
            @Override
            public void onError(String code, String error) {
                if (mPowerStripScheduleView != null)
                    mPowerStripScheduleView.notifyUpdateTimerStatusWithTaskFail(code, error, position, timer);
            }

            @Override
            public void onSuccess() {
                if (mPowerStripScheduleView != null)
                    mPowerStripScheduleView.notifyUpdateTimerStatusWithTaskSuccess(position, timer, status);
            }
        });
    }

    @Override
    public void updateTimerWithTask(String devId, String groupId, String taskId, String loops, String time, String dps, boolean status, int position, Timer timer) {
        // A full edit reports through the same status-update callbacks as a toggle, so the
        // notification alone does not tell the view which kind of request finished.
        mScheduleModel.updateTimerWithTask(devId, groupId, taskId, loops, time, dps, status,new IResultStatusCallback() {
            @Override
            public void onError(String code, String error) {
                if (mPowerStripScheduleView != null)
                    mPowerStripScheduleView.notifyUpdateTimerStatusWithTaskFail(code, error, position, timer);
            }

            @Override
            public void onSuccess() {
                if (mPowerStripScheduleView != null)
                    mPowerStripScheduleView.notifyUpdateTimerStatusWithTaskSuccess(position, timer, status);
            }
        });
    }


    @Override
    public void removeTimerWithTask(String devId, String groupId, String taskId, int position) {
        // A failure gives the view only the code and message, not the position. A success gives
        // only the position of the removed row.
        mScheduleModel.removeTimerWithTask(devId, groupId, taskId, new IResultStatusCallback() {
            @Override
            public void onError(String code, String error) {
                if (mPowerStripScheduleView != null)
                    mPowerStripScheduleView.notifyRemoveTimerWithTaskFail(code, error);
            }

            @Override
            public void onSuccess() {
                if (mPowerStripScheduleView != null)
                    mPowerStripScheduleView.notifyRemoveTimerWithTaskSuccess(position);
            }
        });
    }
}
