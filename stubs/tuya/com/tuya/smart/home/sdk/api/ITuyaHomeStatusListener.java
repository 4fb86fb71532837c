/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.home.sdk.api;

/** Devices and groups added to or removed from one home. */
public interface ITuyaHomeStatusListener {
    void onDeviceAdded(String devId);
    void onDeviceRemoved(String devId);
    void onGroupAdded(long groupId);
    void onGroupRemoved(long groupId);
    void onMeshAdded(String meshId);
}
