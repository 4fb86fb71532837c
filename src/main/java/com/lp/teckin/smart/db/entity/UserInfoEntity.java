/*
 * Holds one account's login state as plain data: credentials, the uid and tokens for the session,
 * and login and expiry times. UserInfoEntityDao stores it in USER_INFO_ENTITY, where ACCOUNT is
 * UNIQUE, so each non-null account has at most one row.
 */
package com.lp.teckin.smart.db.entity;

/**
 * A signed-in account's session (table USER_INFO_ENTITY), one row per account; autoLogin 1 marks the
 * session used at start.
 */
public class UserInfoEntity {
    /**
     * Null until inserted; the DAO fills it with the new row id.
     */
    private Long id;
    private String account;  // 账号
    private String psd;  // 密码
    private String uid;
    private String token;
    /**
     * Primitive int, so an entity built with the no-argument constructor starts at 0, not 1, until
     * it is set.
     */
    private int autoLogin;  // 1 自动登录
    /**
     * Primitive and stored in a NOT NULL column, so an unset value is saved as 0.
     */
    private long loginTime;  // 登录时间
    private String refreshToken;
    /**
     * Boxed Long unlike loginTime: a null here is kept as SQL NULL in EXPIRE_TIME and read back as
     * null.
     */
    private Long expireTime;  // 过期时间

    public UserInfoEntity(Long id, String account, String psd, String uid, String token, int autoLogin, long loginTime, String refreshToken, Long expireTime) {
        this.id = id;
        this.account = account;
        this.psd = psd;
        this.uid = uid;
        this.token = token;
        this.autoLogin = autoLogin;
        this.loginTime = loginTime;
        this.refreshToken = refreshToken;
        this.expireTime = expireTime;
    }

    public UserInfoEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAccount() {
        return this.account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPsd() {
        return this.psd;
    }

    public void setPsd(String psd) {
        this.psd = psd;
    }

    public String getUid() {
        return this.uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getAutoLogin() {
        return this.autoLogin;
    }

    public void setAutoLogin(int autoLogin) {
        this.autoLogin = autoLogin;
    }

    public long getLoginTime() {
        return this.loginTime;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }

    public String getRefreshToken() {
        return this.refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public Long getExpireTime() {
        return this.expireTime;
    }

    public void setExpireTime(Long expireTime) {
        this.expireTime = expireTime;
    }

}
