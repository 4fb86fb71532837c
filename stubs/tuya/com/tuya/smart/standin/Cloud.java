/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.standin;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tuya.smart.home.sdk.api.ITuyaHomeChangeListener;
import com.tuya.smart.home.sdk.api.ITuyaHomeStatusListener;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.MemberBean;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IGroupListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The stand-in cloud: accounts and their homes, devices and groups in memory, the signed-in
 * account, and the listeners that hear of changes. Devices answer as a plain device would: they
 * take published dps, count countdowns down and report to listeners on the main thread.
 */
public final class Cloud {
    private static Cloud instance = new Cloud();

    final Map<String, Account> accountsByLogin = new HashMap<>();
    final Map<Long, Account> accounts = new LinkedHashMap<>();
    Account current;
    private long nextId = 1000;

    final Map<String, List<DeviceHandle>> deviceHandles = new HashMap<>();
    final Map<Long, List<GroupHandle>> groupHandles = new HashMap<>();
    final Map<Long, List<ITuyaHomeStatusListener>> homeStatusListeners = new HashMap<>();
    final List<ITuyaHomeChangeListener> homeChangeListeners = new CopyOnWriteArrayList<>();
    private final Map<String, Runnable> countdowns = new HashMap<>();
    final Scenes scenes = new Scenes(this);
    private Handler handler;

    private Cloud() {
    }

    public static synchronized Cloud get() {
        return instance;
    }

    /** Forgets every account, session and listener, as a fresh start of the cloud (for tests). */
    public static synchronized void reset() {
        Cloud old = instance;
        for (Runnable tick : old.countdowns.values()) old.main().removeCallbacks(tick);
        old.scenes.cancelAll();
        instance = new Cloud();
    }

    synchronized long newId() {
        return nextId++;
    }

    Handler main() {
        Looper looper = Looper.getMainLooper();
        if (handler == null || handler.getLooper() != looper) handler = new Handler(looper);
        return handler;
    }

    /** Runs on the main thread later, as the SDK delivers its answers and events. */
    void post(Runnable runnable) {
        main().post(runnable);
    }

    void postDelayed(Runnable runnable, long millis) {
        main().postDelayed(runnable, millis);
    }

    static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    // ---- accounts ----

    Account createAccount(String login) {
        Account account = new Account(newId());
        accounts.put(account.id, account);
        accountsByLogin.put(login.toLowerCase(Locale.ROOT), account);
        Fixture.fill(this, account);
        return account;
    }

    Account account(String login) {
        return login == null ? null : accountsByLogin.get(login.toLowerCase(Locale.ROOT));
    }

    HomeBean newHome(Account account, String name, double lon, double lat, String geoName) {
        HomeBean home = new HomeBean();
        home.homeId = newId();
        home.name = name;
        home.lon = lon;
        home.lat = lat;
        home.geoName = geoName;
        account.homes.add(home);
        MemberBean owner = new MemberBean();
        owner.memberId = account.id;
        owner.homeId = home.homeId;
        owner.uid = account.uid;
        owner.account = account.email != null ? account.email : account.uid;
        owner.nickName = account.displayName();
        owner.headPic = account.headPic;
        owner.admin = true;
        List<MemberBean> members = new ArrayList<>();
        members.add(owner);
        account.members.put(home.homeId, members);
        return home;
    }

    /** The account's homes with the devices that other accounts share with it filled in. */
    List<HomeBean> homes(Account account) {
        List<DeviceBean> shared = received(account);
        for (HomeBean home : account.homes) {
            home.sharedDeviceList.clear();
            home.sharedDeviceList.addAll(shared);
        }
        return new ArrayList<>(account.homes);
    }

    /** The receiver's copies of the devices that other accounts share with it. */
    List<DeviceBean> received(Account account) {
        List<DeviceBean> list = new ArrayList<>();
        for (Account owner : accounts.values()) {
            Account.Share share = owner.sharesOut.get(account.id);
            if (share != null) list.addAll(share.copies.values());
        }
        return list;
    }

    /** A device of the account: its own, else its copy of a shared one; null when neither. */
    DeviceBean device(Account account, String devId) {
        if (account == null || devId == null) return null;
        DeviceBean own = account.devices.get(devId);
        if (own != null) return own;
        for (DeviceBean copy : received(account)) {
            if (devId.equals(copy.devId)) return copy;
        }
        return null;
    }

    /** The account that owns the device. */
    Account owner(String devId) {
        for (Account account : accounts.values()) {
            if (account.devices.containsKey(devId)) return account;
        }
        return null;
    }

    // ---- schema ----

    static JsonObject schemaEntry(DeviceBean device, String dpId) {
        if (device.productBean == null) return null;
        for (JsonElement element : Dps.schema(device.productBean.schemaInfo.schema)) {
            JsonObject entry = element.getAsJsonObject();
            if (entry.has("id") && entry.get("id").getAsString().equals(dpId)) return entry;
        }
        return null;
    }

    static String codeOf(DeviceBean device, String dpId) {
        JsonObject entry = schemaEntry(device, dpId);
        return entry != null && entry.has("code") ? entry.get("code").getAsString() : null;
    }

    static String dpIdOfCode(DeviceBean device, String code) {
        if (device.productBean == null) return null;
        for (JsonElement element : Dps.schema(device.productBean.schemaInfo.schema)) {
            JsonObject entry = element.getAsJsonObject();
            if (entry.has("code") && entry.get("code").getAsString().equals(code)) return entry.get("id").getAsString();
        }
        return null;
    }

    /** 10^scale of a value dp, from its schema entry's property (1 when none). */
    static long scaleDivisor(DeviceBean device, String dpId) {
        JsonObject entry = schemaEntry(device, dpId);
        int scale = 0;
        if (entry != null && entry.has("property") && entry.getAsJsonObject("property").has("scale")) {
            scale = entry.getAsJsonObject("property").get("scale").getAsInt();
        }
        long divisor = 1;
        for (int i = 0; i < scale; i++) divisor *= 10;
        return divisor;
    }

    /** The switch that a countdown dp turns: countdown_2 to switch_2, countdown to switch or switch_led. */
    private static String switchOfCountdown(DeviceBean device, String countdownCode) {
        String suffix = countdownCode.substring("countdown".length());
        String[] candidates = suffix.isEmpty() ? new String[]{"switch", "switch_led", "switch_1"} : new String[]{"switch" + suffix};
        for (String code : candidates) {
            String id = dpIdOfCode(device, code);
            if (id != null) return id;
        }
        return null;
    }

    private static String countdownOfSwitch(DeviceBean device, String switchCode) {
        String suffix = switchCode.startsWith("switch_led") ? "" : switchCode.substring("switch".length());
        return dpIdOfCode(device, "countdown" + suffix);
    }

    // ---- what devices do ----

    /**
     * The device takes these dps and reports them: a countdown dp starts counting down (and turns
     * its switch when it ends), setting a switch by hand stops its countdown, and add_ele adds to
     * the day's energy. Listeners then get the reported dps.
     */
    void report(DeviceBean device, Map<String, Object> changes) {
        Map<String, Object> reported = new LinkedHashMap<>(changes);
        device.dps.putAll(changes);
        for (Map.Entry<String, Object> entry : changes.entrySet()) {
            String code = codeOf(device, entry.getKey());
            if (code == null) continue;
            if (code.startsWith("countdown")) {
                startCountdown(device, entry.getKey(), entry.getValue() instanceof Number ? ((Number) entry.getValue()).intValue() : 0);
            } else if (code.startsWith("switch")) {
                String countdown = countdownOfSwitch(device, code);
                if (countdown != null && !changes.containsKey(countdown) && cancelCountdown(device.devId + "/" + countdown)) {
                    device.dps.put(countdown, 0);
                    reported.put(countdown, 0);
                }
            } else if (code.equals("add_ele") && entry.getValue() instanceof Number) {
                Account owner = owner(device.devId);
                if (owner != null) {
                    TreeMap<String, Long> days = owner.energy.get(device.devId + "/" + entry.getKey());
                    if (days == null) {
                        days = new TreeMap<>();
                        owner.energy.put(device.devId + "/" + entry.getKey(), days);
                    }
                    String day = today();
                    Long sum = days.get(day);
                    days.put(day, (sum == null ? 0 : sum) + ((Number) entry.getValue()).longValue());
                }
            }
        }
        String json = Dps.toJson(reported);
        String devId = device.devId;
        notifyDevice(devId, listener -> listener.onDpUpdate(devId, json));
        scenes.onReport(device, changes);
    }

    private void startCountdown(DeviceBean device, String dpId, int seconds) {
        String key = device.devId + "/" + dpId;
        cancelCountdown(key);
        if (seconds <= 0) return;
        Runnable tick = new Runnable() {
            @Override
            public void run() {
                Object value = device.dps.get(dpId);
                int left = (value instanceof Number ? ((Number) value).intValue() : 0) - 1;
                if (left > 0) {
                    device.dps.put(dpId, left);
                    main().postDelayed(this, 1000);
                    return;
                }
                countdowns.remove(key);
                Map<String, Object> end = new LinkedHashMap<>();
                end.put(dpId, 0);
                String switchId = switchOfCountdown(device, codeOf(device, dpId));
                if (switchId != null && device.dps.get(switchId) instanceof Boolean) {
                    end.put(switchId, !(Boolean) device.dps.get(switchId));
                }
                device.dps.putAll(end);
                String json = Dps.toJson(end);
                notifyDevice(device.devId, listener -> listener.onDpUpdate(device.devId, json));
            }
        };
        countdowns.put(key, tick);
        main().postDelayed(tick, 1000);
    }

    private boolean cancelCountdown(String key) {
        Runnable tick = countdowns.remove(key);
        if (tick != null) main().removeCallbacks(tick);
        return tick != null;
    }

    /**
     * The outside world: the device is plugged in (online) or out; its owner's copy and the copies
     * shared with others change, and the device's listeners hear of it.
     */
    public void setOnline(String devId, boolean online) {
        Account owner = owner(devId);
        if (owner == null) throw new IllegalArgumentException("no device " + devId);
        owner.devices.get(devId).isOnline = online;
        for (Account.Share share : owner.sharesOut.values()) {
            DeviceBean copy = share.copies.get(devId);
            if (copy != null) copy.isOnline = online;
        }
        notifyDevice(devId, listener -> listener.onStatusChanged(devId, online));
    }

    // ---- removal ----

    /** Takes a device out of its owner's home and groups and tells the listeners. */
    void removeDevice(Account owner, DeviceBean device) {
        owner.devices.remove(device.devId);
        owner.timers.remove(device.devId);
        for (Account.Share share : owner.sharesOut.values()) share.copies.remove(device.devId);
        for (Map.Entry<String, Runnable> entry : new ArrayList<>(countdowns.entrySet())) {
            if (entry.getKey().startsWith(device.devId + "/")) cancelCountdown(entry.getKey());
        }
        for (GroupBean group : owner.groups.values()) group.deviceBeans.remove(device);
        HomeBean home = owner.home(device.homeId);
        if (home != null) home.deviceList.remove(device);
        String devId = device.devId;
        notifyDevice(devId, listener -> listener.onRemoved(devId));
        notifyHome(device.homeId, listener -> listener.onDeviceRemoved(devId));
    }

    void dismissGroup(Account owner, GroupBean group) {
        owner.groups.remove(group.id);
        owner.timers.remove(String.valueOf(group.id));
        HomeBean home = owner.home(group.homeId);
        if (home != null) home.groupList.remove(group);
        long groupId = group.id;
        notifyGroup(groupId, listener -> listener.onGroupRemoved(groupId));
        notifyHome(group.homeId, listener -> listener.onGroupRemoved(groupId));
    }

    // ---- listeners ----

    interface Event<T> {
        void deliver(T listener);
    }

    void notifyDevice(String devId, Event<IDevListener> event) {
        List<DeviceHandle> handles = deviceHandles.get(devId);
        if (handles == null) return;
        for (DeviceHandle handle : new ArrayList<>(handles)) {
            post(() -> {
                IDevListener listener = handle.listener;
                if (listener != null) event.deliver(listener);
            });
        }
    }

    void notifyGroup(long groupId, Event<IGroupListener> event) {
        List<GroupHandle> handles = groupHandles.get(groupId);
        if (handles == null) return;
        for (GroupHandle handle : new ArrayList<>(handles)) {
            post(() -> {
                IGroupListener listener = handle.listener;
                if (listener != null) event.deliver(listener);
            });
        }
    }

    void notifyHome(long homeId, Event<ITuyaHomeStatusListener> event) {
        List<ITuyaHomeStatusListener> listeners = homeStatusListeners.get(homeId);
        if (listeners == null) return;
        for (ITuyaHomeStatusListener listener : new ArrayList<>(listeners)) post(() -> event.deliver(listener));
    }

    void notifyHomeChange(Event<ITuyaHomeChangeListener> event) {
        for (ITuyaHomeChangeListener listener : homeChangeListeners) post(() -> event.deliver(listener));
    }

    /** Drops every registered listener, as TuyaHomeSdk.onDestroy does. */
    public void dropListeners() {
        deviceHandles.clear();
        groupHandles.clear();
        homeStatusListeners.clear();
        homeChangeListeners.clear();
    }
}
