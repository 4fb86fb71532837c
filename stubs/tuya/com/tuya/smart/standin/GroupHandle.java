/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.standin;

import com.tuya.smart.sdk.api.IGroupListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaGroup;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The stand-in's ITuyaGroup: one handle on a group of the signed-in account. */
public final class GroupHandle implements ITuyaGroup {
    /**
     * Group calls read and change the GroupBean kept in the signed-in account's in-memory state,
     * and answer through cloud.post. The SDK instead sends these calls to Tuya's cloud. publishDps
     * applies the dps straight to the group and to its online devices.
     */
    private final Cloud cloud = Cloud.get();
    private final long groupId;
    volatile IGroupListener listener;

    public GroupHandle(long groupId) {
        this.groupId = groupId;
    }

    @Override
    public void registerGroupListener(IGroupListener listener) {
        this.listener = listener;
        List<GroupHandle> handles = cloud.groupHandles.get(groupId);
        if (handles == null) {
            handles = new ArrayList<>();
            cloud.groupHandles.put(groupId, handles);
        }
        if (!handles.contains(this)) handles.add(this);
    }

    @Override
    public void unRegisterGroupListener() {
        listener = null;
        List<GroupHandle> handles = cloud.groupHandles.get(groupId);
        if (handles != null) handles.remove(this);
    }

    /** Every online device of the group takes the dps; the group keeps them as its state. */
    @Override
    public void publishDps(String dps, IResultCallback callback) {
        GroupBean group = group(callback);
        if (group == null) return;
        Map<String, Object> changes;
        try {
            changes = Dps.parse(dps);
        } catch (IllegalArgumentException e) {
            fail(callback, Errors.BAD_DPS, e.getMessage());
            return;
        }
        group.dps.putAll(changes);
        if (callback != null) cloud.post(callback::onSuccess);
        for (DeviceBean device : new ArrayList<>(group.deviceBeans)) {
            if (Boolean.TRUE.equals(device.isOnline)) cloud.report(device, changes);
        }
        String json = Dps.toJson(changes);
        cloud.notifyGroup(groupId, l -> l.onDpUpdate(groupId, json));
    }

    @Override
    public void renameGroup(String name, IResultCallback callback) {
        GroupBean group = group(callback);
        if (group == null) return;
        if (name == null || name.trim().isEmpty()) {
            fail(callback, Errors.BAD_ARGUMENT, "the name is empty");
            return;
        }
        group.name = name;
        if (callback != null) cloud.post(callback::onSuccess);
        cloud.notifyGroup(groupId, l -> l.onGroupInfoUpdate(groupId));
    }

    @Override
    public void updateDeviceList(List<String> devIds, IResultCallback callback) {
        GroupBean group = group(callback);
        if (group == null) return;
        List<DeviceBean> members = new ArrayList<>();
        for (String devId : devIds) {
            DeviceBean device = cloud.current.devices.get(devId);
            if (device == null || device.homeId != group.homeId) {
                fail(callback, Errors.DEVICE_NOT_FOUND, "no device " + devId + " in the group's home");
                return;
            }
            members.add(device);
        }
        group.deviceBeans.clear();
        group.deviceBeans.addAll(members);
        if (callback != null) cloud.post(callback::onSuccess);
        cloud.notifyGroup(groupId, l -> l.onGroupInfoUpdate(groupId));
    }

    @Override
    public void dismissGroup(IResultCallback callback) {
        GroupBean group = group(callback);
        if (group == null) return;
        if (callback != null) cloud.post(callback::onSuccess);
        cloud.dismissGroup(cloud.current, group);
    }

    @Override
    public void onDestroy() {
        unRegisterGroupListener();
    }

    private GroupBean group(IResultCallback callback) {
        if (cloud.current == null) {
            fail(callback, Errors.NOT_SIGNED_IN, "no user is signed in");
            return null;
        }
        GroupBean group = cloud.current.groups.get(groupId);
        if (group == null) fail(callback, Errors.GROUP_NOT_FOUND, "no group " + groupId);
        return group;
    }

    private void fail(IResultCallback callback, String code, String message) {
        if (callback != null) cloud.post(() -> callback.onError(code, message));
    }
}
