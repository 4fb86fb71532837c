/*
 * Controls a colour lamp group for its view: it reads group data, fetches a schedule timer task,
 * and sends power and colour commands. Commands go through a GroupModel bound to the constructor's
 * group id. Timer lookups go through a separate ScheduleModel, and release() releases both models.
 * Only group info and timer results reach the view; power and colour commands just log their
 * outcome.
 */
package com.lp.teckin.group.presenter;

import com.lp.teckin.device.model.IScheduleModel;
import com.lp.teckin.device.model.ScheduleModel;
import com.lp.teckin.group.model.GroupModel;
import com.lp.teckin.group.model.IGroupModel;
import com.lp.teckin.group.view.ILampColorView;
import com.dorbevo.common.utils.log.LogUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IGetTimerWithTaskCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.TimerTask;

public class LampColourPresenter implements ILampColourPresenter {
    private ILampColorView mView;
    private IGroupModel mGroupModel;
    private IScheduleModel mScheduleModel;

    public LampColourPresenter(ILampColorView mView, long groupId) {
        this.mView = mView;
        this.mGroupModel = new GroupModel(groupId);
        mScheduleModel = new ScheduleModel();
    }

    @Override
    public void loadGroupInfo(long groupId) {
        // The group id passed here is used directly and does not have to match the one the command
        // model was built with.
        GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(groupId);
        if (mView != null) {
            mView.notifyLoadGroupInfo(groupBean);
        }
    }

    @Override
    public void getTimerWithLastTask(String timerId, String taskId) {
        // The timer and task ids go straight to the schedule model. On success the view gets the
        // whole TimerTask; on failure it gets both the error code and the message.
        mScheduleModel.getTimerWithTask(timerId, taskId, new IGetTimerWithTaskCallback() {
            @Override
            public void onSuccess(TimerTask timerTask) {
                if (mView != null) {
                    mView.notifyGetTimerWithLastTaskSuccess(timerTask);
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                if (mView != null) {
                    mView.notifyGetTimerWithTaskFail(errorCode, errorMessage);
                }
            }
        });
    }

    @Override
    public void toggleLamp(String dpCode, boolean value) {
        // The boolean goes out unchanged as the data-point value, and the outcome is only logged.
        mGroupModel.sendCommand(dpCode, value, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                LogUtil.e(" toggleLamp onError ----->>. code " + code + " error " + error);
            }

            @Override
            public void onSuccess() {
                LogUtil.e(" toggleLamp onSuccess");
            }
        });
    }

    @Override
    public void changeColor(String dpCode, String value) {
        mGroupModel.sendCommand(dpCode, value, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                LogUtil.e(" changeColor onError ----->>. code " + code + " error " + error);
            }

            @Override
            public void onSuccess() {
                LogUtil.e(" changeColor onSuccess");
            }
        });
    }

    @Override
    public void release() {
        // Both models are released, the command model first and then the schedule model.
        mGroupModel.release();
        mScheduleModel.release();
    }
}
