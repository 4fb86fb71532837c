package com.lp.teckin.device.helper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.lp.network.base.bean.entity.BindDevice;
import com.lp.network.base.bean.entity.GatewayDevice;
import com.lp.teckin.base.TeckinApplication;
import com.lp.teckin.common.bean.DeviceInfo;
import com.lp.teckin.common.bean.ListDeviceItem;
import com.lp.teckin.common.bean.message.IpcType;
import com.lp.teckin.smart.cache.DeviceConnectionCache;
import com.lp.teckin.smart.cache.DeviceInfoCache;
import com.lp.teckin.smart.cache.DeviceListCache;
import com.lp.teckin.smart.db.dao.DeviceCacheService;
import com.lp.teckin.smart.db.entity.DeviceConfigureEntity;
import com.lp.teckin.smart.db.entity.DeviceEntity;
import com.lp.teckin.utils.NotificationUtil;
import com.lp.teckin.utils.preference.GlobalPrefs;
import com.mivizo.base.utils.CollectionUtil;
import com.dorbevo.common.utils.network.IPv4IntTransformer;
import com.dorbevo.sdk.device.DeviceCmdService;
import com.dorbevo.sdk.device.bean.ConnType;
import com.dorbevo.sdk.device.bean.DeviceConnInfo;
import com.scenery7f.timeaxis.model.RecordType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Helpers for the account's cameras: conversions between the backend's, the database's and the
 * list's forms of a camera, its connection parameters, its SD card state, and the app's camera
 * broadcasts.
 */
public class DorbevoDeviceHelper {

    /** SD card states as the storage screen shows them (see compateSdStatus). */
    public static final int SD_STATUS_NO_CARD = 0;
    public static final int SD_STATUS_FORMATTING = 1;
    public static final int SD_STATUS_NORMAL = 2;
    public static final int SD_STATUS_DAMAGED = 3;

    /** SD card format states as a camera reports them. */
    public static final int FORMAT_STATUS_NO_CARD = 0;
    public static final int FORMAT_STATUS_READY = 1;
    public static final int FORMAT_STATUS_FORMATTING = 2;
    public static final int FORMAT_STATUS_DAMAGED = 3;

    /** Message types of a camera's detection events. */
    public static final int MSG_TYPE_MOTION = 8;
    public static final int MSG_TYPE_SOUND = 9;
    public static final int MSG_TYPE_PIR = 11;

    private DorbevoDeviceHelper() {
    }

    /**
     * Sends an in-process broadcast of the action, with the data as its extras when given.
     */
    public static void sendBroadcast(Context context, String action, Bundle data) {
        Intent intent = new Intent(action);
        if (data != null) {
            intent.putExtras(data);
        }
        NotificationUtil.sendBroadcast(context, intent);
    }

    /**
     * Tells the camera lists that a camera was removed, so they reload.
     */
    public static void sendRemoveDeviceBroadcast(int type, String deviceId) {
        Bundle data = new Bundle();
        data.putInt("INTENT_KEY_REMOVE_TYPE", type);
        data.putString("INTENT_KEY_DEVICE_ID", deviceId);
        sendBroadcast(TeckinApplication.mCtx, "BROADCAST.KEY.REMOVE.CAMERA", data);
    }

    /**
     * Starts the connections to the signed-in user's online cameras known from the local database,
     * so they are ready before the camera tab lists them.
     */
    public static void initNativeConnect() {
        GlobalPrefs prefs = GlobalPrefs.getPreferences(TeckinApplication.mCtx);
        String account = prefs.account();
        String uid = prefs.getUid();
        DeviceCmdService cmdService = DeviceCmdService.getInstance(TeckinApplication.mCtx);
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(uid)) {
            return;
        }
        List<BindDevice> devices = new ArrayList<>();
        for (BindDevice device : convertBindDevices(DeviceCacheService.getInstance().getDevices(account))) {
            if (device.getOnline() == 1) {
                devices.add(device);
            }
        }
        List<DeviceConnInfo> connInfos = convertDeviceConnInfos(devices, uid);
        if (CollectionUtil.isNotEmpty(connInfos)) {
            cmdService.connecDorbevoDevice(connInfos);
            DeviceConnectionCache.getInstance().addConnections(connInfos);
        }
    }

    /**
     * The camera with the id, from the list shown or else from the list loading; null when neither
     * holds it.
     */
    public static DeviceInfo getDeviceInfoById(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return null;
        }
        DeviceInfo deviceInfo = DeviceInfoCache.getInstance().getCacheById(deviceId);
        if (deviceInfo != null) {
            return deviceInfo;
        }
        ListDeviceItem item = DeviceListCache.getInstance().getCacheById(deviceId);
        return item != null && item.getBindDevice() != null ? new DeviceInfo(item.getBindDevice()) : null;
    }

    /**
     * The backend's record of the camera with the id, or null.
     */
    public static BindDevice getDeviceById(String deviceId) {
        DeviceInfo deviceInfo = getDeviceInfoById(deviceId);
        return deviceInfo != null ? deviceInfo.getDorbevoDevice() : null;
    }

    public static List<String> getDorbevoDeviceIds(List<BindDevice> devices) {
        List<String> deviceIds = new ArrayList<>();
        for (BindDevice device : CollectionUtil.safeFor(devices)) {
            if (device != null && !TextUtils.isEmpty(device.getUuid())) {
                deviceIds.add(device.getUuid());
            }
        }
        return deviceIds;
    }

    /**
     * List items of the backend's cameras; those without an id are left out.
     */
    public static List<ListDeviceItem> convertDorbevoDevice(List<BindDevice> devices) {
        List<ListDeviceItem> items = new ArrayList<>();
        for (BindDevice device : CollectionUtil.safeFor(devices)) {
            if (device != null && !TextUtils.isEmpty(device.getUuid())) {
                items.add(new ListDeviceItem(device));
            }
        }
        return items;
    }

    /**
     * List items of the cameras of the local database, with their stored cloud state.
     */
    public static List<ListDeviceItem> convertDeviceFromCache(List<DeviceEntity> entities) {
        List<ListDeviceItem> items = new ArrayList<>();
        for (DeviceEntity entity : CollectionUtil.safeFor(entities)) {
            if (entity == null || TextUtils.isEmpty(entity.getDeviceId())) {
                continue;
            }
            ListDeviceItem item = new ListDeviceItem(convertBindDevice(entity));
            item.setOpenCloud(entity.isOpenCloud());
            items.add(item);
        }
        return items;
    }

    /**
     * The backend's form of the cameras of the local database.
     */
    public static List<BindDevice> convertBindDevices(List<DeviceEntity> entities) {
        List<BindDevice> devices = new ArrayList<>();
        for (DeviceEntity entity : CollectionUtil.safeFor(entities)) {
            if (entity != null && !TextUtils.isEmpty(entity.getDeviceId())) {
                devices.add(convertBindDevice(entity));
            }
        }
        return devices;
    }

    private static BindDevice convertBindDevice(DeviceEntity entity) {
        BindDevice device = new BindDevice();
        device.setId(entity.getBindId());
        device.setUuid(entity.getDeviceId());
        device.setPuuid(entity.getPuuid());
        device.setName(entity.getName());
        device.setNickname(entity.getNickname());
        device.setAccount(entity.getAccount());
        device.setUid(entity.getUid());
        device.setType(entity.getModel());
        device.setVersion(entity.getVersion());
        device.setSn(entity.getSn());
        device.setMac(entity.getMac());
        device.setBind_type(entity.getBindType());
        device.setSort(entity.getSort());
        device.setIs_google(entity.getIs_google());
        device.setIs_alexa(entity.getIs_alexa());
        device.setWifi_level(entity.getWifi_level());
        device.setBattery_level(entity.getBattery_level());
        device.setLocal_ip(entity.getLocalIp());
        device.setWanip(entity.getWanIp());
        device.setOnline(entity.getOnline());
        device.setTime(entity.getTime());
        device.setHb_domain(entity.getHbDomain());
        device.setHb_server(entity.getHbServer());
        device.setHb_port(entity.getHbPort());
        device.setOpen_status(entity.getOpenStatus());
        device.setZone(entity.getZone());
        device.setRegion(entity.getRegion());
        device.setIs_notice(entity.getIsNotice());
        return device;
    }

    /**
     * The list to show for the cameras: each camera's loaded list item where there is one, so its
     * cloud and sleep state stay, else a new item; ordered by the camera's sort value, then by the
     * order in which the cameras were bound.
     */
    public static List<ListDeviceItem> convertListDeviceItem(List<DeviceInfo> deviceInfos) {
        List<ListDeviceItem> items = new ArrayList<>();
        for (DeviceInfo deviceInfo : CollectionUtil.safeFor(deviceInfos)) {
            if (deviceInfo == null || deviceInfo.getDorbevoDevice() == null
                    || TextUtils.isEmpty(deviceInfo.getDorbevoDevice().getUuid())) {
                continue;
            }
            ListDeviceItem item = DeviceListCache.getInstance().getCacheById(deviceInfo.getDorbevoDevice().getUuid());
            items.add(item != null ? item : new ListDeviceItem(deviceInfo.getDorbevoDevice()));
        }
        Collections.sort(items, new Comparator<ListDeviceItem>() {
            @Override
            public int compare(ListDeviceItem left, ListDeviceItem right) {
                int bySort = Integer.compare(left.getBindDevice().getSort(), right.getBindDevice().getSort());
                return bySort != 0 ? bySort : Integer.compare(left.getBindDevice().getId(), right.getBindDevice().getId());
            }
        });
        return items;
    }

    /**
     * Connection parameters of the cameras for the user; cameras without an id are left out.
     */
    public static List<DeviceConnInfo> convertDeviceConnInfos(List<BindDevice> devices, String user) {
        List<DeviceConnInfo> connInfos = new ArrayList<>();
        for (BindDevice device : CollectionUtil.safeFor(devices)) {
            if (device == null || TextUtils.isEmpty(device.getUuid())) {
                continue;
            }
            DeviceConnInfo connInfo = new DeviceConnInfo();
            connInfo.setUserName(user);
            connInfo.setUuid(device.getUuid());
            connInfo.setHbServer(IPv4IntTransformer.littleNumToIP(device.getHb_server()));
            connInfo.setHbPort(device.getHb_port());
            connInfo.setConnType(ConnType.CONN_TYPE_IPC);
            connInfos.add(connInfo);
        }
        return connInfos;
    }

    /**
     * Connection parameters of the gateways for the user, each with the ids of its first four
     * sub-devices.
     */
    public static List<DeviceConnInfo> convertGatewayDeviceConnInfo(List<GatewayDevice> gateways, String user) {
        List<DeviceConnInfo> connInfos = new ArrayList<>();
        for (GatewayDevice gateway : CollectionUtil.safeFor(gateways)) {
            if (gateway == null || TextUtils.isEmpty(gateway.getUuid())) {
                continue;
            }
            DeviceConnInfo connInfo = new DeviceConnInfo();
            connInfo.setUserName(user);
            connInfo.setUuid(gateway.getUuid());
            connInfo.setHbServer(IPv4IntTransformer.littleNumToIP(gateway.getHb_server()));
            connInfo.setHbPort(gateway.getHb_port());
            connInfo.setConnType(ConnType.CONN_TYPE_HUB);
            List<String> subIds = getDorbevoDeviceIds(gateway.getChild());
            connInfo.setSub1UUID(subIds.size() > 0 ? subIds.get(0) : "");
            connInfo.setSub2UUID(subIds.size() > 1 ? subIds.get(1) : "");
            connInfo.setSub3UUID(subIds.size() > 2 ? subIds.get(2) : "");
            connInfo.setSub4UUID(subIds.size() > 3 ? subIds.get(3) : "");
            connInfos.add(connInfo);
        }
        return connInfos;
    }

    /**
     * Stores a camera's sleep state (1 awake, 0 asleep) in the loaded list and in the signed-in
     * account's device table.
     */
    public static void updateDeviceOpenStatus(String deviceId, int openStatus) {
        ListDeviceItem item = DeviceListCache.getInstance().getCacheById(deviceId);
        if (item != null) {
            item.setOpenStatus(openStatus);
            item.getBindDevice().setOpen_status(openStatus);
        }
        DeviceInfo deviceInfo = DeviceInfoCache.getInstance().getCacheById(deviceId);
        if (deviceInfo != null && deviceInfo.getDorbevoDevice() != null) {
            deviceInfo.getDorbevoDevice().setOpen_status(openStatus);
        }
        DeviceCacheService.getInstance().updateOpenStatus(GlobalPrefs.getPreferences(TeckinApplication.mCtx).account(), deviceId, openStatus);
    }

    /**
     * Stores a camera's sort value in the loaded list and the list shown.
     */
    public static void updateDeviceSort(String deviceId, int sort) {
        ListDeviceItem item = DeviceListCache.getInstance().getCacheById(deviceId);
        if (item != null) {
            item.getBindDevice().setSort(sort);
        }
        DeviceInfo deviceInfo = DeviceInfoCache.getInstance().getCacheById(deviceId);
        if (deviceInfo != null && deviceInfo.getDorbevoDevice() != null) {
            deviceInfo.getDorbevoDevice().setSort(sort);
        }
    }

    /**
     * The SD card format state stored for a camera; no card when nothing is stored.
     */
    public static int getFormatStatus(DeviceConfigureEntity entity) {
        return entity != null ? entity.getFormatStatus() : FORMAT_STATUS_NO_CARD;
    }

    /**
     * True when the camera's card is ready to record and play back.
     */
    public static boolean isHasSdCard(int formatStatus) {
        return formatStatus == FORMAT_STATUS_READY;
    }

    /**
     * The storage screen's SD state for a camera's format state; an unknown state counts as no
     * card.
     */
    public static int compateSdStatus(int formatStatus) {
        switch (formatStatus) {
            case FORMAT_STATUS_READY:
                return SD_STATUS_NORMAL;
            case FORMAT_STATUS_FORMATTING:
                return SD_STATUS_FORMATTING;
            case FORMAT_STATUS_DAMAGED:
                return SD_STATUS_DAMAGED;
            default:
                return SD_STATUS_NO_CARD;
        }
    }

    /**
     * The model family a camera model belongs to for its icon and set-up pages; IPC_1080 when
     * unknown.
     */
    public static IpcType mergeIpcType(IpcType ipcType) {
        return ipcType != null ? ipcType : IpcType.IPC_1080;
    }

    /**
     * The kind of recording a detection message stands for; a planned recording for any other
     * message.
     */
    public static RecordType convertRecordTypeByMsgType(int msgType) {
        switch (msgType) {
            case MSG_TYPE_MOTION:
                return RecordType.MOTION_RECORD;
            case MSG_TYPE_SOUND:
                return RecordType.SOUND_RECORD;
            case MSG_TYPE_PIR:
                return RecordType.PIR_RECORD;
            default:
                return RecordType.PLAN_RECORD;
        }
    }
}
