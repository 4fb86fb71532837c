/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.standin;

import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.home.sdk.api.ITuyaHomeStatusListener;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.WeatherBean;
import com.tuya.smart.home.sdk.callback.IIGetHomeWetherSketchCallBack;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.GroupDeviceBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/** The stand-in's ITuyaHome: one handle on a home of the signed-in account. */
public final class HomeImpl implements ITuyaHome {
    /**
     * Home calls read and change the HomeBean kept in the signed-in account's in-memory state, and
     * answer through cloud.post. The SDK instead sends these calls to Tuya's cloud.
     */
    private final Cloud cloud = Cloud.get();
    private final long homeId;
    private final List<ITuyaHomeStatusListener> registered = new ArrayList<>();

    public HomeImpl(long homeId) {
        this.homeId = homeId;
    }

    @Override
    public void getHomeDetail(ITuyaHomeResultCallback callback) {
        HomeBean home = home();
        if (home == null) {
            cloud.post(() -> callback.onError(Errors.HOME_NOT_FOUND, "no home " + homeId));
            return;
        }
        cloud.homes(cloud.current);
        cloud.post(() -> callback.onSuccess(home));
    }

    @Override
    public void updateHome(String name, double lon, double lat, String geoName, IResultCallback callback) {
        HomeBean home = home();
        if (home == null) {
            cloud.post(() -> callback.onError(Errors.HOME_NOT_FOUND, "no home " + homeId));
            return;
        }
        if (name == null || name.trim().isEmpty()) {
            cloud.post(() -> callback.onError(Errors.BAD_ARGUMENT, "the name is empty"));
            return;
        }
        home.name = name;
        home.lon = lon;
        home.lat = lat;
        home.geoName = geoName;
        cloud.post(callback::onSuccess);
        cloud.notifyHomeChange(l -> l.onHomeInfoChanged(homeId));
    }

    /** The home goes with its devices and groups. */
    @Override
    public void dismissHome(IResultCallback callback) {
        HomeBean home = home();
        if (home == null) {
            cloud.post(() -> callback.onError(Errors.HOME_NOT_FOUND, "no home " + homeId));
            return;
        }
        Account account = cloud.current;
        cloud.post(callback::onSuccess);
        for (GroupBean group : new ArrayList<>(home.groupList)) cloud.dismissGroup(account, group);
        for (DeviceBean device : new ArrayList<>(home.deviceList)) cloud.removeDevice(account, device);
        account.homes.remove(home);
        account.members.remove(homeId);
        account.weather.remove(homeId);
        cloud.notifyHomeChange(l -> l.onHomeRemoved(homeId));
    }

    @Override
    public void createGroup(String name, String productId, List<String> devIds, ITuyaResultCallback<Long> callback) {
        HomeBean home = home();
        if (home == null) {
            cloud.post(() -> callback.onError(Errors.HOME_NOT_FOUND, "no home " + homeId));
            return;
        }
        if (name == null || name.trim().isEmpty() || devIds == null || devIds.isEmpty()) {
            cloud.post(() -> callback.onError(Errors.BAD_ARGUMENT, "a group needs a name and devices"));
            return;
        }
        GroupBean group = new GroupBean();
        for (String devId : devIds) {
            DeviceBean device = cloud.current.devices.get(devId);
            if (device == null || device.homeId != homeId || !device.productId.equals(productId)) {
                cloud.post(() -> callback.onError(Errors.DEVICE_NOT_FOUND, "no device " + devId + " of " + productId + " in the home"));
                return;
            }
            group.deviceBeans.add(device);
        }
        group.id = cloud.newId();
        group.name = name;
        group.productId = productId;
        group.homeId = homeId;
        group.dps = new LinkedHashMap<>(group.deviceBeans.get(0).dps);
        cloud.current.groups.put(group.id, group);
        home.groupList.add(group);
        long groupId = group.id;
        cloud.post(() -> callback.onSuccess(groupId));
        cloud.notifyHome(homeId, l -> l.onGroupAdded(groupId));
    }

    @Override
    public void queryDeviceListToAddGroup(long groupId, String productId, ITuyaResultCallback<List<GroupDeviceBean>> callback) {
        HomeBean home = home();
        if (home == null) {
            cloud.post(() -> callback.onError(Errors.HOME_NOT_FOUND, "no home " + homeId));
            return;
        }
        GroupBean group = groupId > 0 ? cloud.current.groups.get(groupId) : null;
        List<GroupDeviceBean> list = new ArrayList<>();
        for (DeviceBean device : home.deviceList) {
            if (device.productId.equals(productId)) {
                list.add(new GroupDeviceBean(device, group != null && group.deviceBeans.contains(device)));
            }
        }
        cloud.post(() -> callback.onSuccess(list));
    }

    /** Answers with the weather the fixture gives for the home; a home without one fails. */
    @Override
    public void getHomeWeatherSketch(double lon, double lat, IIGetHomeWetherSketchCallBack callback) {
        // lon and lat are ignored here. The answer is the weather stored for this home id, whereas
        // the SDK asks Tuya's cloud for the weather at the given coordinates.
        HomeBean home = home();
        WeatherBean weather = home == null ? null : cloud.current.weather.get(homeId);
        if (weather == null) {
            cloud.post(() -> callback.onFailure(Errors.NO_WEATHER, "no weather for home " + homeId));
            return;
        }
        cloud.post(() -> callback.onSuccess(weather));
    }

    @Override
    public void registerHomeStatusListener(ITuyaHomeStatusListener listener) {
        List<ITuyaHomeStatusListener> listeners = cloud.homeStatusListeners.get(homeId);
        if (listeners == null) {
            listeners = new ArrayList<>();
            cloud.homeStatusListeners.put(homeId, listeners);
        }
        if (!listeners.contains(listener)) listeners.add(listener);
        registered.add(listener);
    }

    @Override
    public void unRegisterHomeStatusListener(ITuyaHomeStatusListener listener) {
        List<ITuyaHomeStatusListener> listeners = cloud.homeStatusListeners.get(homeId);
        if (listeners != null) listeners.remove(listener);
        registered.remove(listener);
    }

    @Override
    public void onDestroy() {
        for (ITuyaHomeStatusListener listener : new ArrayList<>(registered)) unRegisterHomeStatusListener(listener);
    }

    private HomeBean home() {
        return cloud.current == null ? null : cloud.current.home(homeId);
    }
}
