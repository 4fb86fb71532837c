package com.lp.teckin.message.bean;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The account's unread messages: the system messages, and those of each device asked for.
 */
public class MsgUnreadInfo {
    private int systemUnread;
    private final Map<String, Integer> deviceUnread = new LinkedHashMap<>();

    public int getSystemUnread() {
        return systemUnread;
    }

    public void setSystemUnread(int systemUnread) {
        this.systemUnread = systemUnread;
    }

    public void putDeviceUnread(String uuid, int unread) {
        deviceUnread.put(uuid, unread);
    }

    /** The unread messages of all devices asked for. */
    public int getDeviceUnread() {
        int total = 0;
        for (int unread : deviceUnread.values()) {
            total += unread;
        }
        return total;
    }
}
