/*
 * Passes the group's schedule calls to a ScheduleModel and hands each success or error to the view
 * as a matching notify call. The positions and Timer objects from the caller are held in the
 * callbacks and returned unchanged, so the view can update the right row. release clears the view,
 * and every callback checks mView, so replies that arrive after release are dropped. The presenter
 * keeps no timer state of its own.
 */
package com.lp.teckin.group.presenter;

import com.lp.teckin.device.model.IScheduleModel;
import com.lp.teckin.device.model.ScheduleModel;
import com.lp.teckin.group.view.IGroupView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IGetTimerWithTaskCallback;
import com.tuya.smart.sdk.api.IResultStatusCallback;
import com.tuya.smart.sdk.bean.Timer;
import com.tuya.smart.sdk.bean.TimerTask;

/**
 * The cloud timers of a group: a timer task named scheduleTimerId kept on the group (its id as
 * text). Results reach the view while one is set.
 */
public class GroupPresenter implements IGroupPresenter {

    private IGroupView mView;
    private IScheduleModel mScheduleModel;

    public GroupPresenter(IGroupView view) {
        mView = view;
        mScheduleModel = new ScheduleModel();
    }

    /** Reloads the group's schedule of that task, as getTimerWithTask does. */
    @Override
    public void setGroupSchedule(final String scheduleTimerId, String groupId) {
        // The timer id goes on as the task name and the group id as the target id.
        getTimerWithTask(scheduleTimerId, groupId);
    }

    @Override
    public void getTimerWithTask(String scheduleTimerId, String id) {
        mScheduleModel.getTimerWithTask(scheduleTimerId, id, new IGetTimerWithTaskCallback() {
            @Override
            public void onSuccess(TimerTask task) {
                if (mView != null) {
                    mView.notifyGetTimerWithTaskSuccess(task);
                }
            }

            @Override
            public void onError(String code, String error) {
                if (mView != null) {
                    mView.notifyGetTimerWithTaskFail(code, error);
                }
            }
        });
    }

    /** timerId names the timer, taskId the group, scheduleTimerId the task. */
    @Override
    public void removeTimerWithTask(String timerId, String taskId, String scheduleTimerId, final int position) {
        // The model takes the ids as task name, group, timer, which is the reverse of this
        // method's first and third parameters.
        mScheduleModel.removeTimerWithTask(scheduleTimerId, taskId, timerId, new IResultStatusCallback() {
            @Override
            public void onSuccess() {
                if (mView != null) {
                    mView.notifyRemoveTimerWithTaskSuccess(position);
                }
            }

            @Override
            public void onError(String code, String error) {
                if (mView != null) {
                    mView.notifyRemoveTimerWithTaskFail(code, error);
                }
            }
        });
    }

    @Override
    public void updateTimerStatusWithTask(String timerId, String taskId, String scheduleTimerId, final boolean isOn,
                                          final int position, final Timer timer) {
        // isOn is the state being requested. On error the view gets the same position and timer
        // back, together with the code and message.
        mScheduleModel.updateTimerStatusWithTask(scheduleTimerId, taskId, timerId, isOn, new IResultStatusCallback() {
            @Override
            public void onSuccess() {
                if (mView != null) {
                    mView.notifyUpdateTimerStatusWithTaskSuccess(position, timer, isOn);
                }
            }

            @Override
            public void onError(String code, String error) {
                if (mView != null) {
                    mView.notifyUpdateTimerStatusWithTaskFail(code, error, position, timer);
                }
            }
        });
    }

    @Override
    public void onGroupInfoUpdate(final long groupId) {
        if (mView != null) {
            // The bean is read when this is called, so the view gets the group as the SDK holds it
            // at that moment.
            mView.notifyOnGroupInfoUpdate(TuyaHomeSdk.getDataInstance().getGroupBean(groupId));
        }
    }

    /**
     * Once cleared, no notify call reaches the view, but requests already sent are not stopped.
     */
    public void release() {
        mView = null;
    }
}
