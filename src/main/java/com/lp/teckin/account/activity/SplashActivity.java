/*
 * Runs the launch screen. It resets the shared TeckinApplication.liveFlag, logs any intent extras
 * and stores a phone id and its dash-free UUID in GlobalPrefs. After a one-second delay,
 * checkAutoLogin either sends the user to sign-in or asks the presenter for the global time. The
 * presenter answers through the ISplashView callbacks, which either open HomeActivity after
 * DorbevoDeviceHelper.initNativeConnect, or clear the cached user and saved login and show
 * sign-in.
 */
package com.lp.teckin.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import butterknife.ButterKnife;

import com.lp.network.base.utils.PrefsUtil;
import com.lp.teckin.R;
import com.lp.teckin.account.presenter.ISplashPresenter;
import com.lp.teckin.account.presenter.SplashPresenterImpl;
import com.lp.teckin.account.view.ISplashView;
import com.lp.teckin.base.BaseActivity;
import com.lp.teckin.base.TeckinApplication;
import com.lp.teckin.common.cache.UserCache;
import com.lp.teckin.device.activity.HomeActivity;
import com.lp.teckin.device.helper.DorbevoDeviceHelper;
import com.lp.teckin.utils.CommonUtil;
import com.lp.teckin.utils.preference.GlobalPrefs;
import com.dorbevo.common.utils.configure.PhoneUtil;
import com.dorbevo.common.utils.log.LogUtil;
import com.dorbevo.common.utils.log.DorbevoLog;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

public class SplashActivity extends BaseActivity implements ISplashView {

    public static final String TAG = "SplashActivity";
    private ISplashPresenter mSplashPresenter;

    private Bundle extrasBundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Logs the old value of the shared flag, then zeroes it before the base class onCreate
        // runs.
        DorbevoLog.d("-->> SplashActivity onCreate liveFlag=" + TeckinApplication.liveFlag);
        TeckinApplication.liveFlag = 0;
        super.onCreate(savedInstanceState);

        extrasBundle = getIntent().getExtras();
        // A launch with no extras skips the logging. Otherwise every key is logged with its value.
        if (extrasBundle != null) {
            for (String key : extrasBundle.keySet()) {
                LogUtil.e("fcm Key: " + key + " Value: " + extrasBundle.get(key));
            }
        }

        // This check runs before setContentView, so this path never inflates the layout, creates
        // the presenter or touches the phone id.
        if (getIntent() != null && (getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // Opened again from the apk installer screen: leave instead of restarting the splash flow.
            DorbevoLog.d("-->> SplashActivity onCreate open app from apk installer");
            finish();
            return;
        }

        setSlideable(false);

        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        mSplashPresenter = new SplashPresenterImpl(this);
        // With no application context, the stored phone id and UUID stay as they were.
        if (TeckinApplication.mCtx != null) {
            // An id is created on every launch but saved only when none is stored, so the first
            // saved id persists. The UUID is always rebuilt from the stored id, e.g. "ab-12-cd"
            // becomes "ab12cd".
            String phoneId = PhoneUtil.createPhoneId(TeckinApplication.mCtx);
            if (TextUtils.isEmpty(GlobalPrefs.getPreferences(TeckinApplication.mCtx).getPhoneId())) {
                GlobalPrefs.getPreferences(TeckinApplication.mCtx).setPhoneId(phoneId);
            }
            String phoneUuid = GlobalPrefs.getPreferences(TeckinApplication.mCtx).getPhoneId().replaceAll("-", "");
            GlobalPrefs.getPreferences(TeckinApplication.mCtx).setPhoneUuid(phoneUuid);
        }

        doCheckAutoLogin();
    }

    /**
     * Waits 1000 ms on the calling thread's looper, then opens SignInAndUpActivity and finishes
     * this screen.
     */
    private void showStartContainerWithAnim() {
        new Handler(Looper.myLooper())
                .postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                SignInAndUpActivity.toSignInAndUpActivity(SplashActivity.this);
                                finish();
                            }
                        },
                        1000
                );
    }

    /**
     * Auto-login needs six things: a saved account and password, the web, S3, region and P2P
     * values in "global.prefs.name", and a logged-in Tuya user. If any one is empty or false,
     * sign-in is shown. Otherwise the presenter's getGlobalTime request leads to the notify
     * callbacks below.
     */
    private void checkAutoLogin(){
        GlobalPrefs globalPrefs = GlobalPrefs.getPreferences(getApplicationContext());
        String webUrl = PrefsUtil.getString(TeckinApplication.mCtx, "global.prefs.name", "KEY_WEB_URL", "");
        String s3Url = PrefsUtil.getString(TeckinApplication.mCtx, "global.prefs.name", "KEY_S3_URL", "");
        String region = PrefsUtil.getString(TeckinApplication.mCtx, "global.prefs.name", "KEY_REGION", "");
        String p2pUrl = PrefsUtil.getString(TeckinApplication.mCtx, "global.prefs.name", "KEY_P2P_URL", "");
        // 判断是否存在上次登录的缓存数据
        if (TextUtils.isEmpty(globalPrefs.account())
                || TextUtils.isEmpty(globalPrefs.password())
                || TextUtils.isEmpty(webUrl)
                || TextUtils.isEmpty(s3Url)
                || TextUtils.isEmpty(region)
                || TextUtils.isEmpty(p2pUrl)
                || !TuyaHomeSdk.getUserInstance().isLogin()) { // 没有缓存数据，跳转登录界面
            showStartContainerWithAnim();
        } else { // 有缓存数据，检测登录是否有效
            mSplashPresenter.getGlobalTime();
        }
    }

    private void gotoHome(){
        // 跳转到首页
        HomeActivity.toHomeActivity(this, null);
        finish();
    }

    /**
     * Delays the decision by 1000 ms. With the 1000 ms in showStartContainerWithAnim, a user with
     * no saved login reaches sign-in about two seconds after launch.
     */
    private void doCheckAutoLogin() {
        CommonUtil.delayAction(1000, new CommonUtil.OnDelayTimeFinishListener() {
            @Override
            public void onFinish() {
                checkAutoLogin();
            }
        });
    }

    @Override
    public void notifySignInResult(String signInResult) {
        // Results that arrive while paused are dropped. A "SUCCESS" result changes nothing here.
        if(isPause()) return;
        if(!signInResult.equals("SUCCESS")){
            showStartContainerWithAnim();
        }
    }

    @Override
    public void notifyCheckTokenSuccess(int reTime) {
        // Only a value above 3600 goes home, e.g. 7200 opens HomeActivity, while exactly 3600
        // clears the login.
        if(reTime > 60 * 60){ // 有效期大于1小时时跳转到首页
            DorbevoDeviceHelper.initNativeConnect();
            gotoHome();
            finish();
        }else{ // 否则跳转到登录界面
            // Clears the in-memory user cache and the GlobalPrefs login before showing sign-in.
            UserCache.getCache().release();
            GlobalPrefs.getPreferences(TeckinApplication.mCtx).logout();
            showStartContainerWithAnim();
        }
    }

    @Override
    public void notifyCheckTokenFailed(String errorMsg) {
        // A failed check is treated like an expired token: the cache and saved login are cleared
        // and sign-in is shown.
        UserCache.getCache().release();
        GlobalPrefs.getPreferences(TeckinApplication.mCtx).logout();
        showStartContainerWithAnim();
    }

    @Override
    public void notifyGetGlobalTime() {
        // The native connection is started before HomeActivity opens.
        DorbevoDeviceHelper.initNativeConnect();
        gotoHome();
        finish();
    }
}
