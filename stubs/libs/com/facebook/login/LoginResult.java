/*
 * Stand-in for the Facebook SDK login (com.facebook); sign-in services are not rebuilt. Written
 * from the app's callers. The account that signs in comes from the JVM system property
 * signin.facebook.user ("id,name,email"); without it the login is cancelled.
 */
package com.facebook.login;

import com.facebook.AccessToken;

/** A login's outcome: the new token. */
public class LoginResult {

    private final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
