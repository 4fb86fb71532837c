/*
 * Keeps a country code per account in a greenDAO table behind a lazily created singleton, written
 * with insertOrReplace and read or deleted by account. Lookups and deletes turn any database error
 * into null or a no-op, while addUserRegion lets errors reach the caller.
 */
package com.lp.teckin.smart.db.dao;

import com.lp.teckin.smart.db.base.core.DbManager;
import com.lp.teckin.smart.db.entity.CountryCodeEntity;
import com.lp.teckin.smart.db.entity.CountryCodeEntityDao;
import com.mivizo.base.utils.CollectionUtil;
import com.dorbevo.common.utils.log.DorbevoLog;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

public class UserRegionService {
    private CountryCodeEntityDao mCountryCodeDao;

    public static UserRegionService getInstance() {
        return SingleTon.INSTANCE;
    }

    private UserRegionService() {
        mCountryCodeDao = DbManager.getInstance().getDaoSession().getCountryCodeEntityDao();
    }

    private static final class SingleTon {
        private static UserRegionService INSTANCE = new UserRegionService();
    }

    /**
     * No argument is checked and nothing is caught, so a database exception reaches the caller.
     */
    public void addUserRegion(String account, String code) {
        CountryCodeEntity countryCodeEntity = new CountryCodeEntity();
        countryCodeEntity.setAccount(account);
        countryCodeEntity.setCountryCode(code);
        mCountryCodeDao.insertOrReplace(countryCodeEntity);
    }

    /**
     * Null when the account has no row, when the query fails, or when more than one row matches,
     * since unique() throws in that case.
     */
    public CountryCodeEntity getUserRegionByAccount(String account) {
        CountryCodeEntity countryCodeEntity = null;
        try {
            QueryBuilder<CountryCodeEntity> builder =
                    mCountryCodeDao.queryBuilder()
                            .where(CountryCodeEntityDao.Properties.Account.eq(account));
            countryCodeEntity = builder.build().unique();
        } catch (Exception e) {}
        return countryCodeEntity;
    }

    /**
     * Deletes only the row returned by getUserRegionByAccount, so nothing is removed when several
     * rows share the account.
     */
    public void deleteUserRegionByAccount(String account) {
        try {
            CountryCodeEntity countryCodeEntity = getUserRegionByAccount(account);
            if (countryCodeEntity != null) {
                mCountryCodeDao.delete(countryCodeEntity);
            }
        } catch (Exception e) {}
    }

    /**
     * Debug dump of every stored account, code and id. Errors are ignored.
     */
    public void log() {
        try {
            QueryBuilder<CountryCodeEntity> builder =
                    mCountryCodeDao.queryBuilder();
            List<CountryCodeEntity> countryCodeEntities = builder.build().forCurrentThread().list();
            for (CountryCodeEntity countryCodeEntity : CollectionUtil.safeFor(countryCodeEntities)) {
                DorbevoLog.d("-->> UserRegionService getUserRegionByAccount account=" + countryCodeEntity.getAccount() + " code=" + countryCodeEntity.getCountryCode() + " id=" + countryCodeEntity.getId());
            }
        } catch (Exception e) {}
    }
}
