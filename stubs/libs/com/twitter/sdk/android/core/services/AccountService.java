/*
 * Stand-in for Twitter Kit (com.twitter.sdk.android.core), which no registry serves; sign-in
 * services are not rebuilt. Written from the app's callers. The account that signs in comes from
 * the JVM system property signin.twitter.user ("id,name,email"); without it sign-in is cancelled.
 */
package com.twitter.sdk.android.core.services;

import android.os.Handler;
import android.os.Looper;

import com.twitter.sdk.android.core.models.User;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Supplier;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.ResponseBody;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The signed-in account's own profile, answered from the session rather than over HTTP. */
public class AccountService {

    private final Supplier<User> activeUser;

    public AccountService(Supplier<User> activeUser) {
        this.activeUser = activeUser;
    }

    /**
     * The profile of the signed-in account: 200 with it, or 401 when no one is signed in. The email
     * is left out unless includeEmail is true.
     */
    public Call<User> verifyCredentials(Boolean includeEntities, Boolean skipStatus, Boolean includeEmail) {
        return new ProfileCall(activeUser, Boolean.TRUE.equals(includeEmail));
    }

    private static final class ProfileCall implements Call<User> {

        private static final Handler MAIN = new Handler(Looper.getMainLooper());
        private final Supplier<User> activeUser;
        private final boolean includeEmail;
        private final AtomicBoolean executed = new AtomicBoolean();
        private volatile boolean canceled;

        ProfileCall(Supplier<User> activeUser, boolean includeEmail) {
            this.activeUser = activeUser;
            this.includeEmail = includeEmail;
        }

        private Response<User> answer() {
            User u = activeUser.get();
            if (u == null) {
                return Response.error(401, ResponseBody.create(MediaType.parse("application/json"),
                        "{\"errors\":[{\"code\":89,\"message\":\"Invalid or expired token.\"}]}"));
            }
            User shown = includeEmail ? u : new User(u.idStr, u.name, u.screenName, null, u.profileImageUrl);
            return Response.success(shown);
        }

        @Override
        public Response<User> execute() throws IOException {
            if (!executed.compareAndSet(false, true)) {
                throw new IllegalStateException("Already executed.");
            }
            if (canceled) {
                throw new IOException("Canceled");
            }
            return answer();
        }

        @Override
        public void enqueue(final Callback<User> callback) {
            if (!executed.compareAndSet(false, true)) {
                throw new IllegalStateException("Already executed.");
            }
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    if (canceled) {
                        callback.onFailure(ProfileCall.this, new IOException("Canceled"));
                    } else {
                        callback.onResponse(ProfileCall.this, answer());
                    }
                }
            });
        }

        @Override
        public boolean isExecuted() {
            return executed.get();
        }

        @Override
        public void cancel() {
            canceled = true;
        }

        @Override
        public boolean isCanceled() {
            return canceled;
        }

        @Override
        public Call<User> clone() {
            return new ProfileCall(activeUser, includeEmail);
        }

        @Override
        public Request request() {
            return new Request.Builder().url("https://api.twitter.com/1.1/account/verify_credentials.json").build();
        }

        @Override
        public Timeout timeout() {
            return Timeout.NONE;
        }
    }
}
