package com.lp.teckin.device.presenter;

import com.dorbevo.common.utils.log.LogUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lp.teckin.common.bean.DeviceInfoBean;
import com.lp.teckin.device.model.DeviceShareUsersMode;
import com.lp.teckin.device.model.IDeviceShareUsersMode;
import com.lp.teckin.device.view.IDeviceInfoView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.SharedUserInfoBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.IRequestCallback;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter for the device information screen. The device comes from the SDK's local data; its
 * IP and MAC come from the cloud's device record ("tuya.m.device.get"). Results reach the view
 * only until release.
 */
public class DeviceInfoPresenter implements IDeviceInfoPresenter {

    private IDeviceInfoView mView;
    private final String mDeviceId;
    private final IDeviceShareUsersMode mShareUsersMode = new DeviceShareUsersMode();

    public DeviceInfoPresenter(IDeviceInfoView view, String devId) {
        mView = view;
        mDeviceId = devId;
    }

    @Override
    public void loadDeviceInfo(String devId) {
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (mView != null) {
            mView.notifyLoadDeviceInfo(deviceBean);
        }
    }

    /**
     * Asks who the device is shared with; the screen shows no list, so the answer is only logged.
     */
    @Override
    public void queryShareDev(String devId) {
        mShareUsersMode.queryDevShareUserList(devId, new ITuyaResultCallback<List<SharedUserInfoBean>>() {
            @Override
            public void onSuccess(List<SharedUserInfoBean> result) {
                LogUtil.d("-->> DeviceInfoPresenter " + devId + " is shared with " + (result == null ? 0 : result.size()) + " users");
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                LogUtil.d("-->> DeviceInfoPresenter queryShareDev failed " + errorCode);
            }
        });
    }

    /**
     * Reads the device record of the given device (the screen hands its id) and reports its
     * "ip" and "mac"; a record without them reports empty texts.
     */
    @Override
    public void getDeviceIp(String devId) {
        Map<String, Object> postData = new HashMap<>();
        postData.put("devId", devId == null ? mDeviceId : devId);
        TuyaHomeSdk.getRequestInstance().requestWithApiName("tuya.m.device.get", "1.0", postData, new IRequestCallback() {
            @Override
            public void onSuccess(Object result) {
                DeviceInfoBean info = null;
                try {
                    JsonObject record = JsonParser.parseString(String.valueOf(result)).getAsJsonObject();
                    info = new DeviceInfoBean(text(record, "ip"), text(record, "mac"));
                } catch (RuntimeException e) {
                    LogUtil.e("-->> DeviceInfoPresenter unreadable device record " + result);
                }
                if (mView == null) {
                    return;
                }
                if (info != null) {
                    mView.getDeviceIpSuccess(info);
                } else {
                    mView.getDeviceIpFail(String.valueOf(result));
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                if (mView != null) {
                    mView.getDeviceIpFail(errorMsg);
                }
            }
        });
    }

    private static String text(JsonObject record, String key) {
        JsonElement value = record.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    @Override
    public void release() {
        mView = null;
    }
}
