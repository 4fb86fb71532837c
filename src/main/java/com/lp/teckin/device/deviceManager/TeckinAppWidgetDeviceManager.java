/*
 * Singleton that mirrors one home's devices and groups for app widgets and relays Tuya SDK events
 * to callbacks the widget code installs. syncGetDevList rebuilds the cached device and group lists
 * from a HomeBean, tears down the previous per-device and per-group SDK instances, then creates
 * one instance per id with a listener that forwards each event to the matching widget callback
 * field. Home-level change and status events go through two listener objects held in fields,
 * attached by registerHomeChangeListener and registerHomeStatusListener, each of which detaches
 * and destroys the previous SDK object first. Every listener reads its callback field when an
 * event arrives, so a callback can be set or replaced at any time without re-registering, and a
 * null callback means the event is only logged or dropped. release detaches only the home and
 * home-manager listeners; per-device and per-group instances stay until the next syncGetDevList.
 */
package com.lp.teckin.device.deviceManager;

import com.lp.teckin.tuya.family.FamilyManager;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reached only through getInstance; all state lives in instance fields, so every caller shares the
 * same caches, SDK instances and callbacks.
 */
public class TeckinAppWidgetDeviceManager {

    private TeckinAppWidgetDeviceManager() {
    }

    /**
     * Double-checked locking: the unsynchronized first check keeps later calls lock-free, and the
     * second check inside the lock stops two threads that both saw null from each building an
     * instance.
     */
    public static TeckinAppWidgetDeviceManager getInstance() {
        if (instance == null) {
            synchronized (TeckinAppWidgetDeviceManager.class) {
                if (instance == null) {
                    instance = new TeckinAppWidgetDeviceManager();
                }
            }
        }
        return instance;
    }

    /**
     * volatile makes a thread that reads a non-null reference in getInstance also see the fully
     * constructed object.
     */
    private static volatile TeckinAppWidgetDeviceManager instance;


    /**
     * Cleared and refilled by each syncGetDevList call with the home's own devices followed by its
     * shared devices.
     */
    private List<DeviceBean> mListAllDevices = new ArrayList<>();
    private List<GroupBean> mListAllGroups = new ArrayList<>();
    /**
     * Keyed by devId; holds each device instance created in syncGetDevList so its listener can
     * later be unregistered and the instance destroyed.
     */
    private HashMap<String, ITuyaDevice> mDeviceListener = new HashMap<>();
    /**
     * Keyed by the group id turned into a string by concatenation, so id 42 is stored under "42",
     * while the SDK instance itself is built from the long id.
     */
    private HashMap<String, ITuyaGroup> mGroupListener = new HashMap<>();

    private ITuyaHomeManager mITuyaHomemanager;
    private ITuyaHome mITuyaHome;


    /**
     * Mirrors the SDK's IDevListener methods; each device listener forwards its arguments
     * unchanged.
     */
    public interface IDeviceListenerCallBack {
        void onDpUpdate(String devId, String dpStr);

        void onRemoved(String devId);

        void onStatusChanged(String devId, boolean online);

        void onNetworkStatusChanged(String devId, boolean status);

        void onDevInfoUpdate(String devId);
    }

    public interface IGroupListenerCallBack {
        void onDpUpdate(long groupId, String dps);

        void onDpCodeUpdate(long groupId, Map<String, Object> dpCodeMap);

        void onGroupRemoved(long groupId);

        void onGroupInfoUpdate(long groupId);
    }

    /**
     * Read by every device listener at event time; while null, device events are only logged.
     */
    public IDeviceListenerCallBack mWidgetDeviceListenerCallBack;

    public IGroupListenerCallBack mWidgetGroupListenerCallBack;


    /**
     * The HomeBean must be non-null, and its four device and group lists must be non-null too,
     * because ArrayList.addAll throws on a null collection. Old listeners are removed before new
     * ones are added, so events from a previously synced home stop arriving.
     */
    public void syncGetDevList(HomeBean homeBean) {
        mListAllDevices.clear();
        mListAllGroups.clear();

        unRegisterDeviceChangeListener();
        unRegisterGroupChangeListener();

        // Passes the home to FamilyManager's setCurrentHome before any new listeners exist.
        FamilyManager.getInstance().setCurrentHome(homeBean);

        List<DeviceBean> deviceBeans = homeBean.getDeviceList();
        List<DeviceBean> sharedDeviceBeans = homeBean.getSharedDeviceList();

        List<GroupBean> groupBeans = homeBean.getGroupList();
        List<GroupBean> sharedGroupBeans = homeBean.getSharedGroupList();


        mListAllDevices.addAll(deviceBeans);
        mListAllDevices.addAll(sharedDeviceBeans);

        mListAllGroups.addAll(groupBeans);
        mListAllGroups.addAll(sharedGroupBeans);

        // The listener map was emptied just above, so the containsKey check only skips ids
        // repeated within this pass; a device present in both the own and shared lists gets a
        // single instance and one listener.
        for (DeviceBean deviceBean : mListAllDevices) {
            if (!mDeviceListener.containsKey(deviceBean.getDevId())) {
                ITuyaDevice mITuyaDevice = TuyaHomeSdk.newDeviceInstance(deviceBean.getDevId());
                mDeviceListener.put(deviceBean.getDevId(), mITuyaDevice);
                // The anonymous listener holds no callback of its own; it reads
                // mWidgetDeviceListenerCallBack on each event, so changing the callback affects
                // listeners that are already registered.
                mITuyaDevice.registerDevListener(new IDevListener() {
                    @Override
                    public void onDpUpdate(String devId, String dpStr) {
                        LogUtil.e("====== TeckinAppWidgetDeviceManager IDevListener onDpUpdate " + " devId " + devId + " dpStr " + dpStr);
                        if (mWidgetDeviceListenerCallBack != null) {
                            mWidgetDeviceListenerCallBack.onDpUpdate(devId, dpStr);
                        }
                    }

                    @Override
                    public void onRemoved(String devId) {
                        LogUtil.e("====== TeckinAppWidgetDeviceManager IDevListener onRemoved " + " devId " + devId);
                        if (mWidgetDeviceListenerCallBack != null) {
                            mWidgetDeviceListenerCallBack.onRemoved(devId);
                        }
                    }

                    @Override
                    public void onStatusChanged(String devId, boolean online) {
                        LogUtil.e("====== TeckinAppWidgetDeviceManager IDevListener onStatusChanged " + " devId " + devId + "  online " + online);
                        if (mWidgetDeviceListenerCallBack != null) {
                            mWidgetDeviceListenerCallBack.onStatusChanged(devId, online);
                        }
                    }

                    @Override
                    public void onNetworkStatusChanged(String devId, boolean status) {
                        LogUtil.e("====== TeckinAppWidgetDeviceManager IDevListener onNetworkStatusChanged " + " devId " + devId + "  status " + status);
                        if (mWidgetDeviceListenerCallBack != null) {
                            mWidgetDeviceListenerCallBack.onNetworkStatusChanged(devId, status);
                        }
                    }

                    @Override
                    public void onDevInfoUpdate(String devId) {
                        LogUtil.e("====== TeckinAppWidgetDeviceManager IDevListener " + " onNetworkStatusChanged " + " devId " + devId);
                        if (mWidgetDeviceListenerCallBack != null) {
                            mWidgetDeviceListenerCallBack.onDevInfoUpdate(devId);
                        }
                    }
                });
            }
        }

        // Same pattern as devices, with duplicates detected by the string form of the group id.
        for (GroupBean groupBean : mListAllGroups) {
            if (!mGroupListener.containsKey(groupBean.getId() + "")) {
                ITuyaGroup iTuyaGroup = TuyaHomeSdk.newGroupInstance(groupBean.getId());
                mGroupListener.put(groupBean.getId() + "", iTuyaGroup);
                iTuyaGroup.registerGroupListener(new IGroupListener() {
                    @Override
                    public void onDpUpdate(long groupId, String dps) {
                        LogUtil.e("====== TeckinAppWidgetDeviceManager IGroupListener onDpUpdate " + " groupId " + groupId + " dps " + dps);
                        if (mWidgetGroupListenerCallBack != null) {
                            mWidgetGroupListenerCallBack.onDpUpdate(groupId, dps);
                        }
                    }

                    @Override
                    public void onDpCodeUpdate(long groupId, Map<String, Object> dpCodeMap) {
                        LogUtil.e("====== TeckinAppWidgetDeviceManager IGroupListener onDpUpdate " + " groupId " + groupId + " dpCodeMap " + dpCodeMap);
                        if (mWidgetGroupListenerCallBack != null) {
                            mWidgetGroupListenerCallBack.onDpCodeUpdate(groupId, dpCodeMap);
                        }
                    }

                    @Override
                    public void onGroupInfoUpdate(long groupId) {
                        LogUtil.e("====== TeckinAppWidgetDeviceManager IGroupListener onGroupInfoUpdate " + " groupId " + groupId);
                        if (mWidgetGroupListenerCallBack != null) {
                            mWidgetGroupListenerCallBack.onGroupInfoUpdate(groupId);
                        }
                    }

                    @Override
                    public void onGroupRemoved(long groupId) {
                        LogUtil.e("====== TeckinAppWidgetDeviceManager IGroupListener onGroupRemoved " + " groupId " + groupId);
                        if (mWidgetGroupListenerCallBack != null) {
                            mWidgetGroupListenerCallBack.onGroupRemoved(groupId);
                        }
                    }
                });
            }
        }
    }


    /**
     * Each instance is unregistered before it is destroyed. Clearing the map afterwards matters:
     * without it the containsKey checks in the next sync would skip those ids and leave them with
     * destroyed instances and no live listener.
     */
    private void unRegisterDeviceChangeListener() {
        for (HashMap.Entry<String, ITuyaDevice> entry : mDeviceListener.entrySet()) {
            entry.getValue().unRegisterDevListener();
            entry.getValue().onDestroy();
        }
        mDeviceListener.clear();
    }

    /**
     * Same teardown as for devices, applied to the group instances.
     */
    private void unRegisterGroupChangeListener() {
        for (HashMap.Entry<String, ITuyaGroup> entry : mGroupListener.entrySet()) {
            entry.getValue().unRegisterGroupListener();
            entry.getValue().onDestroy();
        }
        mGroupListener.clear();
    }

    public void setWidgetDeviceListenerCallBack(IDeviceListenerCallBack callBack) {
        mWidgetDeviceListenerCallBack = callBack;
    }

    public void setWidgetGroupListenerCallBack(IGroupListenerCallBack callBack) {
        mWidgetGroupListenerCallBack = callBack;
    }


    /**
     * Mirrors ITuyaHomeChangeListener; every method is relayed with the same arguments.
     */
    public interface IHomeChangeListenerCallBack {
        void onHomeAdded(long homeId);

        void onHomeInvite(long homeId, String homeName);

        void onHomeRemoved(long homeId);

        void onHomeInfoChanged(long homeId);

        void onSharedDeviceList(List<DeviceBean> sharedDeviceList);

        void onSharedGroupList(List<GroupBean> sharedGroupList);

        void onServerConnectSuccess();
    }

    /**
     * Read by mITuyaHomeChangeListener at event time; while null, home change events are dropped
     * without logging.
     */
    public IHomeChangeListenerCallBack mWidgetHomeChangeListenerCallBack;

    /**
     * One listener object kept in a field so the same reference that was registered can be passed
     * to unRegisterTuyaHomeChangeListener.
     */
    private ITuyaHomeChangeListener mITuyaHomeChangeListener = new ITuyaHomeChangeListener() {
        @Override
        public void onHomeAdded(long homeId) {
            if (mWidgetHomeChangeListenerCallBack != null) {
                mWidgetHomeChangeListenerCallBack.onHomeAdded(homeId);
            }
        }

        @Override
        public void onHomeInvite(long homeId, String homeName) {
            if (mWidgetHomeChangeListenerCallBack != null) {
                mWidgetHomeChangeListenerCallBack.onHomeInvite(homeId, homeName);
            }
        }

        @Override
        public void onHomeRemoved(long homeId) {
            if (mWidgetHomeChangeListenerCallBack != null) {
                mWidgetHomeChangeListenerCallBack.onHomeRemoved(homeId);
            }
        }

        @Override
        public void onHomeInfoChanged(long homeId) {
            if (mWidgetHomeChangeListenerCallBack != null) {
                mWidgetHomeChangeListenerCallBack.onHomeInfoChanged(homeId);
            }
        }

        @Override
        public void onSharedDeviceList(List<DeviceBean> sharedDeviceList) {
            if (mWidgetHomeChangeListenerCallBack != null) {
                mWidgetHomeChangeListenerCallBack.onSharedDeviceList(sharedDeviceList);
            }
        }

        @Override
        public void onSharedGroupList(List<GroupBean> sharedGroupList) {
            if (mWidgetHomeChangeListenerCallBack != null) {
                mWidgetHomeChangeListenerCallBack.onSharedGroupList(sharedGroupList);
            }
        }

        @Override
        public void onServerConnectSuccess() {
            if (mWidgetHomeChangeListenerCallBack != null) {
                mWidgetHomeChangeListenerCallBack.onServerConnectSuccess();
            }
        }
    };


    /**
     * When a manager is already held, the listener is unregistered from it and the manager
     * destroyed before a fresh one is fetched, so repeated calls do not leave the listener
     * attached to an old manager. Both branches end with the same fetch-and-register steps.
     */
    public void registerHomeChangeListener() {
        if (mITuyaHomemanager != null) {
            mITuyaHomemanager.unRegisterTuyaHomeChangeListener(mITuyaHomeChangeListener);
            mITuyaHomemanager.onDestroy();
            mITuyaHomemanager = null;
            mITuyaHomemanager = TuyaHomeSdk.getHomeManagerInstance();
            mITuyaHomemanager.registerTuyaHomeChangeListener(mITuyaHomeChangeListener);
        } else {
            mITuyaHomemanager = TuyaHomeSdk.getHomeManagerInstance();
            mITuyaHomemanager.registerTuyaHomeChangeListener(mITuyaHomeChangeListener);
        }
    }

    public void setWidgetHomeChangeListenerCallBack(IHomeChangeListenerCallBack callBack) {
        mWidgetHomeChangeListenerCallBack = callBack;
    }


    /**
     * Mirrors ITuyaHomeStatusListener; events are relayed unchanged to
     * mWidgetHomeStatusListenerCallBack.
     */
    public interface IHomeStatusListenerCallBack {
        void onDeviceAdded(String devId);

        void onDeviceRemoved(String devId);

        void onGroupAdded(long groupId);

        void onGroupRemoved(long groupId);

        void onMeshAdded(String meshId);
    }

    public IHomeStatusListenerCallBack mWidgetHomeStatusListenerCallBack;

    /**
     * Kept as a field for the same reason as mITuyaHomeChangeListener: unregistering needs the
     * registered reference.
     */
    private ITuyaHomeStatusListener mITuyaHomeStatusListener = new ITuyaHomeStatusListener() {
        @Override
        public void onDeviceAdded(String devId) {
            LogUtil.e("====== TeckinAppWidgetDeviceManager ITuyaHomeStatusListener  onDeviceRemoved devId " + devId);
            if (mWidgetHomeStatusListenerCallBack != null) {
                mWidgetHomeStatusListenerCallBack.onDeviceAdded(devId);
            }
        }

        @Override
        public void onDeviceRemoved(String devId) {

            LogUtil.e("====== TeckinAppWidgetDeviceManager ITuyaHomeStatusListener  onDeviceRemoved devId " + devId);
            if (mWidgetHomeStatusListenerCallBack != null) {
                mWidgetHomeStatusListenerCallBack.onDeviceRemoved(devId);
            }
        }

        @Override
        public void onGroupAdded(long groupId) {

            LogUtil.e("====== TeckinAppWidgetDeviceManager ITuyaHomeStatusListener  onGroupAdded groupId " + groupId);
            if (mWidgetHomeStatusListenerCallBack != null) {
                mWidgetHomeStatusListenerCallBack.onGroupAdded(groupId);
            }
        }

        @Override
        public void onGroupRemoved(long groupId) {

            LogUtil.e("====== TeckinAppWidgetDeviceManager ITuyaHomeStatusListener  onGroupRemoved groupId " + groupId);
            if (mWidgetHomeStatusListenerCallBack != null) {
                mWidgetHomeStatusListenerCallBack.onGroupRemoved(groupId);
            }
        }

        @Override
        public void onMeshAdded(String meshId) {
            if (mWidgetHomeStatusListenerCallBack != null) {
                mWidgetHomeStatusListenerCallBack.onMeshAdded(meshId);
            }
        }
    };


    /**
     * Binds status events to the home with the given id. Any earlier home instance is detached and
     * destroyed first, so after switching homes only the newest home reports to the listener.
     */
    public void registerHomeStatusListener(long homeId) {
        if (mITuyaHome != null) {
            mITuyaHome.unRegisterHomeStatusListener(mITuyaHomeStatusListener);
            mITuyaHome.onDestroy();
            mITuyaHome = null;
        }
        mITuyaHome = TuyaHomeSdk.newHomeInstance(homeId);
        mITuyaHome.registerHomeStatusListener(mITuyaHomeStatusListener);
    }

    public void setWidgetHomeStatusListenerCallBack(IHomeStatusListenerCallBack callBack) {
        mWidgetHomeStatusListenerCallBack = callBack;
    }

    /**
     * Unlike the other callbacks, nothing from the SDK triggers this listener; it fires only when
     * other code calls doHomeChangedSuccess or onLogin.
     */
    private IHomeChangedListener mHomeChangedListener;

    public interface IHomeChangedListener {
        void onHomeChangedSuccess(HomeBean homeBean);

        void onLogin();
    }

    public void setHomeChangedListener(IHomeChangedListener listener) {
        mHomeChangedListener = listener;
    }

    /**
     * Relays a completed home change to the registered listener; with no listener set, the call
     * does nothing.
     */
    public void doHomeChangedSuccess(HomeBean homeBean) {
        if (mHomeChangedListener != null) {
            mHomeChangedListener.onHomeChangedSuccess(homeBean);
        }
    }

    /**
     * Relays a login notice the same way; a null listener makes it a no-op.
     */
    public void onLogin() {
        if (mHomeChangedListener != null) {
            mHomeChangedListener.onLogin();
        }
    }


    /**
     * The home and manager fields keep their references after release, so a later
     * registerHomeChangeListener or registerHomeStatusListener still takes its teardown branch on
     * these objects before creating new ones.
     */
    public void release() {
        if (mITuyaHome != null) {
            mITuyaHome.unRegisterHomeStatusListener(mITuyaHomeStatusListener);
            mITuyaHome.onDestroy();
        }

        if (mITuyaHomemanager != null) {
            mITuyaHomemanager.unRegisterTuyaHomeChangeListener(mITuyaHomeChangeListener);
            mITuyaHomemanager.onDestroy();
        }
    }
}
