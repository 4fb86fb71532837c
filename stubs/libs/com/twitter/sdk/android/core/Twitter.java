/*
 * Stand-in for Twitter Kit (com.twitter.sdk.android.core), which no registry serves; sign-in
 * services are not rebuilt. Written from the app's callers. The account that signs in comes from
 * the JVM system property signin.twitter.user ("id,name,email"); without it sign-in is cancelled.
 */
package com.twitter.sdk.android.core;

import android.util.Log;

/** The kit's start: initialize once before using TwitterCore or TwitterAuthClient. */
public final class Twitter {

    private static volatile TwitterConfig config;

    private Twitter() {
    }

    public static void initialize(TwitterConfig twitterConfig) {
        config = twitterConfig;
        if (twitterConfig.debug) {
            twitterConfig.logger.log(Log.DEBUG, "initialized, consumer key "
                    + (twitterConfig.authConfig != null ? twitterConfig.authConfig.getConsumerKey() : null));
        }
    }

    static TwitterConfig config() {
        if (config == null) {
            throw new IllegalStateException("Twitter.initialize must be called first");
        }
        return config;
    }
}
