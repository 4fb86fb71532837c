/*
 * A process-wide hub between the Tuya home SDK and the app's screens. registerHomeChangeListener
 * listens once to the account's homes. registerHomeStatusListener(homeId) moves the home status
 * listener to one home, and syncGetDevList moves the device and group listeners to the members of
 * a HomeBean, then hands that home on. Three long-lived SDK listener objects forward each event to
 * whichever callback is currently set, dropping it when that slot is null. The notify methods let
 * other code push loaded homes to the home screen, and release undoes every registration and
 * forgets every callback.
 */
package com.lp.teckin.device.deviceManager;

import com.dorbevo.common.utils.log.LogUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.home.sdk.api.ITuyaHomeChangeListener;
import com.tuya.smart.home.sdk.api.ITuyaHomeManager;
import com.tuya.smart.home.sdk.api.ITuyaHomeStatusListener;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IGroupListener;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.api.ITuyaGroup;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Watches the current home for the home screen: the account's home list, the devices and groups
 * added to or removed from the home, and the dps of each of its devices and groups. Events reach
 * the callbacks set here, on the main thread.
 */
public class DeviceManager {

    /**
     * volatile lets the double-checked getInstance publish a fully built object, so another thread
     * cannot see a half-made instance.
     */
    private static volatile DeviceManager instance;

    /**
     * Non-null means the home change listener is registered: registerHomeChangeListener returns
     * early while it is set, and release sets it back to null so the listener can be registered
     * again.
     */
    private ITuyaHomeManager mHomeManager;
    /**
     * At most one home instance carries the status listener at a time; registerHomeStatusListener
     * replaces it.
     */
    private ITuyaHome mStatusHome;
    /**
     * Keyed by devId. The key lets syncGetDevList give a device that appears twice in one home a
     * single instance and listener. The map is emptied, each instance unregistered and destroyed,
     * on every sync and on release.
     */
    private final Map<String, ITuyaDevice> mDevices = new LinkedHashMap<>();
    /**
     * Keyed by group id, with the same duplicate rule and the same teardown as the device map.
     */
    private final Map<Long, ITuyaGroup> mGroups = new LinkedHashMap<>();

    /**
     * Single slots: each setter replaces the previous callback, and setting null stops forwarding
     * to that slot.
     */
    private IHomeChangeListenerCallBack mHomeChangeListenerCallBack;
    private IHomeStatusListenerCallBack mHomeStatusListenerCallBack;
    private IHomeDataListener mHomeDataListener;
    private IDeviceListenerCallBack mPowerManagerListenerCallBack;
    /**
     * These lists only grow through their setters; no single callback can be removed, only all of
     * them through release.
     */
    private final List<IHomeBeanCallback> mHomeBeanCallbacks = new ArrayList<>();
    private final List<IHomeRefreshListenerCallBack> mHomeRefreshListenerCallBacks = new ArrayList<>();

    private DeviceManager() {
    }

    public static DeviceManager getInstance() {
        if (instance == null) {
            // The second check inside the lock stops two threads that both saw null from building
            // two instances.
            synchronized (DeviceManager.class) {
                if (instance == null) {
                    instance = new DeviceManager();
                }
            }
        }
        return instance;
    }

    // ---- callbacks ----

    public void setHomeChangeListenerCallBack(IHomeChangeListenerCallBack callBack) {
        mHomeChangeListenerCallBack = callBack;
    }

    public void setHomeStatusListenerCallBack(IHomeStatusListenerCallBack callBack) {
        mHomeStatusListenerCallBack = callBack;
    }

    /** The home screen: home list and detail, and the events of the home's devices and groups. */
    public void setHomeFragChangedListener(IHomeDataListener listener) {
        mHomeDataListener = listener;
    }

    /** The energy screen, which hears the events of the home's devices as well. */
    public void setPowerManagerListenerCallBack(IDeviceListenerCallBack callBack) {
        mPowerManagerListenerCallBack = callBack;
    }

    /** Adds a callback that gets each home synced (syncGetDevList). */
    public void setAllHomeBeanCallback(IHomeBeanCallback callback) {
        // contains uses equals, so adding the same callback again leaves one entry, and null is
        // ignored.
        if (callback != null && !mHomeBeanCallbacks.contains(callback)) {
            mHomeBeanCallbacks.add(callback);
        }
    }

    /** Adds a callback that hears when a refresh ends. */
    public void setAllHomeRefreshListenerCallBack(IHomeRefreshListenerCallBack callBack) {
        if (callBack != null && !mHomeRefreshListenerCallBacks.contains(callBack)) {
            mHomeRefreshListenerCallBacks.add(callBack);
        }
    }

    // ---- the account's homes ----

    /** Listens for homes added, removed or changed, once; events go to the home change callback. */
    public void registerHomeChangeListener() {
        // A second call while a manager is held does nothing, so the listener is never registered
        // twice on it.
        if (mHomeManager != null) {
            return;
        }
        // The manager is kept so that release can unregister this same listener and destroy the
        // manager.
        mHomeManager = TuyaHomeSdk.getHomeManagerInstance();
        mHomeManager.registerTuyaHomeChangeListener(mHomeChangeListener);
    }

    public void notifyLoadHomesSuccess(List<HomeBean> homeBeans) {
        // Passes straight through; the result is dropped when no home data listener is set.
        if (mHomeDataListener != null) {
            mHomeDataListener.notifyLoadHomesSuccess(homeBeans);
        }
    }

    public void notifyLoadHomeDetailSuccess(HomeBean homeBean) {
        if (mHomeDataListener != null) {
            mHomeDataListener.notifyLoadHomeDetailSuccess(homeBean);
        }
    }

    public void notifyRemoveHome(long homeId) {
        if (mHomeDataListener != null) {
            mHomeDataListener.notifyRemoveHome(homeId);
        }
    }

    public void notifyFragmentStropRefresh() {
        // Loops over a copy so a callback that adds another callback during the loop does not
        // cause a ConcurrentModificationException.
        for (IHomeRefreshListenerCallBack callBack : new ArrayList<>(mHomeRefreshListenerCallBacks)) {
            callBack.onFragmentStopRefresh();
        }
    }

    // ---- the current home ----

    /** Listens for devices and groups added to or removed from this home (and no other). */
    public void registerHomeStatusListener(long homeId) {
        // The previous home's listener is removed and its instance destroyed first, so only one
        // home reports. Even the same homeId gets a fresh instance.
        unRegisterHomeStatusListener();
        mStatusHome = TuyaHomeSdk.newHomeInstance(homeId);
        mStatusHome.registerHomeStatusListener(mHomeStatusListener);
    }

    /**
     * Follows the devices and groups of this home (its own and those shared with the account)
     * instead of the previous home's, then hands the home to the home bean callbacks.
     */
    public void syncGetDevList(HomeBean homeBean) {
        // Teardown comes before the null check: a null home leaves no device or group listeners
        // and reaches no callbacks.
        unRegisterDevAndGroupListeners();
        if (homeBean == null) {
            return;
        }
        List<DeviceBean> devices = new ArrayList<>();
        // Own and shared devices are merged. If devId "a" is in both lists, the own entry is
        // registered and the shared one is skipped by the containsKey check below.
        if (homeBean.getDeviceList() != null) devices.addAll(homeBean.getDeviceList());
        if (homeBean.getSharedDeviceList() != null) devices.addAll(homeBean.getSharedDeviceList());
        for (DeviceBean deviceBean : devices) {
            // The map was just cleared, so only duplicates within this home are skipped, along
            // with null beans.
            if (deviceBean == null || mDevices.containsKey(deviceBean.getDevId())) {
                continue;
            }
            ITuyaDevice device = TuyaHomeSdk.newDeviceInstance(deviceBean.getDevId());
            // Every device shares mDevListener; each event carries its devId, which is how
            // receivers tell devices apart.
            device.registerDevListener(mDevListener);
            mDevices.put(deviceBean.getDevId(), device);
        }
        List<GroupBean> groups = new ArrayList<>();
        if (homeBean.getGroupList() != null) groups.addAll(homeBean.getGroupList());
        if (homeBean.getSharedGroupList() != null) groups.addAll(homeBean.getSharedGroupList());
        for (GroupBean groupBean : groups) {
            if (groupBean == null || mGroups.containsKey(groupBean.getId())) {
                continue;
            }
            ITuyaGroup group = TuyaHomeSdk.newGroupInstance(groupBean.getId());
            group.registerGroupListener(mGroupListener);
            mGroups.put(groupBean.getId(), group);
        }
        // Runs after the listeners are registered; the home bean callbacks get the home before the
        // refresh callbacks hear onFragmentRefresh. Both loops use copies for the same reason as
        // notifyFragmentStropRefresh.
        for (IHomeBeanCallback callback : new ArrayList<>(mHomeBeanCallbacks)) {
            callback.callbackHomeBean(homeBean);
        }
        for (IHomeRefreshListenerCallBack callBack : new ArrayList<>(mHomeRefreshListenerCallBacks)) {
            callBack.onFragmentRefresh();
        }
    }

    /** Stops every listener and forgets every callback set here. */
    public void release() {
        // Device and group listeners go first, then the home status listener, then the home
        // manager; the callbacks are cleared last.
        unRegisterDevAndGroupListeners();
        unRegisterHomeStatusListener();
        if (mHomeManager != null) {
            mHomeManager.unRegisterTuyaHomeChangeListener(mHomeChangeListener);
            // The manager is destroyed only after its listener is unregistered, and the field is
            // nulled so registerHomeChangeListener can start over.
            mHomeManager.onDestroy();
            mHomeManager = null;
        }
        mHomeChangeListenerCallBack = null;
        mHomeStatusListenerCallBack = null;
        mHomeDataListener = null;
        mPowerManagerListenerCallBack = null;
        mHomeBeanCallbacks.clear();
        mHomeRefreshListenerCallBacks.clear();
    }

    private void unRegisterHomeStatusListener() {
        // Does nothing when no home is registered, so it can run before the first registration.
        if (mStatusHome != null) {
            mStatusHome.unRegisterHomeStatusListener(mHomeStatusListener);
            mStatusHome.onDestroy();
            mStatusHome = null;
        }
    }

    private void unRegisterDevAndGroupListeners() {
        // Each instance is unregistered and then destroyed; clearing the map afterwards makes the
        // next sync start from empty.
        for (ITuyaDevice device : mDevices.values()) {
            device.unRegisterDevListener();
            device.onDestroy();
        }
        mDevices.clear();
        for (ITuyaGroup group : mGroups.values()) {
            group.unRegisterGroupListener();
            group.onDestroy();
        }
        mGroups.clear();
    }

    // ---- listeners of the SDK ----

    private final ITuyaHomeChangeListener mHomeChangeListener = new ITuyaHomeChangeListener() {
        @Override
        public void onHomeAdded(long homeId) {
            // Each handler forwards its arguments unchanged to the home change callback, or drops
            // the event if none is set.
            if (mHomeChangeListenerCallBack != null) mHomeChangeListenerCallBack.onHomeAdded(homeId);
        }

        @Override
        public void onHomeInvite(long homeId, String homeName) {
            if (mHomeChangeListenerCallBack != null) mHomeChangeListenerCallBack.onHomeInvite(homeId, homeName);
        }

        @Override
        public void onHomeRemoved(long homeId) {
            if (mHomeChangeListenerCallBack != null) mHomeChangeListenerCallBack.onHomeRemoved(homeId);
        }

        @Override
        public void onHomeInfoChanged(long homeId) {
            if (mHomeChangeListenerCallBack != null) mHomeChangeListenerCallBack.onHomeInfoChanged(homeId);
        }

        @Override
        public void onSharedDeviceList(List<DeviceBean> sharedDeviceList) {
            if (mHomeChangeListenerCallBack != null) mHomeChangeListenerCallBack.onSharedDeviceList(sharedDeviceList);
        }

        @Override
        public void onSharedGroupList(List<GroupBean> sharedGroupList) {
            if (mHomeChangeListenerCallBack != null) mHomeChangeListenerCallBack.onSharedGroupList(sharedGroupList);
        }

        @Override
        public void onServerConnectSuccess() {
            if (mHomeChangeListenerCallBack != null) mHomeChangeListenerCallBack.onServerConnectSuccess();
        }
    };

    private final ITuyaHomeStatusListener mHomeStatusListener = new ITuyaHomeStatusListener() {
        @Override
        public void onDeviceAdded(String devId) {
            // Handlers forward to the home status callback only; these events do not reach the
            // home data listener.
            if (mHomeStatusListenerCallBack != null) mHomeStatusListenerCallBack.onDeviceAdded(devId);
        }

        @Override
        public void onDeviceRemoved(String devId) {
            if (mHomeStatusListenerCallBack != null) mHomeStatusListenerCallBack.onDeviceRemoved(devId);
        }

        @Override
        public void onGroupAdded(long groupId) {
            if (mHomeStatusListenerCallBack != null) mHomeStatusListenerCallBack.onGroupAdded(groupId);
        }

        @Override
        public void onGroupRemoved(long groupId) {
            if (mHomeStatusListenerCallBack != null) mHomeStatusListenerCallBack.onGroupRemoved(groupId);
        }

        @Override
        public void onMeshAdded(String meshId) {
            if (mHomeStatusListenerCallBack != null) mHomeStatusListenerCallBack.onMeshAdded(meshId);
        }
    };

    /** One listener for every device of the home; each event names its device. */
    private final IDevListener mDevListener = new IDevListener() {
        @Override
        public void onDpUpdate(String devId, String dpStr) {
            // Every device dp change is logged at error level with its raw dp string before it is
            // forwarded.
            LogUtil.e("-------- DeviceManager onDpUpdate " + devId + " " + dpStr);
            if (mHomeDataListener != null) {
                // The home screen gets onDpUpdate and then notifyDeviceDpUpdate with the same
                // arguments, and only after that does the energy screen get its onDpUpdate.
                mHomeDataListener.onDpUpdate(devId, dpStr);
                mHomeDataListener.notifyDeviceDpUpdate(devId, dpStr);
            }
            if (mPowerManagerListenerCallBack != null) mPowerManagerListenerCallBack.onDpUpdate(devId, dpStr);
        }

        @Override
        public void onRemoved(String devId) {
            // The device's instance and listener stay in mDevices after this event, until the next
            // sync or release.
            if (mHomeDataListener != null) mHomeDataListener.onRemoved(devId);
            if (mPowerManagerListenerCallBack != null) mPowerManagerListenerCallBack.onRemoved(devId);
        }

        @Override
        public void onStatusChanged(String devId, boolean online) {
            if (mHomeDataListener != null) mHomeDataListener.onStatusChanged(devId, online);
            if (mPowerManagerListenerCallBack != null) mPowerManagerListenerCallBack.onStatusChanged(devId, online);
        }

        @Override
        public void onNetworkStatusChanged(String devId, boolean status) {
            if (mHomeDataListener != null) mHomeDataListener.onNetworkStatusChanged(devId, status);
            if (mPowerManagerListenerCallBack != null) mPowerManagerListenerCallBack.onNetworkStatusChanged(devId, status);
        }

        @Override
        public void onDevInfoUpdate(String devId) {
            if (mHomeDataListener != null) mHomeDataListener.onDevInfoUpdate(devId);
            if (mPowerManagerListenerCallBack != null) mPowerManagerListenerCallBack.onDevInfoUpdate(devId);
        }
    };

    /** One listener for every group of the home. */
    private final IGroupListener mGroupListener = new IGroupListener() {
        @Override
        public void onDpUpdate(long groupId, String dps) {
            // Group events go to the home data listener only, never to the energy screen callback.
            if (mHomeDataListener != null) {
                mHomeDataListener.onDpUpdate(groupId, dps);
                mHomeDataListener.notifyGroupDpUpdate(groupId, dps);
            }
        }

        @Override
        public void onDpCodeUpdate(long groupId, Map<String, Object> dpCodeMap) {
        }

        @Override
        public void onGroupInfoUpdate(long groupId) {
            if (mHomeDataListener != null) mHomeDataListener.onGroupInfoUpdate(groupId);
        }

        @Override
        public void onGroupRemoved(long groupId) {
            if (mHomeDataListener != null) mHomeDataListener.onGroupRemoved(groupId);
        }
    };

    // ---- callback types ----

    /** Homes of the account added, removed or changed (as ITuyaHomeChangeListener). */
    public interface IHomeChangeListenerCallBack {
        void onHomeAdded(long homeId);

        void onHomeInvite(long homeId, String homeName);

        void onHomeRemoved(long homeId);

        void onHomeInfoChanged(long homeId);

        void onSharedDeviceList(List<DeviceBean> sharedDeviceList);

        void onSharedGroupList(List<GroupBean> sharedGroupList);

        void onServerConnectSuccess();
    }

    /** Devices and groups of the current home added or removed (as ITuyaHomeStatusListener). */
    public interface IHomeStatusListenerCallBack {
        void onDeviceAdded(String devId);

        void onDeviceRemoved(String devId);

        void onGroupAdded(long groupId);

        void onGroupRemoved(long groupId);

        void onMeshAdded(String meshId);
    }

    /** Events of one device of the current home. */
    public interface IDeviceListenerCallBack {
        /**
         * IHomeDataListener inherits both this interface and IGroupListenerCallBack, so it has two
         * onDpUpdate methods, told apart by the id type: a String for devices and a long for
         * groups.
         */
        void onDpUpdate(String devId, String dpStr);

        void onRemoved(String devId);

        void onStatusChanged(String devId, boolean online);

        void onNetworkStatusChanged(String devId, boolean status);

        void onDevInfoUpdate(String devId);
    }

    /** Events of one group of the current home. */
    public interface IGroupListenerCallBack {
        void onDpUpdate(long groupId, String dps);

        void onGroupInfoUpdate(long groupId);

        void onGroupRemoved(long groupId);
    }

    /**
     * The home screen's data: the home list, the home's detail and removal, and the events of its
     * devices and groups (after each dp event, notifyDeviceDpUpdate or notifyGroupDpUpdate).
     */
    public interface IHomeDataListener extends IDeviceListenerCallBack, IGroupListenerCallBack {
        /**
         * Reached only through the notify methods of DeviceManager, never from an SDK listener.
         */
        void notifyLoadHomesSuccess(List<HomeBean> homeBeans);

        void notifyLoadHomeDetailSuccess(HomeBean homeBean);

        void notifyRemoveHome(long homeId);

        void notifyDeviceDpUpdate(String devId, String dps);

        void notifyGroupDpUpdate(long groupId, String dps);
    }

    /** Gets each home synced, with its devices and groups. */
    public interface IHomeBeanCallback {
        /**
         * Called from syncGetDevList with each non-null home, after that home's device and group
         * listeners are in place.
         */
        void callbackHomeBean(HomeBean homeBean);
    }

    /** Hears when a home's data is refreshed and when a refresh ends. */
    public interface IHomeRefreshListenerCallBack {
        /**
         * onFragmentRefresh is called at the end of each syncGetDevList with a non-null home;
         * onFragmentStopRefresh is called only through notifyFragmentStropRefresh.
         */
        void onFragmentRefresh();

        void onFragmentStopRefresh();
    }
}
