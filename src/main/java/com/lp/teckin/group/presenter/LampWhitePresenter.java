/*
 * Drives a white lamp group screen by sending brightness and on/off commands through a GroupModel
 * built for the constructor's group id. It also looks up a timer through a ScheduleModel and reads
 * group details from the Tuya SDK data instance. Each result goes back to ILampWhiteView behind a
 * null check on the view, with success signalled by the literal "SUCCESS". release() frees both
 * models, which the constructor always creates.
 */
package com.lp.teckin.group.presenter;

import com.lp.teckin.device.model.IScheduleModel;
import com.lp.teckin.device.model.ScheduleModel;
import com.lp.teckin.group.model.GroupModel;
import com.lp.teckin.group.model.IGroupModel;
import com.lp.teckin.group.view.ILampWhiteView;
import com.dorbevo.common.utils.log.LogUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IGetTimerWithTaskCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.TimerTask;

public class LampWhitePresenter implements ILampWhitePresenter {

    private IGroupModel mGroupModel;
    private IScheduleModel mScheduleModel;
    private ILampWhiteView mView;

    public LampWhitePresenter(ILampWhiteView view, long groupId) {
        mView = view;
        mGroupModel = new GroupModel(groupId);
        mScheduleModel = new ScheduleModel();
    }

    @Override
    public void loadGroupInfo(long groupId) {
        // Looks the group up by the id argument rather than the constructor's id and forwards the
        // bean as returned.
        GroupBean mGroupInfo = TuyaHomeSdk.getDataInstance().getGroupBean(groupId);
        if (mView != null) {
            mView.notifyLoadGroupInfo(mGroupInfo);
        }
    }

    @Override
    public void getTimerWithLastTask(String freuency, String groupCode) {
        // Forwards freuency and groupCode to the schedule model unchanged, and unlike the lamp
        // group presenter it shows no loading dialog around the lookup.
        mScheduleModel.getTimerWithTask(freuency, groupCode, new IGetTimerWithTaskCallback() {
            @Override
            public void onSuccess(TimerTask task) {
                if (mView != null) {
                    mView.notifyGetTimerWithLastTaskSuccess(task);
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
    public void release() {
        // Both models are dereferenced directly, which holds on any constructed instance because
        // the constructor always sets them.
        mGroupModel.release();
        mScheduleModel.release();
    }

    @Override
    public void controlLamp(String groupCode, int whiteValue) {
        // 控制灯，发送指令
        mGroupModel.sendCommand(groupCode, whiteValue, new IResultCallback() {
            // On failure the view receives the error message, not the code, so
            // notifyControlLampState sees either "SUCCESS" or that message.
            @Override
            public void onError(String code, String error) {
                LogUtil.e("---------->> onError code " + code + "  error " + error);
                if (mView != null) {
                    mView.notifyControlLampState(error);
                }
            }

            @Override
            public void onSuccess() {
                // 返回成功
                if (mView != null) {
                    mView.notifyControlLampState("SUCCESS");
                }
            }
        });
    }

    @Override
    public void changeColor(String code, String cid) {

    }

    /**
     * 灯的开关
     *
     * @param groupCode 群组编号
     * @param isOpen    是否开关
     */
    @Override
    public void toggleLamp(String groupCode, boolean isOpen) {
        // Uses the same callback shape as controlLamp, but a failure reports the error code, so
        // the view compares the state against "SUCCESS" to tell the outcomes apart.
        mGroupModel.sendCommand(groupCode, isOpen, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                LogUtil.e("----->> toggleLamp onError  code " + code + " error " + error);
                if (mView != null) {
                    mView.notifycontrolOnOffState(code);
                }
            }

            @Override
            public void onSuccess() {
                LogUtil.e("----->> toggleLamp onSuccess ");
                // 返回成功
                if (mView != null) {
                    mView.notifycontrolOnOffState("SUCCESS");
                }
            }
        });
    }

}
