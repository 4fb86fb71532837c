/*
 * Stand-in for Twitter Kit (com.twitter.sdk.android.core), which no registry serves; sign-in
 * services are not rebuilt. Written from the app's callers. The account that signs in comes from
 * the JVM system property signin.twitter.user ("id,name,email"); without it sign-in is cancelled.
 */
package com.twitter.sdk.android.core;

import com.twitter.sdk.android.core.models.User;

/** A signed-in account and its token. */
public class TwitterSession {

    private final TwitterAuthToken authToken;
    private final User user;

    public TwitterSession(TwitterAuthToken authToken, User user) {
        this.authToken = authToken;
        this.user = user;
    }

    public TwitterAuthToken getAuthToken() {
        return authToken;
    }

    /** The account's profile, as the account service gives it. */
    User getUser() {
        return user;
    }
}
