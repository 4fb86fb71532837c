/*
 * Passes a plug screen's requests to the cloud SDK and the device and schedule models, then
 * reports each outcome back to the view. Device lookups read the SDK's data instance
 * synchronously. Commands, timer queries and the outlet-name request answer later through the
 * view's notify callbacks. Command results use one callback for both outcomes, carrying either the
 * error code or the literal SUCCESS. getTimerWithLastTask and loadSwitchName wrap their request in
 * a loading dialog that is hidden on both success and failure.
 */
package com.lp.teckin.powerStrip.presenter;

import com.lp.teckin.common.bean.PowerStripName;
import com.lp.teckin.common.bean.SwitchBean;
import com.lp.teckin.device.model.DeviceModel;
import com.lp.teckin.device.model.IDeviceModel;
import com.lp.teckin.device.model.IScheduleModel;
import com.lp.teckin.device.model.ScheduleModel;
import com.lp.teckin.powerStrip.view.IPowerStripPlugView;
import com.lp.teckin.tuya.device.PowerStripHelper;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IGetTimerWithTaskCallback;
import com.tuya.smart.sdk.api.IRequestCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.TimerTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PowerStripPlugPresenter implements IPowerStripPlugPresenter {

    /**
     * Target of every result. Each callback checks it for null before use.
     */
    private IPowerStripPlugView mPowerStripPlugView;

    private IDeviceModel mDeviceModel;

    private IScheduleModel mScheduleModel;


    /**
     * devId goes to the DeviceModel used for every command. The ScheduleModel gets no id here and
     * receives one on each call instead.
     */
    public PowerStripPlugPresenter(IPowerStripPlugView view, String devId) {
        mPowerStripPlugView = view;
        mDeviceModel = new DeviceModel(devId);
        mScheduleModel = new ScheduleModel();
    }

    @Override
    public void loadDeviceBean(String devId) {
        // Synchronous lookup with no network request; the result goes straight to showDevice.
        final DeviceBean device = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (mPowerStripPlugView != null) {
            mPowerStripPlugView.showDevice(device);
        }
    }

    @Override
    public void toggleDevice(SwitchBean switchBean) {
        // Sends the bean's dp id and open flag as one command. notifyToggleDeviceState then
        // receives either the error code or SUCCESS.
        mDeviceModel.sendCommand(switchBean.getDpId(), switchBean.isOpen(), new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                if (mPowerStripPlugView != null) {
                    mPowerStripPlugView.notifyToggleDeviceState(errorCode);
                }
            }

            @Override
            public void onSuccess() {
                if (mPowerStripPlugView != null) {
                    mPowerStripPlugView.notifyToggleDeviceState("SUCCESS");
                }
            }
        });
    }

    @Override
    public void setDeviceTimer(String devId, int timer) {
        // The timer value goes through the same sendCommand path as a toggle, with devId as the
        // first argument. Both outcomes reach notifySetDeviceTimerState.
        mDeviceModel.sendCommand(devId, timer, new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                if (mPowerStripPlugView != null) {
                    mPowerStripPlugView.notifySetDeviceTimerState(errorCode);
                }
            }

            @Override
            public void onSuccess() {
                if (mPowerStripPlugView != null) {
                    mPowerStripPlugView.notifySetDeviceTimerState("SUCCESS");
                }
            }
        });
    }

    @Override
    public void setDeviceSchedule(String devId, String schedule) {
        // Reports through notifySetDeviceTimerState, as setDeviceTimer does, so the view receives
        // the same callback for a timer result and a schedule result.
        mDeviceModel.sendCommand(devId, schedule, new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                if (mPowerStripPlugView != null) {
                    mPowerStripPlugView.notifySetDeviceTimerState(errorCode);
                }
            }

            @Override
            public void onSuccess() {
                if (mPowerStripPlugView != null) {
                    mPowerStripPlugView.notifySetDeviceTimerState("SUCCESS");
                }
            }
        });
    }

    @Override
    public void onDevInfoUpdate(String devId) {
        // Same lookup as loadDeviceBean, but delivered through notifyOnDevInfoUpdateState instead
        // of showDevice.
        final DeviceBean device = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (mPowerStripPlugView != null) {
            mPowerStripPlugView.notifyOnDevInfoUpdateState(device);
        }
    }

    @Override
    public void getTimerWithTask(String id, String tag) {
        // Runs without a loading dialog. getTimerWithLastTask sends the same query with a dialog
        // and reports success through a different callback, while both share
        // notifyGetTimerWithTaskFail.
        mScheduleModel.getTimerWithTask(id, tag, new IGetTimerWithTaskCallback() {
            @Override
            public void onSuccess(TimerTask result) {
                if (mPowerStripPlugView != null) {
                    mPowerStripPlugView.notifyGetTimerWithTaskSuccess(result);
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (mPowerStripPlugView != null) {
                    mPowerStripPlugView.notifyGetTimerWithTaskFail(errorCode, errorMsg);
                }
            }
        });
    }

    @Override
    public void getTimerWithLastTask(String id, String tag) {
        if (mPowerStripPlugView != null) {
            // Shown before the request starts and hidden in both callbacks, so each outcome closes
            // it.
            mPowerStripPlugView.showLoadingDialog(false);
        }
        mScheduleModel.getTimerWithTask(id, tag, new IGetTimerWithTaskCallback() {
            @Override
            public void onSuccess(TimerTask result) {
                if (mPowerStripPlugView != null) {
                    mPowerStripPlugView.hideLoadingDialog();
                    mPowerStripPlugView.notifyGetTimerWithLastTaskSuccess(result);
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (mPowerStripPlugView != null) {
                    mPowerStripPlugView.hideLoadingDialog();
                    mPowerStripPlugView.notifyGetTimerWithTaskFail(errorCode, errorMsg);
                }
            }
        });
    }

    @Override
    public void loadSwitchName(String devId) {
        if (mPowerStripPlugView != null) {
            mPowerStripPlugView.showLoadingDialog(false);
        }
        // gwId and devId both carry the same device id.
        Map<String, Object> postData = new HashMap<>();
        postData.put("gwId", devId);
        postData.put("devId", devId);
        // Named cloud API request. The result arrives in onSuccess as an object whose string form
        // is parsed into outlet names.
        TuyaHomeSdk.getRequestInstance().requestWithApiName("s.m.dev.dp.get", "2.0", postData, new IRequestCallback() {
            @Override
            public void onSuccess(Object result) {
                // Parsing runs before the view check, so it happens even when no view is there to
                // receive the names.
                List<PowerStripName> nameList = PowerStripHelper.getInstance().convertPowerStripName(result.toString());
                if (mPowerStripPlugView != null) {
                    mPowerStripPlugView.hideLoadingDialog();
                    mPowerStripPlugView.notifyloadSwitchNameSuccess(nameList);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                if (mPowerStripPlugView != null) {
                    mPowerStripPlugView.hideLoadingDialog();
                    mPowerStripPlugView.notifyloadSwitchNameFail(errorCode, errorMsg);
                }
            }
        });
    }
}
