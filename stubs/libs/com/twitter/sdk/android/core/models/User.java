/*
 * Stand-in for Twitter Kit (com.twitter.sdk.android.core), which no registry serves; sign-in
 * services are not rebuilt. Written from the app's callers. The account that signs in comes from
 * the JVM system property signin.twitter.user ("id,name,email"); without it sign-in is cancelled.
 */
package com.twitter.sdk.android.core.models;

/** An account's profile. */
public class User {

    public final String idStr;
    public final String name;
    public final String screenName;
    public final String email;
    public final String profileImageUrl;

    public User(String idStr, String name, String screenName, String email, String profileImageUrl) {
        this.idStr = idStr;
        this.name = name;
        this.screenName = screenName;
        this.email = email;
        this.profileImageUrl = profileImageUrl;
    }
}
