/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.home.sdk;

import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.home.sdk.api.ITuyaHomeDataManager;
import com.tuya.smart.home.sdk.api.ITuyaHomeDeviceShare;
import com.tuya.smart.home.sdk.api.ITuyaHomeManager;
import com.tuya.smart.home.sdk.api.ITuyaHomeMember;
import com.tuya.smart.home.sdk.api.ITuyaHomeMessage;
import com.tuya.smart.home.sdk.api.ITuyaHomeSceneManager;
import com.tuya.smart.home.sdk.api.ITuyaRoom;
import com.tuya.smart.home.sdk.api.ITuyaSmartScene;
import com.tuya.smart.sdk.api.ITuyaActivatorManager;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.api.ITuyaGroup;
import com.tuya.smart.sdk.api.ITuyaPush;
import com.tuya.smart.sdk.api.ITuyaSmartRequest;
import com.tuya.smart.sdk.api.ITuyaTimerManager;
import com.tuya.smart.sdk.api.ITuyaUser;
import com.tuya.smart.standin.ActivatorImpl;
import com.tuya.smart.standin.Cloud;
import com.tuya.smart.standin.DataImpl;
import com.tuya.smart.standin.DeviceHandle;
import com.tuya.smart.standin.GroupHandle;
import com.tuya.smart.standin.HomeImpl;
import com.tuya.smart.standin.HomeManagerImpl;
import com.tuya.smart.standin.MemberImpl;
import com.tuya.smart.standin.MessageImpl;
import com.tuya.smart.standin.PushImpl;
import com.tuya.smart.standin.RequestImpl;
import com.tuya.smart.standin.RoomImpl;
import com.tuya.smart.standin.SceneHandle;
import com.tuya.smart.standin.SceneManagerImpl;
import com.tuya.smart.standin.ShareImpl;
import com.tuya.smart.standin.TimerImpl;
import com.tuya.smart.standin.UserImpl;

/**
 * Entry point of the SDK. In this stand-in every call goes to an in-memory cloud
 * (com.tuya.smart.standin.Cloud); the devices an account owns come from the fixture file named by
 * the system property tuya.fixture (format: com.tuya.smart.standin.Fixture). Answers and events
 * reach callbacks and listeners on the main thread.
 */
public final class TuyaHomeSdk {
    private TuyaHomeSdk() {
    }

    public static ITuyaUser getUserInstance() {
        return new UserImpl();
    }

    public static ITuyaHomeDataManager getDataInstance() {
        return new DataImpl();
    }

    public static ITuyaDevice newDeviceInstance(String devId) {
        return new DeviceHandle(devId);
    }

    public static ITuyaGroup newGroupInstance(long groupId) {
        return new GroupHandle(groupId);
    }

    public static ITuyaHome newHomeInstance(long homeId) {
        return new HomeImpl(homeId);
    }

    public static ITuyaHomeManager getHomeManagerInstance() {
        return new HomeManagerImpl();
    }

    public static ITuyaRoom newRoomInstance(long roomId) {
        return new RoomImpl(roomId);
    }

    public static ITuyaHomeSceneManager getSceneManagerInstance() {
        return new SceneManagerImpl();
    }

    public static ITuyaSmartScene newSceneInstance(String sceneId) {
        return new SceneHandle(sceneId);
    }

    public static ITuyaTimerManager getTimerManagerInstance() {
        return new TimerImpl();
    }

    public static ITuyaHomeDeviceShare getDeviceShareInstance() {
        return new ShareImpl();
    }

    public static ITuyaHomeMember getMemberInstance() {
        return new MemberImpl();
    }

    public static ITuyaHomeMessage getMessageInstance() {
        return new MessageImpl();
    }

    public static ITuyaPush getPushInstance() {
        return new PushImpl();
    }

    public static ITuyaSmartRequest getRequestInstance() {
        return new RequestImpl();
    }

    public static ITuyaActivatorManager getActivatorInstance() {
        return new ActivatorImpl();
    }

    /** Releases the SDK: every registered device, group and home listener is dropped. */
    public static void onDestroy() {
        Cloud.get().dropListeners();
    }
}
