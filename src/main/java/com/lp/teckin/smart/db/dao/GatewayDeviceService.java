/*
 * Caches gateway devices per user in a greenDAO table and copies fields in both directions between
 * the network-side GatewayDevice bean and the stored GatewayDeviceEntity. Every operation goes
 * through one DAO, taken from the session when the lazily created singleton is built. Rows are
 * keyed by user plus device id. updateDevice reads the current row with getDevice, skips the write
 * when isDeviceSame finds no difference, updates the row in place when it exists and otherwise
 * falls back to addDevice. Reads rebuild beans from rows, and the list read also attaches each
 * gateway's child devices from the device cache.
 */
package com.lp.teckin.smart.db.dao;

import android.text.TextUtils;

import com.lp.network.base.bean.entity.GatewayDevice;
import com.lp.teckin.device.helper.DorbevoDeviceHelper;
import com.lp.teckin.smart.db.base.core.DbManager;
import com.lp.teckin.smart.db.entity.GatewayDeviceEntity;
import com.lp.teckin.smart.db.entity.GatewayDeviceEntityDao;
import com.mivizo.base.utils.CollectionUtil;
import com.dorbevo.common.utils.log.DorbevoLog;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class GatewayDeviceService {
    /**
     * Set once in the private constructor; if the database session cannot be obtained on the first
     * getInstance call, class initialisation throws rather than leaving this field null.
     */
    private GatewayDeviceEntityDao mDeviceDao;

    public static GatewayDeviceService getInstance() {
        return SingleTon.INSTANCE;
    }

    private GatewayDeviceService() {
        mDeviceDao = DbManager.getInstance().getDaoSession().getGatewayDeviceEntityDao();
    }

    /**
     * Holder idiom: the JVM initialises this class, and so runs the constructor, only on the first
     * getInstance call, and class initialisation guarantees that happens once even across threads.
     */
    private static final class SingleTon {
        private static GatewayDeviceService INSTANCE = new GatewayDeviceService();
    }

    /**
     * Builds a fresh entity from the bean and writes it. A null bean, an empty uuid or an empty
     * user is ignored. Child devices on the bean are not stored. Any database exception is printed
     * and swallowed, so callers cannot tell whether the write happened.
     */
    public void addDevice(String user, GatewayDevice gatewayDevice) {
        if (gatewayDevice == null || TextUtils.isEmpty(gatewayDevice.getUuid()) || TextUtils.isEmpty(user)) {
            return;
        }

        try {
            GatewayDeviceEntity gatewayDeviceEntity = new GatewayDeviceEntity();
            gatewayDeviceEntity.setUser(user);
            gatewayDeviceEntity.setDeviceId(gatewayDevice.getUuid());
            gatewayDeviceEntity.setName(gatewayDevice.getName());
            gatewayDeviceEntity.setHbServer(gatewayDevice.getHb_server());
            gatewayDeviceEntity.setHbPort(gatewayDevice.getHb_port());
            gatewayDeviceEntity.setSn(gatewayDevice.getSn());
            gatewayDeviceEntity.setMac(gatewayDevice.getMac());
            gatewayDeviceEntity.setVersion(gatewayDevice.getVersion());
            gatewayDeviceEntity.setLocalIp(gatewayDevice.getLocal_ip());
            gatewayDeviceEntity.setWanIp(gatewayDevice.getWanip());
            gatewayDeviceEntity.setType(gatewayDevice.getType());
            gatewayDeviceEntity.setOpenStatus(gatewayDevice.getOpen_status());
            gatewayDeviceEntity.setOnline(gatewayDevice.getOnline());
            gatewayDeviceEntity.setTime(gatewayDevice.getTime());
            gatewayDeviceEntity.setZone(gatewayDevice.getZone());
            gatewayDeviceEntity.setRegion(gatewayDevice.getRegion());
            // insertOrReplace rather than insert, so a clash on the entity's key overwrites the
            // stored row instead of throwing.
            mDeviceDao.insertOrReplace(gatewayDeviceEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Upsert keyed by user and uuid, with the same input checks as addDevice. Failures are dropped
     * silently, without a stack trace.
     */
    public void updateDevice(String user, GatewayDevice gatewayDevice) {
        if (TextUtils.isEmpty(user) || gatewayDevice == null || TextUtils.isEmpty(gatewayDevice.getUuid())) {
            return;
        }

        try {
            // A null here means either no cached row or a failed query, because getDevice maps
            // both to null; both cases lead to an insert below.
            GatewayDeviceEntity gatewayDeviceEntity = getDevice(user, gatewayDevice.getUuid());
            // 已经存在相同设备
            if (isDeviceSame(gatewayDeviceEntity, user, gatewayDevice)) {
                // Returning early avoids a database write when nothing compared by isDeviceSame
                // has changed.
                return;
            }

            // 设备属性变更，更新缓存
            if (gatewayDeviceEntity != null) {
                gatewayDeviceEntity.setName(gatewayDevice.getName());
                gatewayDeviceEntity.setHbServer(gatewayDevice.getHb_server());
                gatewayDeviceEntity.setHbPort(gatewayDevice.getHb_port());
                gatewayDeviceEntity.setSn(gatewayDevice.getSn());
                gatewayDeviceEntity.setMac(gatewayDevice.getMac());
                gatewayDeviceEntity.setVersion(gatewayDevice.getVersion());
                gatewayDeviceEntity.setLocalIp(gatewayDevice.getLocal_ip());
                gatewayDeviceEntity.setWanIp(gatewayDevice.getWanip());
                gatewayDeviceEntity.setType(gatewayDevice.getType());
                gatewayDeviceEntity.setOpenStatus(gatewayDevice.getOpen_status());
                gatewayDeviceEntity.setOnline(gatewayDevice.getOnline());
                gatewayDeviceEntity.setTime(gatewayDevice.getTime());
                gatewayDeviceEntity.setZone(gatewayDevice.getZone());
                gatewayDeviceEntity.setRegion(gatewayDevice.getRegion());
                // update writes the loaded entity back under its own key, so the row keeps its
                // identity while every copied field is replaced.
                mDeviceDao.update(gatewayDeviceEntity);
            } else if (gatewayDeviceEntity == null){
                // 重新添加设备缓存
                addDevice(user, gatewayDevice);
            }
        } catch (Exception e) {}
    }

    /**
     * Returns the one row matching both user and device id, compared exactly, unlike the
     * case-insensitive isDeviceSame. greenDAO's unique() throws when several rows match; that case
     * and any other failure come back as null, the same as no match.
     */
    public GatewayDeviceEntity getDevice(String user, String deviceId) {
        try {
            return mDeviceDao.queryBuilder().where(GatewayDeviceEntityDao.Properties.User.eq(user),
                    GatewayDeviceEntityDao.Properties.DeviceId.eq(deviceId)).build().unique();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Converts the stored row back into a bean. Child devices are not filled in here, unlike
     * getGatewayDevices. Null means no row, a failed lookup or a failed copy.
     */
    public GatewayDevice getGatewayDevice(String user, String deviceId) {
        GatewayDevice gatewayDevice = null;
        try {
            GatewayDeviceEntity gatewayDeviceEntity = getDevice(user, deviceId);
            if (gatewayDeviceEntity == null) {
                return null;
            }

            gatewayDevice = new GatewayDevice();
            gatewayDevice.setUuid(gatewayDeviceEntity.getDeviceId());
            gatewayDevice.setName(gatewayDeviceEntity.getName());
            gatewayDevice.setHb_server(gatewayDeviceEntity.getHbServer());
            gatewayDevice.setHb_port(gatewayDeviceEntity.getHbPort());
            gatewayDevice.setSn(gatewayDeviceEntity.getSn());
            gatewayDevice.setMac(gatewayDeviceEntity.getMac());
            gatewayDevice.setVersion(gatewayDeviceEntity.getVersion());
            gatewayDevice.setLocal_ip(gatewayDeviceEntity.getLocalIp());
            gatewayDevice.setWanip(gatewayDeviceEntity.getWanIp());
            gatewayDevice.setType(gatewayDeviceEntity.getType());
            gatewayDevice.setOpen_status(gatewayDeviceEntity.getOpenStatus());
            gatewayDevice.setOnline(gatewayDeviceEntity.getOnline());
            gatewayDevice.setTime(gatewayDeviceEntity.getTime());
            gatewayDevice.setZone(gatewayDeviceEntity.getZone());
            gatewayDevice.setRegion(gatewayDeviceEntity.getRegion());
        } catch (Exception e) {
            e.printStackTrace();
            gatewayDevice = null;
        }
        return gatewayDevice;
    }

    /**
     * Always returns a new list, which is empty when the user has no rows or the query fails. If a
     * conversion throws partway through, the gateways converted before it are still returned.
     */
    public List<GatewayDevice> getGatewayDevices(String user) {
        List<GatewayDevice> gatewayDevices = new ArrayList<>();
        try {
            for (GatewayDeviceEntity gatewayDeviceEntity : CollectionUtil.safeFor(getDevices(user))) {
                GatewayDevice gatewayDevice = new GatewayDevice();
                gatewayDevice.setUuid(gatewayDeviceEntity.getDeviceId());
                gatewayDevice.setName(gatewayDeviceEntity.getName());
                gatewayDevice.setHb_server(gatewayDeviceEntity.getHbServer());
                gatewayDevice.setHb_port(gatewayDeviceEntity.getHbPort());
                gatewayDevice.setSn(gatewayDeviceEntity.getSn());
                gatewayDevice.setMac(gatewayDeviceEntity.getMac());
                gatewayDevice.setVersion(gatewayDeviceEntity.getVersion());
                gatewayDevice.setLocal_ip(gatewayDeviceEntity.getLocalIp());
                gatewayDevice.setWanip(gatewayDeviceEntity.getWanIp());
                gatewayDevice.setType(gatewayDeviceEntity.getType());
                gatewayDevice.setOpen_status(gatewayDeviceEntity.getOpenStatus());
                gatewayDevice.setOnline(gatewayDeviceEntity.getOnline());
                gatewayDevice.setTime(gatewayDeviceEntity.getTime());
                gatewayDevice.setZone(gatewayDeviceEntity.getZone());
                gatewayDevice.setRegion(gatewayDeviceEntity.getRegion());
                // Children are read from the separate device cache by parent id, so they reflect
                // whatever that cache holds for this user at read time, not anything stored in
                // this table.
                gatewayDevice.setChild(DorbevoDeviceHelper.convertBindDevices(DeviceCacheService.getInstance()
                        .getDevicesByParentId(user, gatewayDeviceEntity.getDeviceId())));
                gatewayDevices.add(gatewayDevice);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return gatewayDevices;
    }

    /**
     * Returns every row for the user, with no ordering applied, or null when the query throws.
     * Callers must handle null as well as an empty list.
     */
    public List<GatewayDeviceEntity> getDevices(String user) {
        List<GatewayDeviceEntity> gatewayDeviceEntityList = null;
        try {
            QueryBuilder<GatewayDeviceEntity> builder =
                    mDeviceDao.queryBuilder()
                            .where(GatewayDeviceEntityDao.Properties.User.eq(user));
            gatewayDeviceEntityList = builder.build().forCurrentThread().list();
        } catch (Exception e) {
            gatewayDeviceEntityList = null;
            e.printStackTrace();
        }

        return gatewayDeviceEntityList;
    }

    /**
     * Looks the row up first and deletes that entity. An empty argument, no match or several
     * matches (where getDevice yields null) leaves the table untouched.
     */
    public void deleteDevice(String user, String deviceId) {
        if (TextUtils.isEmpty(user) || TextUtils.isEmpty(deviceId)) {
            return;
        }

        try {
            GatewayDeviceEntity gatewayDevice = getDevice(user, deviceId);
            if (gatewayDevice != null) {
                mDeviceDao.delete(gatewayDevice);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when every listed field matches. Strings are compared ignoring case and require a
     * non-null stored value, so a stored null name, sn, mac, version, type or region always
     * reports a difference and forces an update. Example: a stored name "Hub" against an incoming
     * "HUB" counts as the same, but a stored null against an incoming null does not. The remaining
     * fields are compared with ==.
     */
    public boolean isDeviceSame(GatewayDeviceEntity deviceEntity, String user, GatewayDevice gatewayDevice) {
        return deviceEntity != null
                && gatewayDevice != null
                && deviceEntity.getUser() != null
                && deviceEntity.getUser().equalsIgnoreCase(user)
                && deviceEntity.getDeviceId() != null
                && deviceEntity.getDeviceId().equalsIgnoreCase(gatewayDevice.getUuid())
                && deviceEntity.getName() != null
                && deviceEntity.getName().equalsIgnoreCase(gatewayDevice.getName())
                && deviceEntity.getHbServer() == gatewayDevice.getHb_server()
                && deviceEntity.getHbPort() == gatewayDevice.getHb_port()
                && deviceEntity.getSn() != null
                && deviceEntity.getSn().equalsIgnoreCase(gatewayDevice.getSn())
                && deviceEntity.getMac() != null
                && deviceEntity.getMac().equalsIgnoreCase(gatewayDevice.getMac())
                && deviceEntity.getVersion() != null
                && deviceEntity.getVersion().equalsIgnoreCase(gatewayDevice.getVersion())
                && deviceEntity.getLocalIp() == gatewayDevice.getLocal_ip()
                && deviceEntity.getWanIp() == gatewayDevice.getWanip()
                && deviceEntity.getType() != null
                && deviceEntity.getType().equalsIgnoreCase(gatewayDevice.getType())
                && deviceEntity.getOpenStatus() == gatewayDevice.getOpen_status()
                && deviceEntity.getOnline() == gatewayDevice.getOnline()
                && deviceEntity.getTime() == gatewayDevice.getTime()
                && deviceEntity.getZone() == gatewayDevice.getZone()
                && deviceEntity.getRegion() != null
                && deviceEntity.getRegion().equalsIgnoreCase(gatewayDevice.getRegion());
    }

    /**
     * Writes one debug line per cached gateway of the user, giving the user and device id. All
     * failures are ignored.
     */
    public void log(String user) {
        try {
            for (GatewayDeviceEntity deviceEntity : CollectionUtil.safeFor(getDevices(user))) {
                DorbevoLog.d("-->> GatewayDeviceService user=" + deviceEntity.getUser() + " deviceId=" + deviceEntity.getDeviceId());
            }
        } catch (Exception e) {}
    }
}
