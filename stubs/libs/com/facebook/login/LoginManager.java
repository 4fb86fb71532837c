/*
 * Stand-in for the Facebook SDK login (com.facebook); sign-in services are not rebuilt. Written
 * from the app's callers. The account that signs in comes from the JVM system property
 * signin.facebook.user ("id,name,email"); without it the login is cancelled.
 */
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Logs an account in and out. The account is the one the system property signin.facebook.user
 * names ("id,name,email"): it gets a new token (valid 60 days) that becomes the current one, and
 * its profile answers Graph "me" requests. Without the property the login is cancelled. The
 * outcome goes to the callback last registered, posted to the main thread; no activity is started.
 */
public class LoginManager {

    private static final String USER_PROPERTY = "signin.facebook.user";
    private static final long TOKEN_LIFETIME_MS = 60L * 24 * 3600 * 1000;
    private static final LoginManager INSTANCE = new LoginManager();
    private static final Map<String, JSONObject> PROFILES = new ConcurrentHashMap<>();

    private final Handler main = new Handler(Looper.getMainLooper());
    private FacebookCallback<LoginResult> callback;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        if (callbackManager == null) {
            throw new FacebookException("Unexpected CallbackManager, please use the provided Factory.");
        }
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, final Collection<String> permissions) {
        final FacebookCallback<LoginResult> target = callback;
        main.post(new Runnable() {
            @Override
            public void run() {
                JSONObject profile;
                try {
                    profile = profileFromSetting();
                } catch (JSONException e) {
                    if (target != null) {
                        target.onError(new FacebookException(e.getMessage()));
                    }
                    return;
                }
                if (profile == null) {
                    if (target != null) {
                        target.onCancel();
                    }
                    return;
                }
                AccessToken token = new AccessToken(UUID.randomUUID().toString().replace("-", ""),
                        profile.optString("id"), "facebook",
                        new Date(System.currentTimeMillis() + TOKEN_LIFETIME_MS),
                        permissions == null ? new HashSet<String>() : new HashSet<>(permissions));
                PROFILES.put(token.getToken(), profile);
                AccessToken.setCurrentAccessToken(token);
                if (target != null) {
                    target.onSuccess(new LoginResult(token));
                }
            }
        });
    }

    public void logOut() {
        AccessToken current = AccessToken.getCurrentAccessToken();
        if (current != null) {
            PROFILES.remove(current.getToken());
        }
        AccessToken.setCurrentAccessToken(null);
    }

    /** The profile a token was issued for (used by GraphRequest), or null. */
    public static JSONObject profileOf(AccessToken token) {
        return token == null ? null : PROFILES.get(token.getToken());
    }

    /** {"id","name","email"} from "id,name,email", or null when the property is unset or blank. */
    private static JSONObject profileFromSetting() throws JSONException {
        String value = System.getProperty(USER_PROPERTY);
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        String[] parts = value.split(",", -1);
        JSONObject o = new JSONObject();
        o.put("id", parts[0].trim());
        if (parts.length > 2) {
            o.put("name", value.substring(value.indexOf(',') + 1, value.lastIndexOf(',')).trim());
            String email = parts[parts.length - 1].trim();
            if (!email.isEmpty()) {
                o.put("email", email);
            }
        } else if (parts.length == 2) {
            o.put("name", parts[1].trim());
        }
        return o;
    }
}
