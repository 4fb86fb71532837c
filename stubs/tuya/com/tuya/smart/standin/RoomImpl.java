/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.standin;

import com.tuya.smart.home.sdk.api.ITuyaRoom;
import com.tuya.smart.home.sdk.bean.DeviceAndGroupInRoomBean;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.List;

/** The stand-in's ITuyaRoom: orders the devices and groups of the room's home. */
public final class RoomImpl implements ITuyaRoom {
    private final Cloud cloud = Cloud.get();
    private final long roomId;

    public RoomImpl(long roomId) {
        this.roomId = roomId;
    }

    @Override
    public void sortDevInRoom(List<DeviceAndGroupInRoomBean> list, IResultCallback callback) {
        HomeBean home = null;
        if (cloud.current != null) {
            for (HomeBean candidate : cloud.current.homes) {
                for (RoomBean room : candidate.rooms) {
                    if (room.roomId == roomId) home = candidate;
                }
            }
        }
        if (home == null) {
            cloud.post(() -> callback.onError(Errors.NOT_FOUND, "no room " + roomId));
            return;
        }
        List<DeviceBean> devices = new ArrayList<>();
        List<GroupBean> groups = new ArrayList<>();
        for (DeviceAndGroupInRoomBean entry : list) {
            for (DeviceBean device : home.deviceList) {
                if (entry.getType() == DeviceAndGroupInRoomBean.TYPE_DEVICE && device.devId.equals(entry.getId())) devices.add(device);
            }
            for (GroupBean group : home.groupList) {
                if (entry.getType() == DeviceAndGroupInRoomBean.TYPE_GROUP && String.valueOf(group.id).equals(entry.getId())) groups.add(group);
            }
        }
        for (DeviceBean device : home.deviceList) if (!devices.contains(device)) devices.add(device);
        for (GroupBean group : home.groupList) if (!groups.contains(group)) groups.add(group);
        home.deviceList.clear();
        home.deviceList.addAll(devices);
        home.groupList.clear();
        home.groupList.addAll(groups);
        cloud.post(callback::onSuccess);
    }
}
