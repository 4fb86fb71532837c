/*
 * Caches bound-device records per user in a greenDAO table from DbManager's session, mapping
 * arguments and a BindDevice bean onto DeviceEntity rows. addDevice writes a full row;
 * updateDevice merges into the row getDevice finds, or falls back to addDevice; the narrower
 * updaters change one field after a lookup. Rows are selected by the user and deviceId columns,
 * and getDeviceByBindId runs the same query as getDevice. Errors are caught: writers print the
 * stack trace and stop, and lookups return null.
 */
package com.lp.teckin.smart.db.dao;

import android.text.TextUtils;

import com.lp.network.base.bean.entity.BindDevice;
import com.lp.teckin.smart.db.base.core.DbManager;
import com.lp.teckin.smart.db.entity.DeviceEntity;
import com.lp.teckin.smart.db.entity.DeviceEntityDao;
import com.mivizo.base.utils.CollectionUtil;
import com.dorbevo.common.utils.log.DorbevoLog;

import java.util.List;

public class DeviceCacheService {
    private DeviceEntityDao mDeviceDao;

    public static DeviceCacheService getInstance() {
        return DeviceCacheService.SingleTon.INSTANCE;
    }

    /**
     * The DAO is fetched once, when the singleton is first created, so DbManager.init must already
     * have run or getDaoSession returns null and this throws.
     */
    private DeviceCacheService() {
        mDeviceDao = DbManager.getInstance().getDaoSession().getDeviceEntityDao();
    }

    /**
     * Builds a fresh entity and stores it with insertOrReplace, so a row with the same key is
     * overwritten wholesale, including with null or empty bean values. An empty user or deviceId,
     * or a null bean, writes nothing.
     */
    public void addDevice(
            String user,
            String deviceId,
            int platform,
            String version,
            String model,
            boolean isOpenCloud,
            boolean status,
            long cloudTime,
            int upgradeState,
            BindDevice bindDevice
    ) {
        if (TextUtils.isEmpty(user)) {
            return;
        }

        if (TextUtils.isEmpty(deviceId)) {
            return;
        }

        if (bindDevice == null) {
            return;
        }

        try {
            DeviceEntity deviceEntity = new DeviceEntity();
            deviceEntity.setUser(user);
            deviceEntity.setDeviceId(deviceId);
            deviceEntity.setPlatform(platform);
            deviceEntity.setVersion(version);
            deviceEntity.setModel(model);
            deviceEntity.setOpenCloud(isOpenCloud);
            // The status argument is stored as the SD-card flag, and isDeviceSame compares it
            // against that same flag.
            deviceEntity.setHasSdCard(status);
            deviceEntity.setCloudTime(cloudTime);

            deviceEntity.setName(bindDevice.getName());
            deviceEntity.setBindType(bindDevice.getBind_type());
            deviceEntity.setAccount(bindDevice.getAccount());
            deviceEntity.setUpgradeState(upgradeState);
            deviceEntity.setSort(bindDevice.getSort());
            deviceEntity.setIs_google(bindDevice.getIs_google());
            deviceEntity.setIs_alexa(bindDevice.getIs_alexa());
            deviceEntity.setPuuid(bindDevice.getPuuid());
            deviceEntity.setWifi_level(bindDevice.getWifi_level());
            deviceEntity.setBattery_level(bindDevice.getBattery_level());
            // The bean's id goes into bindId, which is separate from the deviceId column used for
            // lookups.
            deviceEntity.setBindId(bindDevice.getId());
            deviceEntity.setNickname(bindDevice.getNickname());
            deviceEntity.setUid(bindDevice.getUid());
            deviceEntity.setSn(bindDevice.getSn());
            deviceEntity.setMac(bindDevice.getMac());
            deviceEntity.setLocalIp(bindDevice.getLocal_ip());
            deviceEntity.setWanIp(bindDevice.getWanip());
            deviceEntity.setOnline(bindDevice.getOnline());
            deviceEntity.setTime(bindDevice.getTime());
            deviceEntity.setHbDomain(bindDevice.getHb_domain());
            deviceEntity.setHbServer(bindDevice.getHb_server());
            deviceEntity.setHbPort(bindDevice.getHb_port());
            deviceEntity.setOpenStatus(bindDevice.getOpen_status());
            deviceEntity.setZone(bindDevice.getZone());
            deviceEntity.setRegion(bindDevice.getRegion());
            deviceEntity.setIsNotice(bindDevice.getIs_notice());
            mDeviceDao.insertOrReplace(deviceEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An upgradeState of -1 means keep the stored value when a row exists. Empty user or deviceId,
     * or a null bean, returns without writing.
     */
    public void updateDevice(
            String user,
            String deviceId,
            int platform,
            String version,
            String model,
            boolean isOpenCloud,
            boolean status,
            long cloudTime,
            int upgradeState,
            BindDevice bindDevice
    ) {
        if (TextUtils.isEmpty(user)) {
            return;
        }

        if (TextUtils.isEmpty(deviceId)) {
            return;
        }

        if (bindDevice == null) {
            return;
        }

        try {
            final DeviceEntity deviceEntity = getDevice(user, deviceId);
            // Only platform, version, model, cloud flag, SD-card flag, cloudTime, name, bind type,
            // account and upgrade state are compared, so a change only in fields such as online,
            // sort or IPs is not written when all of these match.
            boolean isSame = isDeviceSame(deviceEntity, platform, version, model, isOpenCloud, status, cloudTime, bindDevice.getName(), bindDevice.getBind_type(), bindDevice.getAccount(), upgradeState);
            if (isSame) {
                return;
            }

            if (deviceEntity != null) {
                deviceEntity.setPlatform(platform);
                // An empty version, model, name, account, nickname, uid, sn, mac or region keeps
                // the stored value; the remaining fields are copied as given, even when null.
                deviceEntity.setVersion(TextUtils.isEmpty(version) ? deviceEntity.getVersion() : version);
                deviceEntity.setModel(TextUtils.isEmpty(model) ? deviceEntity.getModel() : model);
                deviceEntity.setOpenCloud(isOpenCloud);
                deviceEntity.setHasSdCard(status);
                deviceEntity.setCloudTime(cloudTime);

                deviceEntity.setName(TextUtils.isEmpty(bindDevice.getName()) ? deviceEntity.getName() : bindDevice.getName());
                deviceEntity.setBindType(bindDevice.getBind_type());
                deviceEntity.setAccount(TextUtils.isEmpty(bindDevice.getAccount()) ? deviceEntity.getAccount() : bindDevice.getAccount());
                // For example, stored 2 with argument -1 stays 2, while argument 3 becomes 3.
                deviceEntity.setUpgradeState(upgradeState == -1 ? deviceEntity.getUpgradeState() : upgradeState);
                deviceEntity.setSort(bindDevice.getSort());
                deviceEntity.setIs_google(bindDevice.getIs_google());
                deviceEntity.setIs_alexa(bindDevice.getIs_alexa());
                deviceEntity.setPuuid(bindDevice.getPuuid());
                deviceEntity.setWifi_level(bindDevice.getWifi_level());
                deviceEntity.setBattery_level(bindDevice.getBattery_level());
                deviceEntity.setBindId(bindDevice.getId());
                deviceEntity.setNickname(TextUtils.isEmpty(bindDevice.getNickname()) ? deviceEntity.getNickname() : bindDevice.getNickname());
                deviceEntity.setUid(TextUtils.isEmpty(bindDevice.getUid()) ? deviceEntity.getUid() : bindDevice.getUid());
                deviceEntity.setSn(TextUtils.isEmpty(bindDevice.getSn()) ? deviceEntity.getSn() : bindDevice.getSn());
                deviceEntity.setMac(TextUtils.isEmpty(bindDevice.getMac()) ? deviceEntity.getMac() : bindDevice.getMac());
                deviceEntity.setLocalIp(bindDevice.getLocal_ip());
                deviceEntity.setWanIp(bindDevice.getWanip());
                deviceEntity.setOnline(bindDevice.getOnline());
                deviceEntity.setTime(bindDevice.getTime());
                deviceEntity.setHbDomain(bindDevice.getHb_domain());
                deviceEntity.setHbServer(bindDevice.getHb_server());
                deviceEntity.setHbPort(bindDevice.getHb_port());
                deviceEntity.setOpenStatus(bindDevice.getOpen_status());
                deviceEntity.setZone(bindDevice.getZone());
                deviceEntity.setRegion(TextUtils.isEmpty(bindDevice.getRegion()) ? deviceEntity.getRegion() : bindDevice.getRegion());
                deviceEntity.setIsNotice(bindDevice.getIs_notice());
                mDeviceDao.update(deviceEntity);
            } else {
                // With no stored row, -1 becomes 0, so the -1 sentinel is never stored through
                // this path.
                this.addDevice(user, deviceId, platform, version, model, isOpenCloud, status, cloudTime, upgradeState == -1 ? 0 : upgradeState, bindDevice);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Changes only the upgrade state, and only when a row exists whose platform equals the
     * argument; a missing row or another platform returns silently. Passing -1 keeps the value but
     * still issues the update.
     */
    public void updateUpgradeState(String user, String deviceId, int platform, int upgradeState) {
        if (TextUtils.isEmpty(user)) {
            return;
        }

        if (TextUtils.isEmpty(deviceId)) {
            return;
        }

        try {
            final DeviceEntity deviceEntity = getDevice(user, deviceId);
            boolean isSame = deviceEntity != null && deviceEntity.getPlatform() == platform;
            if (!isSame) {
                return;
            }

            deviceEntity.setUpgradeState(upgradeState == -1 ? deviceEntity.getUpgradeState() : upgradeState);
            mDeviceDao.update(deviceEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The lookup goes through getDeviceByBindId, which queries the DeviceId column, so deviceId
     * here is matched against that column.
     */
    public void updateSort(String user, String deviceId, int sort) {
        if (TextUtils.isEmpty(user)) {
            return;
        }

        if (TextUtils.isEmpty(deviceId)) {
            return;
        }

        try {
            DeviceEntity deviceEntity = getDeviceByBindId(user, deviceId);
            if (deviceEntity != null) {
                deviceEntity.setSort(sort);
                mDeviceDao.update(deviceEntity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other updaters, user is not checked for emptiness and goes straight into the
     * query.
     */
    public void updateOpenStatus(String user, String deviceId, int openStatus) {
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }

        try {
            DeviceEntity deviceEntity = getDevice(user, deviceId);
            if (deviceEntity != null) {
                deviceEntity.setOpenStatus(openStatus);
                mDeviceDao.update(deviceEntity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * bindId is compared with the DeviceId column, not the bindId field, so the result equals
     * getDevice's. Null comes back when no row matches or when several match and unique throws.
     */
    public DeviceEntity getDeviceByBindId(String user, String bindId) {
        try {
            return mDeviceDao.queryBuilder()
                    .where(
                            DeviceEntityDao.Properties.User.eq(user),
                            DeviceEntityDao.Properties.DeviceId.eq(bindId)
                    ).build().unique();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A duplicate user and deviceId pair makes unique throw; the catch turns that into null, so
     * callers then behave as if no row existed.
     */
    public DeviceEntity getDevice(String user, String deviceId) {
        try {
            return mDeviceDao.queryBuilder()
                    .where(
                            DeviceEntityDao.Properties.User.eq(user),
                            DeviceEntityDao.Properties.DeviceId.eq(deviceId)
                    ).build().unique();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * All of the user's rows; an empty list when there are none, and null only after an exception,
     * so callers must handle both.
     */
    public List<DeviceEntity> getDevices(String user) {
        try {
            return mDeviceDao.queryBuilder()
                    .where(DeviceEntityDao.Properties.User.eq(user)).build().forCurrentThread().list();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Rows whose puuid equals parentId, limited to the user; null only after an exception.
     */
    public List<DeviceEntity> getDevicesByParentId(String user, String parentId) {
        try {
            return mDeviceDao.queryBuilder()
                    .where(
                            DeviceEntityDao.Properties.User.eq(user),
                            DeviceEntityDao.Properties.Puuid.eq(parentId)
                    ).build().forCurrentThread().list();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Deletes only the row that getDevice finds; when that lookup returns null, nothing is
     * deleted.
     */
    public void deleteDevice(String user, String deviceId) {
        if (TextUtils.isEmpty(user)) {
            return;
        }

        if (TextUtils.isEmpty(deviceId)) {
            return;
        }

        try {
            DeviceEntity deviceEntity = getDevice(user, deviceId);
            if (deviceEntity != null) {
                mDeviceDao.delete(deviceEntity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when a row exists and every compared field matches. Strings compare ignoring case,
     * and a null stored version, model or name, or a null account argument, counts as different.
     * An upgradeState of -1 matches any stored value. Example: stored version "1.0" against "1.0"
     * matches, but a null account argument makes the result false even when the stored account is
     * null too.
     */
    public boolean isDeviceSame(DeviceEntity deviceEntity, int platform, String version, String model, boolean isOpenCloud, boolean status, long cloudTime, String tyDeviceName, int typadDeviceBindType, String tyDeviceAccount, int upgradeState) {
        return deviceEntity != null &&
                deviceEntity.getPlatform() == platform &&
                deviceEntity.getVersion() != null &&
                deviceEntity.getVersion().equalsIgnoreCase(version) &&
                deviceEntity.getModel() != null &&
                deviceEntity.getModel().equalsIgnoreCase(model) &&
                deviceEntity.isOpenCloud() == isOpenCloud &&
                deviceEntity.isHasSdCard() == status &&
                deviceEntity.getCloudTime() == cloudTime &&
                deviceEntity.getName() != null &&
                deviceEntity.getName().equalsIgnoreCase(tyDeviceName) &&
                deviceEntity.getBindType() == typadDeviceBindType &&
                tyDeviceAccount != null &&
                tyDeviceAccount.equalsIgnoreCase(deviceEntity.getAccount()) &&
                (upgradeState == -1 || deviceEntity.getUpgradeState() == upgradeState);
    }

    /**
     * Writes each of the user's rows to the debug log, passing getDevices' result through
     * CollectionUtil.safeFor since it can be null.
     */
    public void log(String user) {
        try {
            List<DeviceEntity> list = getDevices(user);
            for (DeviceEntity deviceEntity : CollectionUtil.safeFor(list)) {
                DorbevoLog.d("-->> DeviceInfoService user=" + deviceEntity.getUser() + " platform=" + deviceEntity.getPlatform() + " deviceId=" + deviceEntity.getDeviceId() + " bindType=" + deviceEntity.getBindType() + " model=" + deviceEntity.getModel() + " version=" + deviceEntity.getVersion() + " openCloud=" + deviceEntity.getOpenCloud() + " hasSdCard=" + deviceEntity.getHasSdCard() + " upgradeState=" + deviceEntity.getUpgradeState() + " sort=" + deviceEntity.getSort());
            }
        } catch (Exception e) {

        }
    }

    private static final class SingleTon {
        private static DeviceCacheService INSTANCE = new DeviceCacheService();
    }
}
