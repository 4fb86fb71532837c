/*
 * Keeps a single shared User profile, loaded from the JSON string in GlobalPrefs when the single
 * instance is first built. getCache creates that instance lazily with double-checked locking.
 * updateUser copies five fields into the held User and, when asked, writes it back as JSON.
 * release drops the held User, so the next getUser returns a new, empty one.
 */
package com.lp.teckin.common.cache;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lp.teckin.base.TeckinApplication;
import com.lp.teckin.common.bean.User;
import com.lp.teckin.utils.preference.GlobalPrefs;

public class UserCache {

    /**
     * Volatile so the double-checked locking in getCache never exposes a partly built instance.
     */
    private volatile static UserCache mCache;

    private User mUser;

    private UserCache() {
        initData();
    }

    public static UserCache getCache() {
        if (mCache == null) {
            synchronized (UserCache.class) {
                if (mCache == null) {
                    mCache = new UserCache();
                }
            }
        }
        return mCache;
    }

    public void initData() {
        GlobalPrefs preferences = GlobalPrefs.getPreferences(TeckinApplication.mCtx);
        String userJson = preferences.getUserCache();
        Gson gson = new Gson();
        // Gson yields null for a null or empty stored string, and updateUser then leaves mUser
        // unset.
        User user = gson.fromJson(userJson, User.class);
        updateUser(user, false);
    }

    public synchronized User getUser() {
        if (mUser == null) {
            mUser = new User();
        }
        return mUser;
    }

    public synchronized void updateUser(User user, boolean isSave) {
        if (user == null) {
            return;
        }

        if (mUser == null) {
            mUser = new User();
        }

        // Copies into the existing object so references already returned by getUser see the new
        // values.
        mUser.setLevel(user.getLevel());
        mUser.setAccount(user.getAccount());
        mUser.setNickname(user.getNickname());
        mUser.setPhoto(user.getPhoto());
        mUser.setCountry(user.getCountry());

        if (isSave) {
            // 保存缓存
            Gson gson = new Gson();
            String json = gson.toJson(mUser);
            GlobalPrefs preferences = GlobalPrefs.getPreferences(TeckinApplication.mCtx);
            if (!TextUtils.isEmpty(json)) {
                preferences.saveUserCache(json);
            }
        }
    }

    public synchronized void updateUser(String account, String nickname, String icon,
                                        String area, String level, boolean isSave) {
        User user = new User();
        user.setAccount(account);
        user.setNickname(nickname);
        user.setPhoto(icon);
        user.setCountry(area);
        user.setLevel(level);

        updateUser(user, isSave);
    }

    public synchronized void release() {
        mUser = null;
    }
}
