/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.bean.DeviceAndGroupInRoomBean;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.List;

/** Handle on one room, made by TuyaHomeSdk.newRoomInstance. */
public interface ITuyaRoom {
    /** Puts the home's devices and groups in the given order (entries not named keep their place after). */
    void sortDevInRoom(List<DeviceAndGroupInRoomBean> list, IResultCallback callback);
}
