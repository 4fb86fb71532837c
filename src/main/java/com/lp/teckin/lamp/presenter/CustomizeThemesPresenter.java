/*
 * Sends theme and colour commands for one device through a DeviceModel created from the device id.
 * setTheme writes one data point and setThemes writes a map of them. Both report back to the view:
 * the SDK code and message on error, or "SUCCESS" in both arguments on success. changeColor only
 * logs its outcome, and release frees the model.
 */
package com.lp.teckin.lamp.presenter;

import com.lp.teckin.device.model.DeviceModel;
import com.lp.teckin.device.model.IDeviceModel;
import com.lp.teckin.lamp.view.ICustomizeThemeView;
import com.dorbevo.common.utils.log.LogUtil;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.Map;

public class CustomizeThemesPresenter implements ICustomizeThemesPresenter{
    private ICustomizeThemeView mThemesSelectView;
    private IDeviceModel mDeviceModel;

    public CustomizeThemesPresenter(ICustomizeThemeView select, String deviceId){
        mThemesSelectView = select;
        mDeviceModel = new DeviceModel(deviceId);
    }


    @Override
    public void setTheme(String dpId, String paramsText){
        mDeviceModel.sendCommand(dpId, paramsText, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                LogUtil.e("------>>> code " + code + "  msg " + error);
                // The view reference is checked before each notification, since the result arrives
                // asynchronously after the command completes.
                if(mThemesSelectView != null){
                    mThemesSelectView.notifyThemesSelectState(code, error);
                }
            }

            @Override
            public void onSuccess() {
                LogUtil.e("------>>>switch Scene onSuccess ");
                if(mThemesSelectView != null){
                    mThemesSelectView.notifyThemesSelectState("SUCCESS", "SUCCESS");
                }
            }
        });
    }

    @Override
    public void setThemes(Map<String, Object> dpsMap){
        // The whole map goes out in one sendCommands call, so the view receives a single result
        // for all entries.
        mDeviceModel.sendCommands(dpsMap, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                LogUtil.e("------>>>Themes code " + code + "  msg " + error);
                if(mThemesSelectView != null){
                    mThemesSelectView.notifyThemesSelectState(code, error);
                }
            }

            @Override
            public void onSuccess() {
                LogUtil.e("------>>>switch dpsMap Scene onSuccess ");
                if(mThemesSelectView != null){
                    mThemesSelectView.notifyThemesSelectState("SUCCESS", "SUCCESS");
                }
            }
        });

    }

    @Override
    public void changeColor(String dpId, String paramsText) {
        // The outcome is not passed to the view, so a failure appears only in the log.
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
    }
}
