/*
 * Holds the login response: API token, refresh token, expiry time, user id and registered country,
 * with field names matching the sample JSON keys. Accessor names follow their fields except the
 * token pair, which reads and writes api_token.
 */
package com.lp.network.base.bean.entity;

public class LoginResult {
    /**
     *  api_token : <API_TOKEN>
     *  expire_time : 0
     *  refresh_token : <REFRESH_TOKEN>
     *  uid : <UID>
     *  register_country : AU
     */

    private String api_token;
    /**
     * Stored as int, so the expiry is limited to the int range, at most 2147483647.
     */
    private int expire_time;
    private String refresh_token;
    private String uid;
    private String register_country;


    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public int getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(int expire_time) {
        this.expire_time = expire_time;
    }

    public String getToken() {
        return api_token;
    }

    public void setToken(String api_token) {
        this.api_token = api_token;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getRegister_country() {
        return register_country;
    }

    public void setRegister_country(String register_country) {
        this.register_country = register_country;
    }
}
