package com.lp.teckin.device.presenter;

import com.lp.teckin.device.model.IScheduleModel;
import com.lp.teckin.device.model.ScheduleModel;
import com.lp.teckin.device.view.ISheduleActionView;
import com.tuya.smart.sdk.api.IResultStatusCallback;

import java.util.Map;

/**
 * Adds one fixed-time action (a cloud timer that sets dps) to a device's or group's timer task.
 */
public class ScheduleActionPresenter implements IScheduleActionPresenter {

    private final IScheduleModel mScheduleModel;
    private ISheduleActionView mView;

    public ScheduleActionPresenter(ISheduleActionView view) {
        mView = view;
        mScheduleModel = new ScheduleModel();
    }

    /**
     * The screens hand the device (or group) id, the task name, the loops (seven 0/1 digits from
     * Sunday), the dps to set and the time, e.g. "07:30".
     */
    @Override
    public void setScheduleAtion(String devId, String taskName, String loops, Map<String, Object> dps, String time) {
        mScheduleModel.setScheduleAtion(devId, taskName, loops, dps, time, new IResultStatusCallback() {
            @Override
            public void onSuccess() {
                if (mView != null) {
                    mView.notifyScheduleAtionSuccess();
                }
            }

            @Override
            public void onError(String code, String error) {
                if (mView != null) {
                    mView.notifyScheduleActionFail(error);
                }
            }
        });
    }
}
