/*
 * Serves the colour lamp screen with two models created per instance: a DeviceModel bound to the
 * device id for commands, and a ScheduleModel for timers. Device info is read synchronously from
 * the SDK's cached data and handed straight to the view. Timer lookups report either success or
 * failure to the view. Power and colour commands only log their result, and release frees both
 * models.
 */
package com.lp.teckin.lamp.presenter;

import com.lp.teckin.device.model.DeviceModel;
import com.lp.teckin.device.model.IDeviceModel;
import com.lp.teckin.device.model.IScheduleModel;
import com.lp.teckin.device.model.ScheduleModel;
import com.lp.teckin.lamp.view.ILampColorView;
import com.dorbevo.common.utils.log.LogUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IGetTimerWithTaskCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.TimerTask;

public class LampColourPresenter implements ILampColourPresenter {
    private ILampColorView mView;
    private IDeviceModel mDeviceModel;
    private IScheduleModel mScheduleModel;


    public LampColourPresenter(ILampColorView view, String devId){
        mView = view;
        mDeviceModel = new DeviceModel(devId);
        mScheduleModel = new ScheduleModel();
    }

    @Override
    public void loadDeviceInfo(String devId) {
        // There is no null check here, so the view receives whatever the cache returns for this
        // id.
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if(mView != null){
            mView.notifyLoadDeviceInfo(deviceBean);
        }
    }

    @Override
    public void getTimerWithLastTask(String devId, String category) {
        // The devId argument is used here, not the id given to the constructor.
        mScheduleModel.getTimerWithTask(devId, category, new IGetTimerWithTaskCallback() {
            @Override
            public void onSuccess(TimerTask timerTask) {
                if(mView != null){
                    mView.notifyGetTimerWithLastTaskSuccess(timerTask);
                }
            }

            @Override
            public void onError(String code, String error) {
                if(mView != null){
                    mView.notifyGetTimerWithTaskFail(code, error);
                }
            }
        });
    }

    @Override
    public void toggleLamp(String dpId, boolean isOpen){
        // The boolean itself is sent as the data-point value. The view is not notified, so errors
        // reach only the log.
        mDeviceModel.sendCommand(dpId, isOpen, new IResultCallback() {
            @Override
            public void onError(String code, String msg) {
                LogUtil.e(" toggleLamp onError ----->>. code " + code + " error " + msg);
            }

            @Override
            public void onSuccess() {
                LogUtil.e(" toggleLamp onSuccess");
            }
        });
    }

    @Override
    public void changeColor(String dpId, String paramsText) {
        mDeviceModel.sendCommand(dpId, paramsText, new IResultCallback() {
            @Override
            public void onError(String code, String msg) {
                LogUtil.e(" changeColor onError ----->>. code " + code + " error " + msg);
            }

            @Override
            public void onSuccess() {
                LogUtil.e(" changeColor onSuccess");
            }
        });
    }


    @Override
    public void release() {
        mDeviceModel.release();
        mScheduleModel.release();
    }
}
