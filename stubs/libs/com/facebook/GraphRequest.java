/*
 * Stand-in for the Facebook SDK login (com.facebook); sign-in services are not rebuilt. Written
 * from the app's callers. The account that signs in comes from the JVM system property
 * signin.facebook.user ("id,name,email"); without it the login is cancelled.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A Graph API request. Only the signed-in account's own node ("me") is answered, from the profile
 * of its login: the fields asked for in the "fields" parameter (default id and name) that it has.
 * Answers are posted to the main thread.
 */
public class GraphRequest {

    /** Gets a request's answer. */
    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    /** Gets the object of a "me" request and the whole answer. */
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final AccessToken accessToken;
    private final String graphPath;
    private final HttpMethod httpMethod;
    private final Callback callback;
    private Bundle parameters;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod,
                        Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.parameters = parameters != null ? parameters : new Bundle();
        this.httpMethod = httpMethod != null ? httpMethod : HttpMethod.GET;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, final GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, "me", null, HttpMethod.GET, new Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                if (callback != null) {
                    callback.onCompleted(response.getJSONObject(), response);
                }
            }
        });
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters != null ? parameters : new Bundle();
    }

    /** Sends the request; the callback gets the answer on the main thread. */
    public void executeAsync() {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                GraphResponse response = answer();
                if (callback != null) {
                    callback.onCompleted(response);
                }
            }
        });
    }

    private GraphResponse answer() {
        if (accessToken == null || accessToken.isExpired()) {
            return new GraphResponse(null, "An active access token must be used to query information about the current user.");
        }
        String path = graphPath == null ? "" : graphPath.replaceFirst("^/", "");
        if (httpMethod != HttpMethod.GET || !(path.equals("me") || path.equals(accessToken.getUserId()))) {
            return new GraphResponse(null, "Unsupported request: " + httpMethod + " " + graphPath);
        }
        JSONObject profile = com.facebook.login.LoginManager.profileOf(accessToken);
        if (profile == null) {
            return new GraphResponse(null, "Unknown access token.");
        }
        String fields = parameters.getString("fields", "id,name");
        JSONObject out = new JSONObject();
        try {
            for (String f : fields.split(",")) {
                String key = f.trim();
                if (profile.has(key)) {
                    out.put(key, profile.get(key));
                }
            }
        } catch (JSONException e) {
            return new GraphResponse(null, e.getMessage());
        }
        return new GraphResponse(out, null);
    }
}
