/*
 * Applies a single theme data point or a work mode to the device fixed at construction, and reads
 * its cached DeviceBean for the view. Each command reports back to IThemesSelectView as "SUCCESS"
 * or the SDK error code. Theme results go through notifyThemesSelectState and work-mode results
 * through notifyLoadChangeWorkModeState. Unlike LampThemePresenter it has no batch send.
 */
package com.lp.teckin.lamp.presenter;

import com.lp.teckin.device.model.DeviceModel;
import com.lp.teckin.device.model.IDeviceModel;
import com.lp.teckin.lamp.view.IThemesSelectView;
import com.lp.teckin.tuya.device.PowerStripHelper;
import com.dorbevo.common.utils.log.LogUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;

public class ThemesSelectPresenter implements IThemesSelectPresenter {

    // Model
    private IDeviceModel mDeviceModel;

    // VIEW
    private IThemesSelectView mThemesSelectView;

    public ThemesSelectPresenter(IThemesSelectView view, String deviceId) {
        this.mThemesSelectView = view;
        this.mDeviceModel = new DeviceModel(deviceId);
    }


    @Override
    public void setTheme(String dpId, String dpValue) {
        // dpId and dpValue go to the model unchanged. The log lines below are the only record of
        // the SDK message, since the view sees just the code.
        mDeviceModel.sendCommand(dpId, dpValue, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                LogUtil.e("------>>> code " + code + "  msg " + error);
                if (mThemesSelectView != null) {
                    mThemesSelectView.notifyThemesSelectState(code);
                }
            }

            @Override
            public void onSuccess() {
                LogUtil.e("------>>>switch Scene onSuccess ");
                if (mThemesSelectView != null) {
                    mThemesSelectView.notifyThemesSelectState("SUCCESS");
                }
            }
        });
    }

    @Override
    public void loadDeviceInfo(String deviceId) {
        // Synchronous lookup: the view is notified before this method returns, and the bean is
        // passed on without a null check.
        DeviceBean mDeviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(deviceId);
        if (mThemesSelectView != null) {
            mThemesSelectView.notifyLoadDeviceInfo(mDeviceBean);
        }
    }

    @Override
    public void changeWorkMode(String deviceId, String mode) {
        // The work-mode dp id is read from the PowerStripHelper singleton at call time rather than
        // passed in.
        mDeviceModel.sendCommand(PowerStripHelper.getInstance().getWork_mode_id(), mode, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                if (mThemesSelectView != null) {
                    mThemesSelectView.notifyLoadChangeWorkModeState(code);
                }
            }

            @Override
            public void onSuccess() {
                if (mThemesSelectView != null) {
                    mThemesSelectView.notifyLoadChangeWorkModeState("SUCCESS");
                }
            }
        });
    }


}
