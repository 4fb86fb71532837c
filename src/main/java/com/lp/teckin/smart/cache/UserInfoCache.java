package com.lp.teckin.smart.cache;

import com.lp.teckin.smart.db.entity.UserInfoEntity;

/**
 * The signed-in accounts' session data kept in memory, by account. Cleared on logout.
 */
public class UserInfoCache extends BaseCache<UserInfoEntity> {

    public static UserInfoCache getInstance() {
        return UserInfoCacheHolder.INSTANCE;
    }

    private static final class UserInfoCacheHolder {
        private static final UserInfoCache INSTANCE = new UserInfoCache();
    }
}
