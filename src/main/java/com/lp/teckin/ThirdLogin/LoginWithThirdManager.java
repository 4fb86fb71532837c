/*
 * Routes third-party login, logout and activity results to the Facebook or Twitter helper
 * according to an integer user type, and initializes the Twitter SDK. init must run before a
 * Twitter login, because it builds the TwitterConfig from the application context and from the
 * consumer key and secret stored in string resources. The three dispatch methods only log an error
 * for any other type, including the Google and Apple constants.
 */
package com.lp.teckin.ThirdLogin;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.lp.teckin.R;
import com.lp.teckin.ThirdLogin.callbacks.OnThirdLoginListener;
import com.lp.teckin.base.TeckinApplication;
import com.dorbevo.common.utils.log.LogUtil;
import com.twitter.sdk.android.core.DefaultLogger;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterConfig;

public class LoginWithThirdManager {
    /**
     * The instance is created eagerly at class load, so getInstance returns it without entering
     * its synchronized block.
     */
    private static LoginWithThirdManager manager = new LoginWithThirdManager();

    /**
     * The helpers store these values on each ThirdUser via setUserType, so callers can pass the
     * same value back to logout and onActivityResult.
     */
    public static final int THIRD_LOGIN_GOOGLE_USER_TYPE = 1;
    public static final int THIRD_LOGIN_FACEBOOK_USER_TYPE = 2;
    public static final int THIRD_LOGIN_TWITTER_USER_TYPE = 3;
    public static final int THIRD_LOGIN_APPLE_USER_TYPE = 4;

    private LoginWithThirdManager() {
    }

    public static LoginWithThirdManager getInstance() {
        if (manager == null) {
            synchronized (FacebookUtil.class) {
                if (manager == null) {
                    manager = new LoginWithThirdManager();
                }
            }
        }
        return manager;
    }

    public void init() {
        TwitterConfig config = new TwitterConfig.Builder(TeckinApplication.mCtx)
                .logger(new DefaultLogger(Log.DEBUG))
                .twitterAuthConfig(
                        new TwitterAuthConfig(
                                TeckinApplication.mCtx.getResources().getString(R.string.com_twitter_sdk_android_CONSUMER_KEY),
                                TeckinApplication.mCtx.getResources().getString(R.string.com_twitter_sdk_android_CONSUMER_SECRET)
                        )
                )
                .debug(true)
                .build();
        Twitter.initialize(config);
    }

    public void login(int userType, Activity activity, OnThirdLoginListener listener) {
        if (userType == THIRD_LOGIN_FACEBOOK_USER_TYPE) {
            FacebookUtil.getInstance().login(activity, listener);
        } else if (userType == THIRD_LOGIN_TWITTER_USER_TYPE) {
            TwitterUtil.getInstance().login(activity, listener);
        } else {
            LogUtil.e("unknown login type %d", userType);
        }
    }

    public void logout(int userType) {
        if (userType == THIRD_LOGIN_FACEBOOK_USER_TYPE) {
            FacebookUtil.getInstance().logOut();
        } else if (userType == THIRD_LOGIN_TWITTER_USER_TYPE) {
            TwitterUtil.getInstance().logOut();
        } else {
            LogUtil.e("unknown logout type %d", userType);
        }
    }

    /**
     * The activity must pass the same user type it used for login, otherwise the result is not
     * forwarded to the SDK that started the login.
     */
    public void onActivityResult(int userType, int requestCode, int resultCode, Intent data) {
        if (userType == THIRD_LOGIN_FACEBOOK_USER_TYPE) {
            FacebookUtil.getInstance().onActivityResult(requestCode, resultCode, data);
        } else if (userType == THIRD_LOGIN_TWITTER_USER_TYPE) {
            TwitterUtil.getInstance().onActivityResult(requestCode, resultCode, data);
        } else {
            LogUtil.e("unknown on activity result type %d", userType);
        }
    }
}
