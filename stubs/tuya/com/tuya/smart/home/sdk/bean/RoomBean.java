/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.home.sdk.bean;

/** A room of a home. */
public class RoomBean {
    public long roomId;
    public String name;

    public long getRoomId() {
        return roomId;
    }

    public String getName() {
        return name;
    }
}
