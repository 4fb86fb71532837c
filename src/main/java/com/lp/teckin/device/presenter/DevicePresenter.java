/*
 * Turns view requests for one device into calls on a device model, a schedule model or the Tuya
 * home SDK, and reports each outcome back to an IDeviceView. Commands go through the DeviceModel
 * built for the device id given to the constructor. Reads of the cached device bean and the power
 * statistics requests go straight to the SDK, using whatever id is passed in. Results arrive
 * through callbacks, and each callback checks that the view is non-null before notifying it.
 * Success is reported with the literal "SUCCESS" where an error code would otherwise go.
 */
package com.lp.teckin.device.presenter;

import com.lp.teckin.common.bean.PowerBean;
import com.lp.teckin.common.bean.SwitchBean;
import com.lp.teckin.device.model.DeviceModel;
import com.lp.teckin.device.model.IDeviceModel;
import com.lp.teckin.device.model.IScheduleModel;
import com.lp.teckin.device.model.ScheduleModel;
import com.lp.teckin.device.view.IDeviceView;
import com.lp.teckin.tuya.device.DeviceHelper;
import com.dorbevo.common.utils.log.LogUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IGetTimerWithTaskCallback;
import com.tuya.smart.sdk.api.IRequestCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.TimerTask;

import java.util.HashMap;
import java.util.Map;

public class DevicePresenter implements IDevicePresenter {

    /**
     * The view may be null; every notification below is guarded by a null check, so a null view
     * simply receives nothing.
     */
    private IDeviceView mDeviceView;
    private IDeviceModel mDeviceModel;
    private IScheduleModel mScheduleModel;

    /**
     * Both models are created here, once per presenter. The device model is bound to devId, so the
     * devId arguments of later methods do not change which device commands are sent to.
     */
    public DevicePresenter(IDeviceView deviceView, String devId) {
        mDeviceView = deviceView;
        mDeviceModel = new DeviceModel(devId);
        mScheduleModel = new ScheduleModel();
    }

    @Override
    public void loadDeviceBean(String devId) {
        // Reads the SDK's data instance synchronously, with no callback. The bean is handed to the
        // view as returned, with no null check.
        DeviceBean device = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (mDeviceView != null) {
            mDeviceView.showDevice(device);
        }
    }

    @Override
    public void toggleDevice(SwitchBean switchBean) {
        // The data point id and the on/off flag both come from the SwitchBean. On failure the view
        // gets only the SDK error code, and the message is dropped.
        mDeviceModel.sendCommand(switchBean.getDpId(), switchBean.isOpen(), new IResultCallback() {

            @Override
            public void onError(String code, String error) {
                if (mDeviceView != null) {
                    mDeviceView.notifyToggleDeviceState(code);
                }
            }

            @Override
            public void onSuccess() {
                if (mDeviceView != null) {
                    mDeviceView.notifyToggleDeviceState("SUCCESS");
                }
            }
        });
    }

    @Override
    public void setDeviceTimer(int minute) {
        // The countdown data point id comes from the DeviceHelper singleton and is sent as a
        // string key, with the minute count as an integer value; for example, 30 sends the value
        // 30 to that data point.
        mDeviceModel.sendCommand(String.valueOf(DeviceHelper.getInstance().getCountDown_id()), minute, new IResultCallback() {

            @Override
            public void onError(String code, String error) {
                if (mDeviceView != null) {
                    mDeviceView.notifySetDeviceTimerState(code);
                }
            }

            @Override
            public void onSuccess() {
                if (mDeviceView != null) {
                    mDeviceView.notifySetDeviceTimerState("SUCCESS");
                }
            }
        });
    }

    @Override
    public void setDeviceSchedule(String dps, String value) {
        // The result is not reported to the view.
        mDeviceModel.sendCommand(dps, value, new IResultCallback() {

            @Override
            public void onError(String code, String error) {
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    @Override
    public void onDevInfoUpdate(String devId) {
        DeviceBean device = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (mDeviceView != null) {
            mDeviceView.notifyOnDevInfoUpdateState(device);
        }
    }

    @Override
    public void getTimerWithTask(String devId, String category) {
        // Success and failure go to separate view methods. Unlike the command callbacks, the
        // failure path passes the error message along with the code.
        mScheduleModel.getTimerWithTask(devId, category, new IGetTimerWithTaskCallback() {

            @Override
            public void onSuccess(TimerTask timerTasks) {
                if (mDeviceView != null) {
                    mDeviceView.notifyGetTimerWithTaskSuccess(timerTasks);
                }
            }

            @Override
            public void onError(String code, String error) {
                if (mDeviceView != null) {
                    mDeviceView.notifyGetTimerWithTaskFail(code, error);
                }
            }
        });
    }

    @Override
    public void getTimerWithLastTask(String devId, String category) {
        // The loading dialog is opened before the request and closed on both the success and the
        // error path, so it does not stay open once either callback has run.
        if (mDeviceView != null) {
            mDeviceView.showLoadingDialog(false);
        }
        mScheduleModel.getTimerWithTask(devId, category, new IGetTimerWithTaskCallback() {

            @Override
            public void onSuccess(TimerTask timerTasks) {
                if (mDeviceView != null) {
                    mDeviceView.hideLoadingDialog();
                    // The dialog is hidden before the result is delivered. Failures reuse the same
                    // fail notification as getTimerWithTask, so the view cannot tell which query
                    // failed.
                    mDeviceView.notifyGetTimerWithLastTaskSuccess(timerTasks);
                }
            }

            @Override
            public void onError(String code, String error) {
                if (mDeviceView != null) {
                    mDeviceView.hideLoadingDialog();
                    mDeviceView.notifyGetTimerWithTaskFail(code, error);
                }
            }
        });
    }

    @Override
    public void getPowerToday(String devId, String dpId) {
        // The request parameters are a map of the device id and the data point id, sent to the
        // named statistics API with version "1.0".
        Map<String, Object> reqData = new HashMap<>();
        reqData.put("devId", devId);
        reqData.put("dpId", dpId);
        TuyaHomeSdk.getRequestInstance().requestWithApiName("m.smart.dp.his.stat.get.all", "1.0", reqData, new IRequestCallback() {
            @Override
            public void onSuccess(Object result) {
                // The raw result is turned into text and parsed by DeviceHelper into a PowerBean.
                // The failure path passes only the error message to the view, not the code.
                PowerBean powerBean = DeviceHelper.convertPowerBean(result.toString());
                if (mDeviceView != null) {
                    mDeviceView.notifyGetPowerTodaySuccess(powerBean);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                if (mDeviceView != null) {
                    mDeviceView.notifyGetPowerTodayFail(errorMsg);
                }
            }
        });
    }

    @Override
    public void getPowerMonth(String devId, String dpId, String month) {
        // Builds the same request as getPowerToday plus a month parameter. The response and any
        // error message are only written to the log, and the view is never notified.
        Map<String, Object> reqData = new HashMap<>();
        reqData.put("devId", devId);
        reqData.put("dpId", dpId);
        reqData.put("month", month);
        TuyaHomeSdk.getRequestInstance().requestWithApiName("m.smart.dp.his.stat.get.month", "1.0", reqData, new IRequestCallback() {
            @Override
            public void onSuccess(Object result) {
                LogUtil.e("-----------result month " + result);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                LogUtil.e("-----------errorMsg  " + errorMsg);
            }
        });
    }
}
