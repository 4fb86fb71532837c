/*
 * Presents a lamp group screen by turning view requests into a group command, a group lookup or a
 * timer lookup, and reporting each outcome to ILampGroupView. A GroupModel bound to the
 * constructor's group id sends commands, a ScheduleModel fetches timers, and group details come
 * from the Tuya SDK data instance. Every callback checks that the view is non-null before
 * notifying it, and release() frees the group model.
 */
package com.lp.teckin.group.presenter;

import com.lp.teckin.device.model.IScheduleModel;
import com.lp.teckin.device.model.ScheduleModel;
import com.lp.teckin.group.model.GroupModel;
import com.lp.teckin.group.model.IGroupModel;
import com.lp.teckin.group.view.ILampGroupView;
import com.dorbevo.common.utils.log.LogUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IGetTimerWithTaskCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.TimerTask;

public class LampGroupPresenter implements ILampGroupPresenter {

    private IGroupModel mGroupModel;
    private ILampGroupView mView;
    private IScheduleModel mScheduleModel;

    public LampGroupPresenter(ILampGroupView view, long groupId) {
        mView = view;
        mGroupModel = new GroupModel(groupId);
        mScheduleModel = new ScheduleModel();
    }

    @Override
    public void changeWorkMode(String devId, String mode) {
        // The view learns the outcome from the code argument: the literal "SUCCESS" with a null
        // error on success, otherwise the SDK's code and message.
        mGroupModel.sendCommand(devId, mode, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                LogUtil.e("----->> changeWorkMode onError  code " + code + " error " + error);
                if (mView != null) {
                    mView.notifyChangeWorkModeState(code, error);
                }
            }

            @Override
            public void onSuccess() {
                // 返回成功
                if (mView != null) {
                    mView.notifyChangeWorkModeState("SUCCESS", null);
                }
            }
        });
    }

    @Override
    public void onGroupInfoUpdate(long groupId) {
        // Reads the group by the id passed in, not the one given to the constructor, so any group
        // can be refreshed.
        GroupBean mGroupInfo = TuyaHomeSdk.getDataInstance().getGroupBean(groupId);
        if (mView != null) {
            mView.notifyOnGroupInfoUpdate(mGroupInfo);
        }
    }

    @Override
    public void getTimerWithLastTask(String devId, String timeTask) {
        if (mView != null) {
            mView.showLoadingDialog(false);
        }
        // The loading dialog opened above is closed in both callbacks before the result is passed
        // on, so it does not stay open whichever way the lookup ends.
        mScheduleModel.getTimerWithTask(devId, timeTask, new IGetTimerWithTaskCallback() {
            @Override
            public void onSuccess(TimerTask task) {
                if (mView != null) {
                    mView.hideLoadingDialog();
                    mView.notifyGetTimerWithLastTaskSucce(task);
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                if (mView != null) {
                    mView.hideLoadingDialog();
                    mView.notifyGetTimerWithTaskFail(errorCode, errorMessage);
                }
            }
        });
    }

    @Override
    public void release() {
        if (mGroupModel != null) {
            mGroupModel.release();
        }
    }
}
