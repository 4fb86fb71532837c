/*
 * Stand-in for the Facebook SDK login (com.facebook); sign-in services are not rebuilt. Written
 * from the app's callers. The account that signs in comes from the JVM system property
 * signin.facebook.user ("id,name,email"); without it the login is cancelled.
 */
package com.facebook;

import java.util.Date;
import java.util.Set;

/** A signed-in account's token; the current one is the last login's until logout. */
public final class AccessToken {

    private static volatile AccessToken current;

    private final String token;
    private final String userId;
    private final String graphDomain;
    private final Date expires;
    private final Set<String> permissions;

    public AccessToken(String token, String userId, String graphDomain, Date expires, Set<String> permissions) {
        this.token = token;
        this.userId = userId;
        this.graphDomain = graphDomain;
        this.expires = expires;
        this.permissions = permissions;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getGraphDomain() {
        return graphDomain;
    }

    public Set<String> getPermissions() {
        return permissions;
    }

    public boolean isExpired() {
        return new Date().after(expires);
    }
}
