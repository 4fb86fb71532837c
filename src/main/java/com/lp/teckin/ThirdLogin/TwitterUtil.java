/*
 * Performs Twitter login through Twitter Kit and reports a ThirdUser to an OnThirdLoginListener.
 * login reuses an active session from the SessionManager, or else authorizes through
 * TwitterAuthClient, which needs results forwarded via onActivityResult. Either way,
 * fetchTwitterImage then calls verifyCredentials and builds the user from the returned profile.
 * The listener receives that user plus the session's OAuth token and secret. The single client
 * created in the private constructor is shared by authorize, requestEmail, cancelAuthorize and
 * onActivityResult.
 */
package com.lp.teckin.ThirdLogin;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.lp.teckin.R;
import com.lp.teckin.ThirdLogin.callbacks.OnThirdLoginListener;
import com.lp.teckin.ThirdLogin.entities.ThirdUser;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.twitter.sdk.android.core.models.User;

import retrofit2.Call;

public class TwitterUtil {
    private static final String TAG = TwitterUtil.class.getName();
    private static volatile TwitterUtil instance;
    private TwitterAuthClient client;
    private TwitterUtil() {
        client = new TwitterAuthClient();
    }

    public static TwitterUtil getInstance() {
        if (instance == null) {
            synchronized (TwitterUtil.class) {
                if (instance == null) {
                    instance = new TwitterUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Cancels a pending authorize on the client and clears the session manager's active session.
     */
    public void logOut(){
        // This only acts when a session is active. Without one, a pending authorization is not
        // cancelled.
        if (getTwitterSession() != null) {
            if (client != null) {
                client.cancelAuthorize();
            }
            TwitterCore.getInstance().getSessionManager().clearActiveSession();
        }
    }

    public void login(final Activity activity, final OnThirdLoginListener listener) {
        TwitterSession session = getTwitterSession();
        // An existing session skips authorization entirely and goes straight to fetching the
        // profile.
        if (session == null) {
            client.authorize(activity, new Callback<TwitterSession>() {
                @Override
                public void success(Result<TwitterSession> result) {
                    TwitterSession session = result.data;
                    fetchTwitterImage(activity, session, listener);
                }

                @Override
                public void failure(TwitterException e) {
                    e.printStackTrace();
                    if(listener != null) {
                        // Cancellation is recognised only by this message text. Any other failure,
                        // including one with a null message, is reported as an error.
                        if(e.getMessage() != null && e.getMessage().contains("request was canceled")) {
                            listener.onThirdLoginCancel();
                        } else {
                            listener.onThirdLoginError(e.getMessage());
                        }
                    }
                }
            });
        } else {
            fetchTwitterImage(activity, session, listener);
        }
    }

    /**
     * requestEmail's result is set aside. The flow continues into fetchTwitterImage, which reads
     * the email from the profile instead.
     */
    public void fetchTwitterEmail(final Activity activity, final TwitterSession twitterSession, final OnThirdLoginListener listener) {
        client.requestEmail(twitterSession, new Callback<String>() {
            @Override
            public void success(Result<String> result) {
                fetchTwitterImage(activity, twitterSession, listener);
            }

            @Override
            public void failure(TwitterException e) {
                e.printStackTrace();
                if(listener != null) {
                    listener.onThirdLoginError(e.getMessage());
                }
            }
        });
    }

    public void fetchTwitterImage(final Activity activity, final TwitterSession session, final OnThirdLoginListener listener) {
        // The API call uses the active session from the SessionManager. The session argument only
        // supplies the token and secret passed to the listener.
        if (getTwitterSession() != null) {
            // The arguments are includeEntities, skipStatus and includeEmail, so the returned User
            // carries an email field when the account grants it.
            Call<User> userResult = TwitterCore.getInstance().getApiClient().getAccountService().verifyCredentials(true, false, true);
            userResult.enqueue(new Callback<User>() {
                @Override
                public void success(Result<User> userResult) {
                    User user = userResult.data;
                    if(listener != null) {
                        TwitterAuthToken token = session.getAuthToken();
                        String imageUrl = user.profileImageUrl;
                        Log.e(TAG, "Data : " + imageUrl);
                        // Removing _normal gives the full-size image URL, so a URL ending in
                        // photo_normal.jpg becomes one ending in photo.jpg.
                        String originalUrl = imageUrl.replace("_normal", "");
                        // The screen name fills the name slot and idStr the third-party id,
                        // following the same argument order as FacebookUtil.
                        ThirdUser thirdUser = new ThirdUser(originalUrl, user.screenName, user.idStr, user.email, "");
                        thirdUser.setUserType(LoginWithThirdManager.THIRD_LOGIN_TWITTER_USER_TYPE);
                        listener.onThirdLoginSuccess(thirdUser, token.token, token.secret);
                    }
                }

                @Override
                public void failure(TwitterException e) {
                    e.printStackTrace();
                    if(listener != null) {
                        listener.onThirdLoginError(e.getMessage());
                    }
                }
            });
        } else if(listener != null) {
            // With no active session, the flow ends with the token-expired string resource as the
            // error message.
            listener.onThirdLoginError(activity.getResources().getString(R.string.error_token_expired));
        }
    }

    private TwitterSession getTwitterSession() {
        TwitterSession session = TwitterCore.getInstance().getSessionManager()
                .getActiveSession();
        return session;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (client != null) {
            client.onActivityResult(requestCode, resultCode, data);
        }
    }
}
