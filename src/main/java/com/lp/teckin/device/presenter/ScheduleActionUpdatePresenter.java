package com.lp.teckin.device.presenter;

import com.lp.teckin.device.model.IScheduleModel;
import com.lp.teckin.device.model.ScheduleModel;
import com.lp.teckin.device.view.ISheduleActionUpdateView;
import com.tuya.smart.sdk.api.IGetTimerWithTaskCallback;
import com.tuya.smart.sdk.api.IResultStatusCallback;
import com.tuya.smart.sdk.bean.Timer;
import com.tuya.smart.sdk.bean.TimerTask;

/**
 * Changes one fixed-time action (a cloud timer) of a device's or group's timer task.
 */
public class ScheduleActionUpdatePresenter implements IScheduleActionUpdatePresenter {

    private final IScheduleModel mScheduleModel;
    private ISheduleActionUpdateView mView;

    public ScheduleActionUpdatePresenter(ISheduleActionUpdateView view) {
        mView = view;
        mScheduleModel = new ScheduleModel();
    }

    /**
     * Moves the timer to a new time (e.g. "07:30") and loops; it keeps the dps it sets and its on/off
     * state, read from the task first.
     */
    @Override
    public void updateTimerWithTask(final String devId, final String taskName, final String timerId, final String time, final String loops) {
        mScheduleModel.getTimerWithTask(taskName, devId, new IGetTimerWithTaskCallback() {
            @Override
            public void onSuccess(TimerTask timerTask) {
                Timer timer = null;
                if (timerTask != null && timerTask.getTimerList() != null) {
                    for (Timer t : timerTask.getTimerList()) {
                        if (t != null && t.getTimerId() != null && t.getTimerId().equals(timerId)) {
                            timer = t;
                        }
                    }
                }
                if (timer == null) {
                    onError("TIMER_NOT_FOUND", "no timer " + timerId);
                    return;
                }
                updateTimerWithTask(devId, taskName, timerId, loops, time, timer.getValue(), timer.getStatus() == 1);
            }

            @Override
            public void onError(String code, String error) {
                if (mView != null) {
                    mView.notifyUpdateTimerWithTaskFail(code, error);
                }
            }
        });
    }

    /**
     * Rewrites the whole timer: loops (seven 0/1 digits from Sunday), time (e.g. "07:30"), the JSON of the
     * dps it sets, and whether it is on.
     */
    @Override
    public void updateTimerWithTask(String devId, String taskName, String timerId, String loops, String time, String dps, boolean isOpen) {
        mScheduleModel.updateTimerWithTask(taskName, devId, timerId, loops, time, dps, isOpen, new IResultStatusCallback() {
            @Override
            public void onSuccess() {
                if (mView != null) {
                    mView.notifyUpdateTimerWithTaskSuccess();
                }
            }

            @Override
            public void onError(String code, String error) {
                if (mView != null) {
                    mView.notifyUpdateTimerWithTaskFail(code, error);
                }
            }
        });
    }
}
