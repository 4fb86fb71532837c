/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.home.sdk.bean;

/** One entry of a room's order: a device id (type 6) or a group id (type 5). */
public class DeviceAndGroupInRoomBean {
    public static final int TYPE_GROUP = 5;
    public static final int TYPE_DEVICE = 6;

    private String id;
    private int type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
