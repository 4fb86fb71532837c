package com.lp.teckin.utils.preference;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lp.network.base.utils.PrefsUtil;
import com.lp.teckin.common.bean.ThemeBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import io.reactivex.Observable;

/**
 * The app's settings and signed-in session, kept in PrefsUtil's global file under PrefsUtil's keys
 * (the network layer reads the same uid, token and no-token flag from there).
 */
public class GlobalPrefs extends PrefsUtil {

    private static final String KEY_PHONE_ID = "phone_id";
    private static final String KEY_PHONE_UUID = "phone_uuid";
    private static final String KEY_DEBUG_MODE = "debug_mode";
    private static final String KEY_THEME_PREFIX = "theme_bean_";

    private static GlobalPrefs sInstance;

    private final Gson gson = new Gson();

    private GlobalPrefs(Context context) {
        super(context);
    }

    /**
     * One instance per application context.
     */
    public static synchronized GlobalPrefs getPreferences(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (sInstance == null || sInstance.mContext != app) {
            sInstance = new GlobalPrefs(app);
        }
        return sInstance;
    }

    public String getString(String key, String defValue) {
        return getString(mContext, key, defValue);
    }

    public void putString(String key, String value) {
        putString(mContext, key, value);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return getBoolean(mContext, key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        putBoolean(mContext, key, value);
    }

    // ---------------------------------------------------------------- session

    /**
     * Stores a successful sign-in: the account and password typed, and the session the backend gave
     * (expireTime: the seconds the token stays valid, as the backend sends it).
     */
    public void login(String account, String password, String uid, String token, String refreshToken, long expireTime) {
        getEditor(mContext).putString(KEY_ACCOUNT, account)
                .putString(KEY_PASSWORD, password)
                .putString(KEY_UID, uid)
                .putString(KEY_TOKEN, token)
                .putString(KEY_REFRESH_TOKEN, refreshToken)
                .putLong(KEY_EXPIRE_TIME, System.currentTimeMillis() + expireTime * 1000L)
                .putLong(KEY_LOGIN_TIME, System.currentTimeMillis())
                .commit();
    }

    public void refreshToken(String token, String refreshToken, long expireTime) {
        getEditor(mContext).putString(KEY_TOKEN, token)
                .putString(KEY_REFRESH_TOKEN, refreshToken)
                .putLong(KEY_EXPIRE_TIME, System.currentTimeMillis() + expireTime * 1000L)
                .commit();
    }

    /**
     * Ends the session; the account stays, for the sign-in form and its history.
     */
    public void logout() {
        getEditor(mContext).remove(KEY_PASSWORD)
                .remove(KEY_UID)
                .remove(KEY_TOKEN)
                .remove(KEY_REFRESH_TOKEN)
                .remove(KEY_EXPIRE_TIME)
                .remove(KEY_USER_CACHE)
                .remove(KEY_TUYA_PHOTO)
                .remove(KEY_NO_TOKEN_AND_UID)
                .commit();
    }

    /**
     * Drops what belongs to the signed-in user beside the session (home tab, Wi-Fi details), then
     * emits true.
     */
    public Observable<Boolean> releaseDataObservable() {
        return Observable.fromCallable(() -> getEditor(mContext).remove(KEY_USER_HOME_SELECTED)
                .remove(KEY_WIFI_INFO)
                .commit());
    }

    public String account() {
        return getString(KEY_ACCOUNT, "");
    }

    public String password() {
        return getString(KEY_PASSWORD, "");
    }

    public String getUid() {
        return getString(KEY_UID, "");
    }

    public String getToken() {
        return getString(KEY_TOKEN, "");
    }

    public String getRefreshToken() {
        return getString(KEY_REFRESH_TOKEN, "");
    }

    /**
     * Epoch milliseconds at which the token expires; 0 when signed out.
     */
    public long getExpireTime() {
        return getLong(mContext, KEY_EXPIRE_TIME, 0L);
    }

    /**
     * True while a request that must go without uid and token (sign-in, token refresh) is made.
     */
    public void setmNoTokenAndUid(boolean noTokenAndUid) {
        putBoolean(KEY_NO_TOKEN_AND_UID, noTokenAndUid);
    }

    public void setmTuyaPhoto(String photo) {
        putString(KEY_TUYA_PHOTO, photo);
    }

    public String getUserCache() {
        return getString(KEY_USER_CACHE, "");
    }

    public void saveUserCache(String json) {
        putString(KEY_USER_CACHE, json);
    }

    public String getUserHomeSelect() {
        return getString(KEY_USER_HOME_SELECTED, "");
    }

    public void setUserHomeSelect(String select) {
        putString(KEY_USER_HOME_SELECTED, select);
    }

    public void setDebugMode(int debugMode) {
        putInt(mContext, KEY_DEBUG_MODE, debugMode);
    }

    // ---------------------------------------------------------------- accounts signed in before

    /**
     * Accounts signed in on this phone, newest first.
     */
    public List<String> getAccountHistory() {
        String history = getString(KEY_ACCOUNT_HISTORY, "");
        List<String> accounts = new ArrayList<>();
        if (!TextUtils.isEmpty(history)) {
            accounts.addAll(Arrays.asList(history.split(SPLITTER)));
        }
        return accounts;
    }

    public void saveAccountHistory(String account) {
        if (TextUtils.isEmpty(account)) {
            return;
        }
        List<String> accounts = getAccountHistory();
        accounts.remove(account);
        accounts.add(0, account);
        putString(KEY_ACCOUNT_HISTORY, TextUtils.join(SPLITTER, accounts));
    }

    public void cleanAccountHistory(String account) {
        List<String> accounts = getAccountHistory();
        accounts.remove(account);
        putString(KEY_ACCOUNT_HISTORY, TextUtils.join(SPLITTER, accounts));
    }

    // ---------------------------------------------------------------- phone identity

    public String getPhoneId() {
        return getString(KEY_PHONE_ID, "");
    }

    public void setPhoneId(String phoneId) {
        putString(KEY_PHONE_ID, phoneId);
    }

    /**
     * The phone's id without dashes, as SplashActivity stores it; a random one until then.
     */
    public String getPhoneUuid() {
        String uuid = getString(KEY_PHONE_UUID, "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString().replace("-", "");
            setPhoneUuid(uuid);
        }
        return uuid;
    }

    public void setPhoneUuid(String phoneUuid) {
        putString(KEY_PHONE_UUID, phoneUuid);
    }

    // ---------------------------------------------------------------- lamp themes

    /**
     * The theme stored under the key (a device or group id followed by its slot), or null.
     */
    public ThemeBean getThemeBeanStr(String key) {
        String json = getString(KEY_THEME_PREFIX + key, "");
        return TextUtils.isEmpty(json) ? null : gson.fromJson(json, ThemeBean.class);
    }

    /**
     * Stores the theme under the key; null removes it.
     */
    public void putThemeBeanStr(String key, ThemeBean themeBean) {
        if (themeBean == null) {
            getEditor(mContext).remove(KEY_THEME_PREFIX + key).commit();
        } else {
            putString(KEY_THEME_PREFIX + key, gson.toJson(themeBean));
        }
    }
}
