/*
 * Stand-in for Twitter Kit (com.twitter.sdk.android.core), which no registry serves; sign-in
 * services are not rebuilt. Written from the app's callers. The account that signs in comes from
 * the JVM system property signin.twitter.user ("id,name,email"); without it sign-in is cancelled.
 */
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.models.User;

import java.util.UUID;

/**
 * Signs an account in. The account is the one the system property signin.twitter.user names
 * ("id,name,email"); it gets a new token and becomes the active session. Without the property the
 * sign-in is cancelled. The outcome is posted to the main thread; no activity is started, so
 * there is no activity result to take.
 */
public class TwitterAuthClient {

    private static final String USER_PROPERTY = "signin.twitter.user";

    private final Handler main = new Handler(Looper.getMainLooper());
    private Runnable pending;

    public TwitterAuthClient() {
        TwitterCore.getInstance();
    }

    public void authorize(Activity activity, final Callback<TwitterSession> callback) {
        if (activity == null || callback == null) {
            throw new IllegalArgumentException("Activity and callback must not be null.");
        }
        cancelAuthorize();
        pending = new Runnable() {
            @Override
            public void run() {
                pending = null;
                User user = userFromSetting();
                if (user == null) {
                    callback.failure(new TwitterException("Authorization failed, request was canceled."));
                    return;
                }
                TwitterSession session = new TwitterSession(new TwitterAuthToken(
                        UUID.randomUUID().toString().replace("-", ""),
                        UUID.randomUUID().toString().replace("-", "")), user);
                TwitterCore.getInstance().getSessionManager().setActiveSession(session);
                callback.success(new Result<>(session, null));
            }
        };
        main.post(pending);
    }

    /** Drops an authorize that has not answered yet; its callback is not called. */
    public void cancelAuthorize() {
        if (pending != null) {
            main.removeCallbacks(pending);
            pending = null;
        }
    }

    /** Nothing to do: authorize answers by itself here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** The email of session (the signed-in one), or a failure when there is none. */
    public void requestEmail(final TwitterSession session, final Callback<String> callback) {
        if (session == null || session != TwitterCore.getInstance().getSessionManager().getActiveSession()) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.failure(new TwitterException("The session is not signed in."));
                }
            });
            return;
        }
        TwitterCore.getInstance().getApiClient().getAccountService().verifyCredentials(false, true, true)
                .enqueue(new Callback<User>() {
                    @Override
                    public void success(Result<User> result) {
                        if (result.data.email == null || result.data.email.isEmpty()) {
                            callback.failure(new TwitterException("No email address for this account."));
                        } else {
                            callback.success(new Result<>(result.data.email, result.response));
                        }
                    }

                    @Override
                    public void failure(TwitterException exception) {
                        callback.failure(exception);
                    }
                });
    }

    /** "id,name,email" from the property, or null when it is unset or blank. */
    private static User userFromSetting() {
        String value = System.getProperty(USER_PROPERTY);
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        String[] parts = value.split(",", -1);
        String id = parts[0].trim();
        String email = parts.length > 2 ? parts[parts.length - 1].trim() : "";
        String name = parts.length > 2 ? value.substring(value.indexOf(',') + 1, value.lastIndexOf(',')).trim()
                : parts.length > 1 ? parts[1].trim() : id;
        return new User(id, name, name, email.isEmpty() ? null : email, "");
    }
}
