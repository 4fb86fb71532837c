/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.standin;

import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.MemberBean;
import com.tuya.smart.home.sdk.bean.WeatherBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.ProductBean;
import com.tuya.smart.sdk.bean.Timer;
import com.tuya.smart.sdk.bean.message.MessageBean;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** Everything the stand-in cloud keeps for one account. */
final class Account {
    final long id;
    String uid;
    String email;
    String password;
    String countryCode;
    String nickName;
    String headPic;
    String pushToken;

    final List<HomeBean> homes = new ArrayList<>();
    final Map<String, DeviceBean> devices = new LinkedHashMap<>();
    final Map<Long, GroupBean> groups = new LinkedHashMap<>();
    final Map<String, ProductBean> products = new HashMap<>();
    final Map<Long, WeatherBean> weather = new HashMap<>();
    final Map<Long, List<MemberBean>> members = new HashMap<>();
    /** device or group id, then task name, then the task's timers in the order they were added. */
    final Map<String, Map<String, List<Timer>>> timers = new HashMap<>();
    /** device id, then dp id, then the name given to that dp (an outlet of a strip). */
    final Map<String, Map<String, String>> dpNames = new HashMap<>();
    /** device id + "/" + dp id, then day (yyyyMMdd), then the amount that dp reported that day. */
    final Map<String, TreeMap<String, Long>> energy = new HashMap<>();
    final Map<String, Firmware> firmware = new HashMap<>();
    /** device id, then its network address: "ip" and "mac" as the fixture gives them. */
    final Map<String, Map<String, String>> network = new HashMap<>();
    /** Devices waiting to be paired, in the order the activator finds them. */
    final Deque<DeviceBean> pending = new ArrayDeque<>();
    final List<MessageBean> messages = new ArrayList<>();
    /** Shares this account gives, keyed by the receiving account's id. */
    final Map<Long, Share> sharesOut = new LinkedHashMap<>();

    Account(long id) {
        this.id = id;
    }

    String displayName() {
        if (nickName != null && !nickName.isEmpty()) return nickName;
        return email != null ? email : uid;
    }

    HomeBean home(long homeId) {
        for (HomeBean home : homes) {
            if (home.homeId == homeId) return home;
        }
        return null;
    }

    /** Firmware of one device: versions and whether an update runs. */
    static final class Firmware {
        String current = "1.0.0";
        String latest = "1.0.0";
        boolean updating;
    }

    /** Devices one account shares with another, with the receiver's copies of them. */
    static final class Share {
        final long ownerId;
        final long receiverId;
        String remarkName;
        /** device id to the receiver's copy, which shares the owner's dps map. */
        final Map<String, DeviceBean> copies = new LinkedHashMap<>();

        Share(long ownerId, long receiverId) {
            this.ownerId = ownerId;
            this.receiverId = receiverId;
        }
    }
}
