/*
 * Passes a schedule action for one device to a ScheduleModel created in the constructor and turns
 * its callback into view notifications. Success and failure go to separate view methods, unlike
 * the single state-string style of the other lamp presenters.
 */
package com.lp.teckin.lamp.presenter;

import com.lp.teckin.device.model.IScheduleModel;
import com.lp.teckin.device.model.ScheduleModel;
import com.lp.teckin.lamp.view.ILampSheduleActionView;
import com.tuya.smart.sdk.api.IResultStatusCallback;

import java.util.Map;

public class LampScheduleActionPresenter implements ILampScheduleActionPresenter {

    // Model
    private IScheduleModel mScheduleModel;

    // VIEW
    private ILampSheduleActionView mView;

    public LampScheduleActionPresenter(ILampSheduleActionView view) {
        this.mView = view;
        this.mScheduleModel = new ScheduleModel();
    }

    @Override
    public void setScheduleAtion(String devId, String taskId, String time, Map<String, Object> dps, String loops) {
        mScheduleModel.setScheduleAtion(devId, taskId, time, dps, loops, new IResultStatusCallback() {
            @Override
            public void onSuccess() {
                if (mView != null) {
                    mView.notifyScheduleAtionSuccess();
                }
            }

            @Override
            public void onError(String code, String error) {
                if (mView != null) {
                    // Failure passes the SDK's error message, not its code, so the view cannot
                    // branch on the code.
                    mView.notifyScheduleActionFail(error);
                }
            }
        });
    }

}
