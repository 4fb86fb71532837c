/*
 * Holds the result of a token refresh: an API token, a refresh token and an int expiry time, each
 * read and written through its own getter and setter and null or 0 until set.
 */
package com.lp.network.base.bean.entity;

public class UserRefreshTokenResult {


    /**
     * api_token :
     * refresh_token :
     * expire_time : 0
     */

    private String api_token;
    private String refresh_token;
    private int expire_time;

    /**
     * Unlike LoginResult, the getter name here matches the api_token field.
     */
    public String getApi_token() {
        return api_token;
    }

    public void setApi_token(String api_token) {
        this.api_token = api_token;
    }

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
}
