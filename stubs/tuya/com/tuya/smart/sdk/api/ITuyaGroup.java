/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.sdk.api;

import java.util.List;

/** Handle on one group, made by TuyaHomeSdk.newGroupInstance. */
public interface ITuyaGroup {
    void registerGroupListener(IGroupListener listener);

    void unRegisterGroupListener();

    /** Sends dps as JSON to every device of the group and keeps them as the group's state. */
    void publishDps(String dps, IResultCallback callback);

    void renameGroup(String name, IResultCallback callback);

    /** Replaces the group's devices. */
    void updateDeviceList(List<String> devIds, IResultCallback callback);

    void dismissGroup(IResultCallback callback);

    void onDestroy();
}
