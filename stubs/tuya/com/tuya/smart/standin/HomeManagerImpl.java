/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.standin;

import com.tuya.smart.home.sdk.api.ITuyaHomeChangeListener;
import com.tuya.smart.home.sdk.api.ITuyaHomeManager;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;

import java.util.ArrayList;
import java.util.List;

/** The stand-in's ITuyaHomeManager: the signed-in account's homes. */
public final class HomeManagerImpl implements ITuyaHomeManager {
    /**
     * Homes are created and listed from the signed-in account's in-memory state and answered
     * through cloud.post. The SDK instead sends these requests to Tuya's cloud.
     */
    private final Cloud cloud = Cloud.get();
    private final List<ITuyaHomeChangeListener> registered = new ArrayList<>();

    @Override
    public void queryHomeList(ITuyaGetHomeListCallback callback) {
        if (cloud.current == null) {
            cloud.post(() -> callback.onError(Errors.NOT_SIGNED_IN, "no user is signed in"));
            return;
        }
        List<HomeBean> homes = cloud.homes(cloud.current);
        cloud.post(() -> callback.onSuccess(homes));
    }

    @Override
    public void createHome(String name, double lon, double lat, String geoName, List<String> rooms,
                           ITuyaHomeResultCallback callback) {
        if (cloud.current == null) {
            cloud.post(() -> callback.onError(Errors.NOT_SIGNED_IN, "no user is signed in"));
            return;
        }
        if (name == null || name.trim().isEmpty()) {
            cloud.post(() -> callback.onError(Errors.BAD_ARGUMENT, "the name is empty"));
            return;
        }
        HomeBean home = cloud.newHome(cloud.current, name, lon, lat, geoName);
        if (rooms != null) {
            for (String roomName : rooms) {
                RoomBean room = new RoomBean();
                room.roomId = cloud.newId();
                room.name = roomName;
                home.rooms.add(room);
            }
        }
        cloud.homes(cloud.current);
        long homeId = home.homeId;
        cloud.post(() -> callback.onSuccess(home));
        cloud.notifyHomeChange(l -> l.onHomeAdded(homeId));
    }

    @Override
    public void registerTuyaHomeChangeListener(ITuyaHomeChangeListener listener) {
        if (!cloud.homeChangeListeners.contains(listener)) cloud.homeChangeListeners.add(listener);
        registered.add(listener);
    }

    @Override
    public void unRegisterTuyaHomeChangeListener(ITuyaHomeChangeListener listener) {
        cloud.homeChangeListeners.remove(listener);
        registered.remove(listener);
    }

    @Override
    public void onDestroy() {
        for (ITuyaHomeChangeListener listener : new ArrayList<>(registered)) unRegisterTuyaHomeChangeListener(listener);
    }
}
