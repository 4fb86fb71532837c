package com.lp.teckin.device.presenter;

import com.lp.teckin.base.mvp.IBasePresenter;
import com.tuya.smart.home.sdk.bean.DeviceAndGroupInRoomBean;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

/**
 * Home screen contract: the account's homes and the current one, the devices and groups of that
 * home and their switches, weather, the active message and the user report. Results reach
 * IHomeView.
 */
public interface IHomePresenter extends IBasePresenter {

    void loadUserInfo();

    /**
     * Makes sure a current home exists, creating "Home" when the account has none. index 0 is the
     * first attempt.
     */
    void createDefaultHome(int index);

    void loadHomeDetail(long homeId);

    void loadOnServerConnectHome(long homeId);

    void controlGroup(long groupId, boolean open);

    void controlLampGroup(long groupId, String dpCode, boolean open);

    void controlDevice(String devId, boolean open);

    void controlPowerStrip(String devId, String dpId, boolean open);

    void controlLamp(String devId, String dpCode, boolean open);

    void release();

    void loadHomes();

    void changeCurrentHome(long homeId);

    void sortDevice(long roomId, List<DeviceAndGroupInRoomBean> list);

    /** Reads the device from the SDK's local data; the answer is synchronous. */
    void loadDeviceBean(String devId);

    void loadGroupBean(long groupId);

    void controlBrightness(String devId, String dpId, int value);

    void changeColor(String devId, String dpId, String color);

    void getLastActiveMessage();

    void updateMessageStatus(String messageId, int status);

    void controlStrip(String devId, Map<String, Object> properties);

    /** Like loadHomes, but answers through notifyLoadHomeListSuccess (the home switcher). */
    void getHomeList();

    void checkNetworkStatus();

    void setWeather(double latitude, double longitude);

    void putUserInfo();

    void refreshAdModInfo(Function1<Boolean, Object> function1);
}
