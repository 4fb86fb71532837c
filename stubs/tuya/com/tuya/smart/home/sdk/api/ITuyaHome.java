/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.callback.IIGetHomeWetherSketchCallBack;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.GroupDeviceBean;

import java.util.List;

/** Handle on one home, made by TuyaHomeSdk.newHomeInstance. */
public interface ITuyaHome {
    void getHomeDetail(ITuyaHomeResultCallback callback);

    void updateHome(String name, double lon, double lat, String geoName, IResultCallback callback);

    void dismissHome(IResultCallback callback);

    /** Creates a group of these devices; the new group id is handed to the callback. */
    void createGroup(String name, String productId, List<String> devIds, ITuyaResultCallback<Long> callback);

    /** Devices of this home with the product id, checked when already in the group (groupId &lt;= 0: new group). */
    void queryDeviceListToAddGroup(long groupId, String productId, ITuyaResultCallback<List<GroupDeviceBean>> callback);

    void getHomeWeatherSketch(double lon, double lat, IIGetHomeWetherSketchCallBack callback);

    void registerHomeStatusListener(ITuyaHomeStatusListener listener);

    void unRegisterHomeStatusListener(ITuyaHomeStatusListener listener);

    void onDestroy();
}
