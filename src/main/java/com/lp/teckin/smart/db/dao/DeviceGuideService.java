package com.lp.teckin.smart.db.dao;

import com.lp.teckin.smart.db.base.core.DbManager;
import com.lp.teckin.smart.db.entity.DeviceGuideEntity;
import com.lp.teckin.smart.db.entity.DeviceGuideEntityDao;

/**
 * Remembers, per camera and account, whether the player's guide was shown. Failures are swallowed:
 * a failed read answers null and a failed write is dropped.
 */
public class DeviceGuideService {
    private DeviceGuideEntityDao mDeviceGuideDao;

    public static DeviceGuideService getInstance() {
        return SingleTon.INSTANCE;
    }

    private DeviceGuideService() {
        mDeviceGuideDao = DbManager.getInstance().getDaoSession().getDeviceGuideEntityDao();
    }

    private static final class SingleTon {
        private static DeviceGuideService INSTANCE = new DeviceGuideService();
    }

    /**
     * Stores the guide state of a camera; the row of the same uuid is replaced.
     */
    public void addDeviceGuide(String uuid, String account, int used) {
        try {
            DeviceGuideEntity deviceGuideEntity = new DeviceGuideEntity();
            deviceGuideEntity.setUuid(uuid);
            deviceGuideEntity.setAccount(account);
            deviceGuideEntity.setUsed(used);
            mDeviceGuideDao.insertOrReplace(deviceGuideEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The guide state of a camera for an account, or null when none is stored.
     */
    public DeviceGuideEntity getDeviceGuide(String uuid, String account) {
        try {
            return mDeviceGuideDao.queryBuilder()
                    .where(DeviceGuideEntityDao.Properties.Uuid.eq(uuid),
                            DeviceGuideEntityDao.Properties.Account.eq(account))
                    .build().forCurrentThread().unique();
        } catch (Exception e) {
            return null;
        }
    }
}
