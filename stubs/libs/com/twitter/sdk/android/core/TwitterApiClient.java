/*
 * Stand-in for Twitter Kit (com.twitter.sdk.android.core), which no registry serves; sign-in
 * services are not rebuilt. Written from the app's callers. The account that signs in comes from
 * the JVM system property signin.twitter.user ("id,name,email"); without it sign-in is cancelled.
 */
package com.twitter.sdk.android.core;

import com.twitter.sdk.android.core.models.User;
import com.twitter.sdk.android.core.services.AccountService;

import java.util.function.Supplier;

/** The API calls for the signed-in session. */
public class TwitterApiClient {

    private final AccountService accountService;

    TwitterApiClient(final SessionManager<TwitterSession> sessions) {
        accountService = new AccountService(new Supplier<User>() {
            @Override
            public User get() {
                TwitterSession session = sessions.getActiveSession();
                return session == null ? null : session.getUser();
            }
        });
    }

    public AccountService getAccountService() {
        return accountService;
    }
}
