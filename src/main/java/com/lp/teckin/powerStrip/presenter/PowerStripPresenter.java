/*
 * Connects a power-strip screen to its device. It reads the Tuya SDK's cached DeviceBean for
 * display and refresh, sends on/off commands through a DeviceModel built for the device id, and
 * fetches outlet names with a raw named-API request. Each SDK callback forwards its result to the
 * view, and every forward is skipped when the view reference is null.
 */
package com.lp.teckin.powerStrip.presenter;

import com.lp.teckin.common.bean.PowerStripName;
import com.lp.teckin.device.model.DeviceModel;
import com.lp.teckin.device.model.IDeviceModel;
import com.lp.teckin.powerStrip.view.IPowerStripView;
import com.lp.teckin.tuya.device.PowerStripHelper;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IRequestCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PowerStripPresenter implements IPowerStripPresenter{

    private IPowerStripView mPowerStripView;
    private IDeviceModel mDeviceModel;

    /**
     * The view may be null. Every callback below tests it before use, and nothing in the class
     * clears it later.
     */
    public PowerStripPresenter(IPowerStripView powerStripView, String devId) {
        mPowerStripView = powerStripView;
        mDeviceModel = new DeviceModel(devId);
    }

    @Override
    public void loadDeviceBean(String devId) {
        DeviceBean mDeviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (mPowerStripView != null) mPowerStripView.showDevice(mDeviceBean);
    }

    @Override
    public void switchChanged(String devId, boolean isOpen) {
        // Only a failure reaches the view, carrying the SDK error code and message.
        mDeviceModel.sendCommand(devId, isOpen, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                if (mPowerStripView != null) mPowerStripView.notitySwitchChangedFail(code, error);
            }

            @Override
            public void onSuccess() {
                if (mPowerStripView != null) {}
            }
        });
    }

    @Override
    public void onDevInfoUpdate(String devId) {
        DeviceBean mDeviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (mPowerStripView != null) mPowerStripView.notifyOnDevInfoUpdateState(mDeviceBean);
    }

    @Override
    public void loadSwitchName(String devId) {
        // The loading dialog is opened before the request and closed in both the success and the
        // failure callback, so each path must keep its hide call.
        if (mPowerStripView != null) mPowerStripView.showLoadingDialog(false);
        Map<String, Object> requetMap = new HashMap<>();
        // The same id is sent as both the gateway id and the device id in the request parameters.
        requetMap.put("gwId", devId);
        requetMap.put("devId", devId);
        TuyaHomeSdk.getRequestInstance().requestWithApiName("s.m.dev.dp.get", "2.0", requetMap, new IRequestCallback() {
            @Override
            public void onSuccess(Object result) {
                // PowerStripHelper converts the result from its string form into names, and this
                // runs even when the view is null.
                List<PowerStripName> powerStripNames = PowerStripHelper.getInstance().convertPowerStripName(result.toString());
                if (mPowerStripView != null) {
                    mPowerStripView.hideLoadingDialog();
                    mPowerStripView.notifyloadSwitchNameSuccess(powerStripNames);
                }
            }

            @Override
            public void onFailure(String error, String msg) {
                if (mPowerStripView != null) {
                    mPowerStripView.hideLoadingDialog();
                    mPowerStripView.notifyloadSwitchNameFail(error, msg);
                }

            }
        });
    }

}
