/*
 * Drives creating, listing, toggling, editing and deleting a device's scheduled tasks for an
 * IDeviceScheduleView. Raw data point writes go through a DeviceModel bound to the constructor's
 * device id. Timer queries and edits go through a ScheduleModel that takes the device id on every
 * call. Each asynchronous callback checks the view for null before notifying it. Success is
 * reported either as the string "SUCCESS" or through a dedicated success method, and failures
 * carry the SDK error code.
 */
package com.lp.teckin.device.presenter;

import com.lp.teckin.device.model.DeviceModel;
import com.lp.teckin.device.model.IDeviceModel;
import com.lp.teckin.device.model.IScheduleModel;
import com.lp.teckin.device.model.ScheduleModel;
import com.lp.teckin.device.view.IDeviceScheduleView;
import com.dorbevo.common.utils.log.LogUtil;
import com.tuya.smart.sdk.api.IGetTimerWithTaskCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.IResultStatusCallback;
import com.tuya.smart.sdk.bean.Timer;
import com.tuya.smart.sdk.bean.TimerTask;

import java.util.Map;

public class DeviceSchedulePresenter implements IDeviceSchedulePresenter {

    /**
     * May be null; every callback skips notification in that case.
     */
    private IDeviceScheduleView mDeviceScheduleView;
    private IDeviceModel mDeviceModel;
    private IScheduleModel mScheduleModel;

    public DeviceSchedulePresenter(IDeviceScheduleView deviceScheduleView, String devId) {
        mDeviceScheduleView = deviceScheduleView;
        mDeviceModel = new DeviceModel(devId);
        mScheduleModel = new ScheduleModel();
    }

    @Override
    public void setDeviceSchedule(String dps, String value) {
        // A single data point write. Both this method and setDeviceSchedules report through
        // notifyCreateDeviceScheduleState, so the view cannot tell which of the two produced a
        // result.
        mDeviceModel.sendCommand(dps, value, new IResultCallback() {

            @Override
            public void onError(String code, String error) {
                if (mDeviceScheduleView != null) {
                    mDeviceScheduleView.notifyCreateDeviceScheduleState(code);
                }
            }

            @Override
            public void onSuccess() {
                if (mDeviceScheduleView != null) {
                    mDeviceScheduleView.notifyCreateDeviceScheduleState("SUCCESS");
                }
            }
        });
    }

    @Override
    public void setDeviceSchedules(Map<String, Object> data) {
        // Passes the whole map to the device model in one call. A single callback covers the
        // batch, so the view sees one result for all entries.
        mDeviceModel.sendCommands(data, new IResultCallback() {

            @Override
            public void onError(String code, String error) {
                if (mDeviceScheduleView != null) {
                    mDeviceScheduleView.notifyCreateDeviceScheduleState(code);
                }
            }

            @Override
            public void onSuccess() {
                if (mDeviceScheduleView != null) {
                    mDeviceScheduleView.notifyCreateDeviceScheduleState("SUCCESS");
                }
            }
        });
    }

    @Override
    public void getTimerWithTask(String devId, String category) {
        mScheduleModel.getTimerWithTask(devId, category, new IGetTimerWithTaskCallback() {

            @Override
            public void onSuccess(TimerTask timerTasks) {
                if (mDeviceScheduleView != null) {
                    mDeviceScheduleView.notifyGetTimerWithTaskSuccess(timerTasks);
                }
            }

            @Override
            public void onError(String code, String error) {
                if (mDeviceScheduleView != null) {
                    mDeviceScheduleView.notifyGetTimerWithTaskFail(code, error);
                }
            }
        });
    }

    @Override
    public void updateTimerStatusWithTask(String devId, String category, String ids, boolean isOpen, int position, Timer timer) {
        // position and timer are not sent to the model. The callback captures them and hands them
        // back to the view unchanged with the result, together with the requested isOpen state.
        mScheduleModel.updateTimerStatusWithTask(devId, category, ids, isOpen, new IResultStatusCallback() {

            @Override
            public void onSuccess() {
                if (mDeviceScheduleView != null) {
                    mDeviceScheduleView.notifyUpdateTimerStatusWithTaskSuccess(position, timer, isOpen);
                }
            }

            @Override
            public void onError(String code, String error) {
                if (mDeviceScheduleView != null) {
                    mDeviceScheduleView.notifyUpdateTimerStatusWithTaskFail(code, error, position, timer);
                }
            }
        });
    }

    @Override
    public void updateTimerWithTask(String devId, String category, String loops, String timerId, String dpId, String timeInterval,
                                    boolean isOpen, int position, Timer timer) {
        LogUtil.e("------------ timerId " + timerId + "  dpId == " + dpId + " isOpen " + isOpen);
        // Reports through the same success and failure view methods as updateTimerStatusWithTask,
        // so the view handles a full edit and a status toggle alike.
        mScheduleModel.updateTimerWithTask(devId, category, loops, timerId, dpId, timeInterval, isOpen, new IResultStatusCallback() {

            @Override
            public void onSuccess() {
                if (mDeviceScheduleView != null) {
                    mDeviceScheduleView.notifyUpdateTimerStatusWithTaskSuccess(position, timer, isOpen);
                }
            }

            @Override
            public void onError(String code, String error) {
                if (mDeviceScheduleView != null) {
                    mDeviceScheduleView.notifyUpdateTimerStatusWithTaskFail(code, error, position, timer);
                }
            }
        });
    }

    @Override
    public void removeTimerWithTask(String devId, String category, String jobId, int position) {
        // On success the view gets only the position passed in. On failure it gets the code and
        // message but not the position.
        mScheduleModel.removeTimerWithTask(devId, category, jobId, new IResultStatusCallback() {

            @Override
            public void onSuccess() {
                if (mDeviceScheduleView != null) {
                    mDeviceScheduleView.notifyRemoveTimerWithTaskSuccess(position);
                }
            }

            @Override
            public void onError(String code, String error) {
                if (mDeviceScheduleView != null) {
                    mDeviceScheduleView.notifyRemoveTimerWithTaskFail(code, error);
                }
            }
        });
    }

}
