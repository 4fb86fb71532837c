/*
 * Serves the main lamp screen. It passes the cached device bean to the view, writes a work-mode
 * value to the data point whose id comes from PowerStripHelper and reports the outcome, and
 * fetches timers for a category while a loading dialog is shown. Note that the constructor takes
 * the device id first and the view second.
 */
package com.lp.teckin.lamp.presenter;

import com.lp.teckin.device.model.DeviceModel;
import com.lp.teckin.device.model.IDeviceModel;
import com.lp.teckin.device.model.IScheduleModel;
import com.lp.teckin.device.model.ScheduleModel;
import com.lp.teckin.lamp.view.ILampView;
import com.lp.teckin.tuya.device.PowerStripHelper;
import com.dorbevo.common.utils.log.LogUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IGetTimerWithTaskCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.TimerTask;

public class LampPresenter implements ILampPresenter{
    private ILampView mView;
    private IDeviceModel mDeviceModel;
    private IScheduleModel mScheduleModel;

    public LampPresenter(String deviceid, ILampView view){
        mView = view;
        mDeviceModel = new DeviceModel(deviceid);
        mScheduleModel = new ScheduleModel();
    }

    @Override
    public void loadDeviceinfo(String devId) {
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        // The bean is forwarded as returned, including null.
        if(mView != null){
            mView.notifyLoadDeviceInfoSuccess(deviceBean);
        }
    }

    @Override
    public void changeWorkMode(String workMode) {
        // The data-point id is looked up here, so callers pass only the mode value.
        String work_mode_id = PowerStripHelper.getInstance().getWork_mode_id();
        mDeviceModel.sendCommand(work_mode_id, workMode, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                LogUtil.e("----->> changeWorkMode onError  code " + code + " error " + error);
                if(mView != null){
                    // On error the view receives the error message rather than the code, while
                    // success sends "SUCCESS". A view that compares against "SUCCESS" therefore
                    // treats any message as a failure.
                    mView.notifyLoadChangeWorkModeState(error);
                }
            }

            @Override
            public void onSuccess() {
                if(mView != null){
                    mView.notifyLoadChangeWorkModeState("SUCCESS");
                }
            }
        });
    }

    @Override
    public void getTimerWithLastTask(String deviceId, String category) {
        if(mView != null){
            // The dialog is shown before the request starts, and both callbacks hide it before
            // notifying, so it closes on either outcome.
            mView.showLoadingDialog(false);
        }
        mScheduleModel.getTimerWithTask(deviceId, category, new IGetTimerWithTaskCallback() {
            @Override
            public void onSuccess(TimerTask timerTask) {
                if(mView != null){
                    mView.hideLoadingDialog();
                    mView.notifyGetTimerWithLastTaskSuccess(timerTask);
                }
            }

            @Override
            public void onError(String code, String error) {
                if(mView != null){
                    mView.hideLoadingDialog();
                    mView.notifyGetTimerWithTaskFail(code, error);
                }
            }
        });
    }

    @Override
    public void release() {
        mDeviceModel.release();
    }
}
