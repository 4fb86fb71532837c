/*
 * Runs the Facebook login flow and turns its result into a ThirdUser passed to an
 * OnThirdLoginListener. login registers a callback on the SDK's LoginManager and starts a
 * read-permission login. The activity must forward its onActivityResult here so the stored
 * CallbackManager can deliver the outcome. On success, the access token drives a Graph "me"
 * request, and its reply fills in the name and email. The listener's success callback then
 * receives the user, the token string and the graph domain, while cancel and error go straight to
 * the listener.
 */
package com.lp.teckin.ThirdLogin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.lp.teckin.ThirdLogin.callbacks.OnThirdLoginListener;
import com.lp.teckin.ThirdLogin.entities.ThirdUser;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookUtil {
    private static volatile FacebookUtil instance;
    /**
     * Replaced on each login call and null until the first login, which is why onActivityResult
     * checks it.
     */
    private CallbackManager mCallbackManager;

    private FacebookUtil() {

    }

    public static FacebookUtil getInstance() {
        if (instance == null) {
            synchronized (FacebookUtil.class) {
                if (instance == null) {
                    instance = new FacebookUtil();
                }
            }
        }
        return instance;
    }

    public void login(Activity activity, final OnThirdLoginListener listener) {
        // Registering before logInWithReadPermissions puts the callback in place before any result
        // can come back through onActivityResult.
        mCallbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                AccessToken token = loginResult.getAccessToken();
                fetchFbImage(token, listener);
            }

            @Override
            public void onCancel() {
                if(listener != null) listener.onThirdLoginCancel();
            }

            @Override
            public void onError(FacebookException error) {
                if(listener != null) listener.onThirdLoginError(error.getMessage());
            }
        });
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile", "email"));
    }

    private void fetchFbImage(final AccessToken facebookAccessToken, final OnThirdLoginListener listener) {
        GraphRequest request = GraphRequest.newMeRequest(
                facebookAccessToken, new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        Log.v("LoginActivity Response ", response.toString());
                        // A null object means the Graph request returned no user data. Success is
                        // still reported, carrying only the Facebook user id from the token, with
                        // null name and email.
                        if(object == null) {
                            if(listener != null) { // 仍然有登录成功的回调，至少用户的第三方 id 是一定有值的，用来保证业务逻辑不受影响
                                ThirdUser thirdUser = new ThirdUser("", null, facebookAccessToken.getUserId(), null, "");
                                thirdUser.setUserType(LoginWithThirdManager.THIRD_LOGIN_FACEBOOK_USER_TYPE);
                                listener.onThirdLoginSuccess(thirdUser, facebookAccessToken.getToken(), facebookAccessToken.getGraphDomain());
                            }
                            return;
                        }
                        String name = null;
                        String email = null;
                        // getString throws when a key is absent. If name is missing, email is
                        // never read and both stay null. If only email is missing, name is kept
                        // and email is null.
                        try {
                            name = object.getString("name");
                            email = object.getString("email");
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        } finally {
                            if(listener != null) { // 仍然有登录成功的回调，至少用户的第三方 id 是一定有值的，用来保证业务逻辑不受影响
                                ThirdUser thirdUser = new ThirdUser("", name, facebookAccessToken.getUserId(), email, "");
                                thirdUser.setUserType(LoginWithThirdManager.THIRD_LOGIN_FACEBOOK_USER_TYPE);
                                listener.onThirdLoginSuccess(thirdUser, facebookAccessToken.getToken(), facebookAccessToken.getGraphDomain());
                            }
                        }
                    }
                });
        Bundle parameters = new Bundle();
        // The fields parameter limits the reply to these keys. Only name and email are read in the
        // callback above.
        parameters.putString("fields", "id,name,email,gender,birthday");
        request.setParameters(parameters);
        request.executeAsync();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mCallbackManager != null) mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public void logOut() {
        if (isLogin()) {
            LoginManager.getInstance().logOut();
        }
    }

    /**
     * True only for a current access token that has not expired. logOut relies on this, so it does
     * nothing without a valid token.
     */
    public boolean isLogin() {
        AccessToken token = AccessToken.getCurrentAccessToken();
        if (token != null) {
            return !token.isExpired();
        }
        return false;
    }
}
