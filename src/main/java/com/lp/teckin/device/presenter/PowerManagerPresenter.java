/*
 * Reads device power statistics through the Tuya home SDK and forwards them to a power view. The
 * device bean comes synchronously from the SDK's data instance. Daily totals and a month's
 * breakdown come from two named cloud API calls, each sent with the device id and data-point id;
 * the monthly call also sends a month string. Responses are parsed by DeviceHelper and passed to
 * the view's success or fail callback, and each callback is skipped if the view is null.
 */
package com.lp.teckin.device.presenter;

import com.lp.teckin.common.bean.PowerBean;
import com.lp.teckin.common.bean.PowerDayBean;
import com.lp.teckin.device.model.DeviceModel;
import com.lp.teckin.device.model.IDeviceModel;
import com.lp.teckin.device.view.IPowerManagerView;
import com.lp.teckin.tuya.device.DeviceHelper;
import com.dorbevo.common.utils.log.LogUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IRequestCallback;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.HashMap;
import java.util.Map;

public class PowerManagerPresenter implements IPowerManagerPresenter {
    private IDeviceModel mDeviceModel;
    private IPowerManagerView mPowerManagerView;

    public PowerManagerPresenter(IPowerManagerView powerManagerView, String devId) {
        mPowerManagerView = powerManagerView;
        mDeviceModel = new DeviceModel(devId);
    }

    @Override
    public void loadDeviceBean(String devId) {
        // Looked up locally and handed straight to the view, with no network request involved.
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (mPowerManagerView != null) {
            mPowerManagerView.showDevice(deviceBean);
        }
    }

    @Override
    public void getPowerToday(String devId, String dpId) {
        // The parameter keys are part of the request sent to the named API, so renaming them
        // changes what the server receives.
        Map<String, Object> map = new HashMap<>();
        map.put("devId", devId);
        map.put("dpId", dpId);
        TuyaHomeSdk.getRequestInstance().requestWithApiName("m.smart.dp.his.stat.get.all", "1.0", map, new IRequestCallback() {
            @Override
            public void onSuccess(Object result) {
                // The raw result is converted to a string and parsed by DeviceHelper into a
                // PowerBean before it reaches the view.
                PowerBean powerBean = DeviceHelper.convertPowerBean(result.toString());
                if (mPowerManagerView != null) {
                    mPowerManagerView.notifyGetPowerTodaySuccess(powerBean);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                if (mPowerManagerView != null) {
                    // Only the message reaches the view; the error code is dropped.
                    mPowerManagerView.notifyGetPowerTodayFail(errorMsg);
                }
            }
        });
    }

    @Override
    public void getPowerMonth(String devId, String dpId, String month) {
        Map<String, Object> map = new HashMap<>();
        map.put("devId", devId);
        map.put("dpId", dpId);
        // The month string is sent unchanged, so its format must already be what the monthly API
        // expects.
        map.put("month", month);
        TuyaHomeSdk.getRequestInstance().requestWithApiName("m.smart.dp.his.stat.get.month", "1.0", map, new IRequestCallback() {
            @Override
            public void onSuccess(Object result) {
                LogUtil.e("-----------result month " + result);
                PowerDayBean powerDayBean = DeviceHelper.convertPowerDayBean(result.toString());
                if (mPowerManagerView != null) {
                    mPowerManagerView.notifyGetPowerMonthSuccess(powerDayBean);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                LogUtil.e("-----------errorMsg  " + errorMsg);
                if (mPowerManagerView != null) {
                    mPowerManagerView.notifyGetPowerMonthFail(errorMsg);
                }
            }
        });
    }
}
