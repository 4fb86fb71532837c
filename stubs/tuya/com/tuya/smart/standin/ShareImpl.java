/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.standin;

import com.tuya.smart.home.sdk.api.ITuyaHomeDeviceShare;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.ShareSentUserDetailBean;
import com.tuya.smart.home.sdk.bean.SharedUserInfoBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.message.MessageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The stand-in's ITuyaHomeDeviceShare. A shared device shows in the receiving account as a copy
 * marked isShare that follows the owner's dps; the receiver gets a message about it.
 */
public final class ShareImpl implements ITuyaHomeDeviceShare {
    private final Cloud cloud = Cloud.get();

    @Override
    public void addShareWithHomeId(long homeId, String countryCode, String userAccount, List<String> devIds,
                                   ITuyaResultCallback<SharedUserInfoBean> callback) {
        Account owner = cloud.current;
        HomeBean home = owner == null ? null : owner.home(homeId);
        if (home == null) {
            cloud.post(() -> callback.onError(Errors.HOME_NOT_FOUND, "no home " + homeId));
            return;
        }
        Account receiver = cloud.account(userAccount);
        if (receiver == null || receiver == owner) {
            cloud.post(() -> callback.onError(Errors.USER_NOT_FOUND, "no other account " + userAccount));
            return;
        }
        List<DeviceBean> devices = new ArrayList<>();
        for (String devId : devIds) {
            DeviceBean device = owner.devices.get(devId);
            if (device == null || device.homeId != homeId) {
                cloud.post(() -> callback.onError(Errors.DEVICE_NOT_FOUND, "no device " + devId + " in the home"));
                return;
            }
            devices.add(device);
        }
        Account.Share share = owner.sharesOut.get(receiver.id);
        if (share == null) {
            share = new Account.Share(owner.id, receiver.id);
            owner.sharesOut.put(receiver.id, share);
        }
        for (DeviceBean device : devices) {
            if (share.copies.containsKey(device.devId)) continue;
            share.copies.put(device.devId, copy(device));
            MessageBean message = new MessageBean();
            message.id = String.valueOf(cloud.newId());
            message.msgTypeContent = "Device shared";
            message.msgContent = owner.displayName() + " shared " + device.name + " with you";
            message.icon = device.iconUrl;
            message.time = System.currentTimeMillis() / 1000;
            receiver.messages.add(message);
        }
        SharedUserInfoBean info = info(share);
        cloud.post(() -> callback.onSuccess(info));
    }

    @Override
    public void queryUserShareList(long homeId, ITuyaResultCallback<List<SharedUserInfoBean>> callback) {
        Account owner = cloud.current;
        HomeBean home = owner == null ? null : owner.home(homeId);
        if (home == null) {
            cloud.post(() -> callback.onError(Errors.HOME_NOT_FOUND, "no home " + homeId));
            return;
        }
        List<SharedUserInfoBean> list = new ArrayList<>();
        for (Account.Share share : owner.sharesOut.values()) {
            for (DeviceBean device : home.deviceList) {
                if (share.copies.containsKey(device.devId)) {
                    list.add(info(share));
                    break;
                }
            }
        }
        cloud.post(() -> callback.onSuccess(list));
    }

    @Override
    public void queryDevShareUserList(String devId, ITuyaResultCallback<List<SharedUserInfoBean>> callback) {
        Account owner = cloud.current;
        if (owner == null || !owner.devices.containsKey(devId)) {
            cloud.post(() -> callback.onError(Errors.DEVICE_NOT_FOUND, "no device " + devId));
            return;
        }
        List<SharedUserInfoBean> list = new ArrayList<>();
        for (Account.Share share : owner.sharesOut.values()) {
            if (share.copies.containsKey(devId)) list.add(info(share));
        }
        cloud.post(() -> callback.onSuccess(list));
    }

    @Override
    public void getUserShareInfo(long memberId, ITuyaResultCallback<ShareSentUserDetailBean> callback) {
        Account.Share share = share(memberId);
        if (share == null) {
            cloud.post(() -> callback.onError(Errors.NOT_FOUND, "no share with " + memberId));
            return;
        }
        Account receiver = cloud.accounts.get(memberId);
        ShareSentUserDetailBean detail = new ShareSentUserDetailBean();
        detail.mobile = receiver.email != null ? receiver.email : receiver.uid;
        detail.nameWithoutRemark = receiver.displayName();
        detail.remarkName = share.remarkName != null ? share.remarkName : detail.nameWithoutRemark;
        for (String devId : share.copies.keySet()) detail.devices.add(cloud.current.devices.get(devId));
        cloud.post(() -> callback.onSuccess(detail));
    }

    @Override
    public void disableDevShare(String devId, long memberId, IResultCallback callback) {
        Account.Share share = share(memberId);
        if (share == null || share.copies.remove(devId) == null) {
            cloud.post(() -> callback.onError(Errors.NOT_FOUND, "device " + devId + " is not shared with " + memberId));
            return;
        }
        if (share.copies.isEmpty()) cloud.current.sharesOut.remove(memberId);
        cloud.post(callback::onSuccess);
    }

    @Override
    public void removeUserShare(long memberId, IResultCallback callback) {
        if (share(memberId) == null) {
            cloud.post(() -> callback.onError(Errors.NOT_FOUND, "no share with " + memberId));
            return;
        }
        cloud.current.sharesOut.remove(memberId);
        cloud.post(callback::onSuccess);
    }

    @Override
    public void renameShareNickname(long memberId, String name, IResultCallback callback) {
        Account.Share share = share(memberId);
        if (share == null) {
            cloud.post(() -> callback.onError(Errors.NOT_FOUND, "no share with " + memberId));
            return;
        }
        share.remarkName = name;
        cloud.post(callback::onSuccess);
    }

    @Override
    public void removeReceivedDevShare(String devId, IResultCallback callback) {
        Account receiver = cloud.current;
        if (receiver != null) {
            for (Account owner : cloud.accounts.values()) {
                Account.Share share = owner.sharesOut.get(receiver.id);
                if (share != null && share.copies.remove(devId) != null) {
                    if (share.copies.isEmpty()) owner.sharesOut.remove(receiver.id);
                    if (callback != null) cloud.post(callback::onSuccess);
                    cloud.notifyDevice(devId, l -> l.onRemoved(devId));
                    for (HomeBean home : receiver.homes) cloud.notifyHome(home.homeId, l -> l.onDeviceRemoved(devId));
                    return;
                }
            }
        }
        if (callback != null) cloud.post(() -> callback.onError(Errors.NOT_FOUND, "device " + devId + " is not shared with this account"));
    }

    private Account.Share share(long memberId) {
        return cloud.current == null ? null : cloud.current.sharesOut.get(memberId);
    }

    private SharedUserInfoBean info(Account.Share share) {
        Account receiver = cloud.accounts.get(share.receiverId);
        SharedUserInfoBean info = new SharedUserInfoBean();
        info.memberId = receiver.id;
        info.userName = receiver.email != null ? receiver.email : receiver.uid;
        info.remarkName = share.remarkName != null ? share.remarkName : receiver.displayName();
        info.iconUrl = receiver.headPic;
        return info;
    }

    private static DeviceBean copy(DeviceBean device) {
        DeviceBean copy = new DeviceBean();
        copy.devId = device.devId;
        copy.name = device.name;
        copy.productId = device.productId;
        copy.uuid = device.uuid;
        copy.iconUrl = device.iconUrl;
        copy.isOnline = device.isOnline;
        copy.isShare = Boolean.TRUE;
        copy.dps = device.dps;
        copy.productBean = device.productBean;
        return copy;
    }
}
