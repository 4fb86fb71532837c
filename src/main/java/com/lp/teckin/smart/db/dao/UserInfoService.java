/*
 * Persists login records per account in a greenDAO table and marks the active login with
 * autoLogin, where 1 means active and 0 means not. addUserInfo first calls restoreAllUser to clear
 * credentials and the flag on active rows. When that reset succeeds, the new row is the only
 * active one, which the unique() query in getLoginUserInfo depends on. A failed reset is swallowed
 * and the insert still happens. The update methods change only an active record that passes
 * checkUserInfoAvailable, and they keep stored values where the new value is empty.
 */
package com.lp.teckin.smart.db.dao;

import android.text.TextUtils;

import com.lp.teckin.smart.db.base.core.DbManager;
import com.lp.teckin.smart.db.entity.UserInfoEntity;
import com.lp.teckin.smart.db.entity.UserInfoEntityDao;
import com.mivizo.base.utils.CollectionUtil;
import com.dorbevo.common.utils.log.DorbevoLog;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

public class UserInfoService {
    private UserInfoEntityDao mUserInfoDao;

    public static UserInfoService getInstance() {
        return SingleTon.INSTANCE;
    }

    private UserInfoService() {
        mUserInfoDao = DbManager.getInstance().getDaoSession().getUserInfoEntityDao();
    }

    private static final class SingleTon {
        private static UserInfoService INSTANCE = new UserInfoService();
    }

    /**
     * loginTime is set from the current clock here, and getAllUserInfo sorts by it, newest first.
     * autoLogin is stored as passed, so a value other than 1 saves a record that none of the login
     * queries will find.
     */
    public void addUserInfo(String account, String password, String uid, String token, int autoLogin, String refreshToken, long expireTime) {
        restoreAllUser();
        UserInfoEntity userInfoEntity = new UserInfoEntity();
        userInfoEntity.setAccount(account);
        userInfoEntity.setPsd(password);
        userInfoEntity.setUid(uid);
        userInfoEntity.setToken(token);
        userInfoEntity.setAutoLogin(autoLogin);
        userInfoEntity.setLoginTime(System.currentTimeMillis());
        userInfoEntity.setRefreshToken(refreshToken);
        userInfoEntity.setExpireTime(expireTime);
        mUserInfoDao.insertOrReplace(userInfoEntity);
    }

    public UserInfoEntity getUserInfoByAccount(String account) {
        UserInfoEntity userInfoEntity = null;
        try {
            userInfoEntity = mUserInfoDao.queryBuilder().where(UserInfoEntityDao.Properties.Account.eq(account)).build().unique();
        } catch (Exception e) {
            userInfoEntity = null;
        }

        return userInfoEntity;
    }

    /**
     * Returns the account's row only while it is the active login. An inactive account, more than
     * one match or any error gives null.
     */
    public UserInfoEntity getLoginUserInfoByAccount(String account) {
        UserInfoEntity userInfoEntity = null;
        try {
            QueryBuilder<UserInfoEntity> builder =
                    mUserInfoDao.queryBuilder()
                            .where(UserInfoEntityDao.Properties.Account.eq(account), UserInfoEntityDao.Properties.AutoLogin.eq(1));
            userInfoEntity = builder.build().unique();
        } catch (Exception e) {
            userInfoEntity = null;
        }

        return userInfoEntity;
    }

    /**
     * Returns the single active row. With none, or with more than one (unique() throws), the
     * result is null.
     */
    public UserInfoEntity getLoginUserInfo() {
        UserInfoEntity userInfoEntity = null;
        try {
            QueryBuilder<UserInfoEntity> builder =
                    mUserInfoDao.queryBuilder()
                            .where(UserInfoEntityDao.Properties.AutoLogin.eq(1));

            userInfoEntity = builder.build().unique();
        } catch (Exception e) {
            e.printStackTrace();
            userInfoEntity = null;
        }

        return userInfoEntity;
    }

    /**
     * All records, most recently added first by loginTime. Returns null, not an empty list, when
     * the query fails.
     */
    public List<UserInfoEntity> getAllUserInfo() {
        try {
            QueryBuilder<UserInfoEntity> builder =
                    mUserInfoDao.queryBuilder()
                            .orderDesc(UserInfoEntityDao.Properties.LoginTime);
            return builder.build().list();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Only an active record that passes checkUserInfoAvailable is changed; a logged-out account is
     * left as it is.
     */
    public void updateLoginUserInfo(String account, String password, String uid, String token, String refreshToken, long expireTime) {
        try {
            UserInfoEntity userInfoEntity = getLoginUserInfoByAccount(account);
            if (!checkUserInfoAvailable(userInfoEntity)) {
                return;
            }

            // An empty argument keeps the stored value, so a caller can refresh just the token by
            // passing empty strings for the other fields.
            userInfoEntity.setPsd(TextUtils.isEmpty(password) ? userInfoEntity.getPsd() : password);
            userInfoEntity.setUid(TextUtils.isEmpty(uid) ? userInfoEntity.getUid() : uid);
            userInfoEntity.setToken(TextUtils.isEmpty(token) ? userInfoEntity.getToken() : token);
            userInfoEntity.setRefreshToken(TextUtils.isEmpty(refreshToken) ? userInfoEntity.getRefreshToken() : refreshToken);
            // An expireTime of zero or below keeps the stored expiry. For example, with 3600
            // stored, passing 0 or -1 leaves it at 3600.
            userInfoEntity.setExpireTime(expireTime <= 0 ? userInfoEntity.getExpireTime().longValue() : expireTime);
            mUserInfoDao.update(userInfoEntity);
        } catch (Exception e) {}
    }

    public void updatePassword(String account, String password) {
        try {
            UserInfoEntity userInfoEntity = getLoginUserInfoByAccount(account);
            if (!checkUserInfoAvailable(userInfoEntity)) {
                return;
            }

            userInfoEntity.setPsd(TextUtils.isEmpty(password) ? userInfoEntity.getPsd() : password);
            mUserInfoDao.update(userInfoEntity);
        } catch (Exception e) {}
    }

    /**
     * Looks the row up without the autoLogin filter, so it removes the account's record whether or
     * not it is the active login.
     */
    public void deleteLoginUserInfo(String account) {
        try {
            UserInfoEntity info = getUserInfoByAccount(account);
            if (info != null) {
                mUserInfoDao.delete(info);
            }
        } catch (Exception e) {}
    }

    /**
     * Logs out every active row by blanking its credentials and setting autoLogin to 0. The
     * account and loginTime stay, so the account still appears in getAllUserInfo.
     */
    public void restoreAllUser() {
        try {
            QueryBuilder<UserInfoEntity> builder =
                    mUserInfoDao.queryBuilder()
                            .where(UserInfoEntityDao.Properties.AutoLogin.eq(1));
            List<UserInfoEntity> userInfoEntities = builder.build().forCurrentThread().list();
            for (UserInfoEntity userInfoEntity : CollectionUtil.safeFor(userInfoEntities)) {
                userInfoEntity.setPsd("");
                userInfoEntity.setUid("");
                userInfoEntity.setToken("");
                userInfoEntity.setAutoLogin(0);
                userInfoEntity.setRefreshToken("");
                userInfoEntity.setExpireTime(0L);
                // Each row is updated on its own, so an exception stops the loop and leaves
                // earlier rows already reset.
                mUserInfoDao.update(userInfoEntity);
            }
        } catch (Exception e) {}
    }

    /**
     * Usable only when account, password, uid and token are all non-empty and autoLogin equals 1.
     * Refresh token and expiry are not checked.
     */
    public boolean checkUserInfoAvailable(UserInfoEntity userInfoEntity) {
        return userInfoEntity != null
                && !TextUtils.isEmpty(userInfoEntity.getAccount())
                && !TextUtils.isEmpty(userInfoEntity.getPsd())
                && !TextUtils.isEmpty(userInfoEntity.getUid())
                && !TextUtils.isEmpty(userInfoEntity.getToken())
                && userInfoEntity.getAutoLogin() == 1;
    }

    /**
     * Debug dump of every record's account and uid. Errors are printed and otherwise ignored.
     */
    public void log() {
        try {
            QueryBuilder<UserInfoEntity> builder =
                    mUserInfoDao.queryBuilder();
            List<UserInfoEntity> userInfoEntities = builder.build().forCurrentThread().list();
            for (UserInfoEntity userInfoEntity : CollectionUtil.safeFor(userInfoEntities)) {
                DorbevoLog.d("-->> UserRegionService getUserRegionByAccount account=" + userInfoEntity.getAccount() + " uid=" + userInfoEntity.getUid());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
