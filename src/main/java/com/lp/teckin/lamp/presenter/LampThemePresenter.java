/*
 * Drives lamp theme and work-mode changes for the device whose id is fixed when the presenter is
 * built, and reads that device's cached DeviceBean. setTheme sends one data point, setThemes sends
 * a map of them in one call, and changeWorkMode sends a mode value under the work-mode id held by
 * PowerStripHelper. Each command result reaches the view as one string, either "SUCCESS" or the
 * SDK error code. Theme results and work-mode results go to separate view methods.
 */
package com.lp.teckin.lamp.presenter;

import com.lp.teckin.device.model.DeviceModel;
import com.lp.teckin.device.model.IDeviceModel;
import com.lp.teckin.lamp.view.ILampThemeView;
import com.lp.teckin.tuya.device.PowerStripHelper;
import com.dorbevo.common.utils.log.LogUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.Map;

public class LampThemePresenter implements ILampThemePresenter {

    // Model
    private IDeviceModel mDeviceModel;

    // VIEW
    private ILampThemeView mView;

    public LampThemePresenter(ILampThemeView view, String deviceId) {
        this.mView = view;
        // The model receives the device id here, and every send below goes through this one model
        // instance.
        this.mDeviceModel = new DeviceModel(deviceId);
    }


    @Override
    public void setTheme(String dpId, String dpValue) {
        mDeviceModel.sendCommand(dpId, dpValue, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                LogUtil.e("------>>> code " + code + "  msg " + error);
                if (mView != null) {
                    mView.notifyThemesSelectState(code);
                }
            }

            @Override
            public void onSuccess() {
                LogUtil.e("------>>>switch Scene onSuccess ");
                if (mView != null) {
                    mView.notifyThemesSelectState("SUCCESS");
                }
            }
        });
    }

    @Override
    public void setThemes(Map<String, Object> dpsMap) {
        // All entries of dpsMap go in one call and produce one result for the whole batch. That
        // result arrives through the same notifyThemesSelectState as setTheme, so the view cannot
        // tell which method it answers.
        mDeviceModel.sendCommands(dpsMap, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                LogUtil.e("------>>>Themes code " + code + "  msg " + error);
                if (mView != null) {
                    mView.notifyThemesSelectState(code);
                }
            }

            @Override
            public void onSuccess() {
                LogUtil.e("------>>>switch dpsMap Scene onSuccess ");
                if (mView != null) {
                    mView.notifyThemesSelectState("SUCCESS");
                }
            }
        });
    }

    @Override
    public void loadDeviceInfo(String deviceId) {
        // Runs synchronously: the view is notified before this method returns, and the bean is
        // forwarded without a null check.
        DeviceBean mDeviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(deviceId);
        if (mView != null) {
            mView.notifyLoadDeviceInfo(mDeviceBean);
        }
    }

    @Override
    public void changeWorkMode(String deviceId, String mode) {
        // The dp id comes from the PowerStripHelper singleton, so callers supply only the mode
        // value.
        mDeviceModel.sendCommand(PowerStripHelper.getInstance().getWork_mode_id(), mode, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                if (mView != null) {
                    mView.notifyLoadChangeWorkModeState(code);
                }
            }

            @Override
            public void onSuccess() {
                if (mView != null) {
                    mView.notifyLoadChangeWorkModeState("SUCCESS");
                }
            }
        });
    }

}
