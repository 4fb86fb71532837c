/*
 * Serves the group settings screen with three operations, and their results reach the view only
 * while it is set: dismissing the group, reading its timer task and reading its stored info.
 * removeGroup wraps the SDK call in the view's loading dialog and reduces the outcome to one state
 * string.
 */
package com.lp.teckin.group.presenter;

import com.lp.teckin.device.model.IScheduleModel;
import com.lp.teckin.device.model.ScheduleModel;
import com.lp.teckin.group.view.IGroupSettingView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IGetTimerWithTaskCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.TimerTask;

/**
 * Group settings: the group's info, its timers (for the schedule row) and its removal, which
 * reports "SUCCESS" or the SDK error code.
 */
public class GroupSettingPresenter implements IGroupSettingPresenter {

    private IGroupSettingView mView;
    private IScheduleModel mScheduleModel;

    public GroupSettingPresenter(IGroupSettingView view) {
        mView = view;
        mScheduleModel = new ScheduleModel();
    }

    @Override
    public void removeGroup(long groupIdL) {
        // The dialog is shown before the request and hidden in both callbacks, before the state is
        // reported.
        if (mView != null) {
            mView.showLoadingDialog(false);
        }
        TuyaHomeSdk.newGroupInstance(groupIdL).dismissGroup(new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                if (mView != null) {
                    mView.hideLoadingDialog();
                    // Only the code is passed on and the message is dropped, so the view can tell
                    // errors apart by code alone.
                    mView.notifyRemoveGroupState(code);
                }
            }

            @Override
            public void onSuccess() {
                if (mView != null) {
                    mView.hideLoadingDialog();
                    mView.notifyRemoveGroupState("SUCCESS");
                }
            }
        });
    }

    /** timerId is the task's name, taskId the group's id as text. */
    @Override
    public void getTimerWithTask(String timerId, String taskId) {
        mScheduleModel.getTimerWithTask(timerId, taskId, new IGetTimerWithTaskCallback() {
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

    @Override
    public void onGroupInfoUpdate(long groupIdL) {
        if (mView != null) {
            // Read at call time from the SDK's data, and passed on as returned.
            mView.notifyOnGroupInfoUpdate(TuyaHomeSdk.getDataInstance().getGroupBean(groupIdL));
        }
    }

    /**
     * Replies that arrive after this are ignored, including those of a dismiss request still
     * running.
     */
    public void release() {
        mView = null;
    }
}
