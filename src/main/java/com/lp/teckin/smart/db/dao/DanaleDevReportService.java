/*
 * Stores and reads per-device report rows, keyed by device id and uid, through a greenDAO DAO
 * taken from DbManager's session. Every method catches all exceptions: writers then do nothing,
 * and readers return null.
 */
package com.lp.teckin.smart.db.dao;

import com.lp.teckin.smart.db.base.core.DbManager;
import com.lp.teckin.smart.db.entity.DanaleDevReportEntity;
import com.lp.teckin.smart.db.entity.DanaleDevReportEntityDao;
import com.mivizo.base.utils.CollectionUtil;
import com.dorbevo.common.utils.log.DorbevoLog;

import java.util.List;

public class DanaleDevReportService {
    private DanaleDevReportEntityDao mDanaleDevReportDao;

    public static DanaleDevReportService getInstance() {
        return DanaleDevReportService.SingleTon.INSTANCE;
    }

    /**
     * The DAO is fetched once, on first getInstance; if DbManager.init has not run, getDaoSession
     * returns null and this constructor throws.
     */
    private DanaleDevReportService() {
        mDanaleDevReportDao = DbManager.getInstance().getDaoSession().getDanaleDevReportEntityDao();
    }

    /**
     * insertOrReplace overwrites any row with the same primary key; failures are swallowed, so
     * callers get no sign that nothing was stored.
     */
    public void addDanaleDevReport(String deviceId, String uid, int reportStatus) {
        try {
            DanaleDevReportEntity danaleDevReportEntity = new DanaleDevReportEntity();
            danaleDevReportEntity.setUuid(deviceId);
            danaleDevReportEntity.setUid(uid);
            danaleDevReportEntity.setReport(reportStatus);
            mDanaleDevReportDao.insertOrReplace(danaleDevReportEntity);
        } catch (Exception e) {

        }
    }

    /**
     * unique returns null when no row matches and throws when several do; that exception is caught
     * here, so duplicates also yield null.
     */
    public DanaleDevReportEntity getDanaleDevReport(String deviceId, String uid) {
        try {
            return mDanaleDevReportDao.queryBuilder()
                    .where(
                    DanaleDevReportEntityDao.Properties.Uuid.eq(deviceId),
                            DanaleDevReportEntityDao.Properties.Uid.eq(uid)
                    )
                    .build()
                    .unique();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * No matching rows give an empty list; null comes back only after an exception.
     */
    public List<DanaleDevReportEntity> getDanaleDevReports(String uid, int status) {
        try {
            return mDanaleDevReportDao.queryBuilder()
                    .where(
                            DanaleDevReportEntityDao.Properties.Uid.eq(uid),
                            DanaleDevReportEntityDao.Properties.Report.eq(status)
                    ).build().list();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The lookup comes first so that nothing is deleted when the row is absent, or duplicated,
     * since the lookup then returns null.
     */
    public void deleteDanaleReportDev(String deviceId, String uid) {
        try {
            DanaleDevReportEntity danaleDevReportEntity = getDanaleDevReport(deviceId, uid);
            if (danaleDevReportEntity != null) {
                mDanaleDevReportDao.delete(danaleDevReportEntity);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Writes every stored row to the debug log, passing the list through CollectionUtil.safeFor
     * before the loop.
     */
    public void log() {
        try {
            List<DanaleDevReportEntity> list = mDanaleDevReportDao.queryBuilder().build().forCurrentThread().list();
            for (DanaleDevReportEntity danaleDevReportEntity : CollectionUtil.safeFor(list)) {
                DorbevoLog.d("-->> DanaleDevReportService danale dev report deviceId=" + danaleDevReportEntity.getUuid() + " uid=" + danaleDevReportEntity.getUid() + " report=" + danaleDevReportEntity.getReport());
            }
        } catch (Exception e) {

        }
    }

    private static final class SingleTon {
        private static DanaleDevReportService INSTANCE = new DanaleDevReportService();
    }
}
