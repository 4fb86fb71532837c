/*
 * Stand-in for Twitter Kit (com.twitter.sdk.android.core), which no registry serves; sign-in
 * services are not rebuilt. Written from the app's callers. The account that signs in comes from
 * the JVM system property signin.twitter.user ("id,name,email"); without it sign-in is cancelled.
 */
package com.twitter.sdk.android.core;

/** An OAuth token and secret. */
public class TwitterAuthToken {

    public final String token;
    public final String secret;

    public TwitterAuthToken(String token, String secret) {
        this.token = token;
        this.secret = secret;
    }
}
