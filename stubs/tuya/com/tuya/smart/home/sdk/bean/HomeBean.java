/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.home.sdk.bean;

import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A home of the account: its rooms, its own devices and groups, and the devices and groups that
 * other accounts share with this one.
 */
public class HomeBean {
    public long homeId;
    public String name;
    public String geoName;
    public double lon;
    public double lat;
    public boolean admin = true;
    public List<RoomBean> rooms = new ArrayList<>();
    public List<DeviceBean> deviceList = new ArrayList<>();
    public List<GroupBean> groupList = new ArrayList<>();
    public List<DeviceBean> sharedDeviceList = new ArrayList<>();
    public List<GroupBean> sharedGroupList = new ArrayList<>();

    public long getHomeId() {
        return homeId;
    }

    public String getName() {
        return name;
    }

    public String getGeoName() {
        return geoName;
    }

    public double getLon() {
        return lon;
    }

    public double getLat() {
        return lat;
    }

    public boolean isAdmin() {
        return admin;
    }

    public List<RoomBean> getRooms() {
        return rooms;
    }

    public List<DeviceBean> getDeviceList() {
        return deviceList;
    }

    public List<GroupBean> getGroupList() {
        return groupList;
    }

    public List<DeviceBean> getSharedDeviceList() {
        return sharedDeviceList;
    }

    public List<GroupBean> getSharedGroupList() {
        return sharedGroupList;
    }
}
