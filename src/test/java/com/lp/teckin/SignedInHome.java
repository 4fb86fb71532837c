package com.lp.teckin;

import com.dorbevo.sdk.encrypt.DorbevoEncryptService;
import com.lp.network.account.AccountService;
import com.lp.network.base.bean.entity.LoginResult;
import com.lp.network.base.bean.entity.aws.BaseUrlResult;
import com.lp.network.base.utils.PrefsUtil;
import com.lp.network.brain.BrainService;
import com.lp.teckin.device.activity.HomeActivity;
import com.lp.teckin.utils.CommonUtil;
import com.lp.teckin.utils.preference.GlobalPrefs;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * For tests: the app started with a session stored as sign-in stores it (an account made on the
 * backend stand-in as sign-up makes it, its login, addresses and Tuya login), so that the start's
 * session check opens home on the example fixture's devices (plug02 waits to be paired).
 */
public final class SignedInHome {
    private SignedInHome() {
    }

    /**
     * Starts the app and returns it on home, signed in as account. The others have signed up and
     * signed in once before (so the backend and the Tuya cloud know them).
     */
    public static AppDriver start(String account, String... others) throws Exception {
        AppDriver app = AppDriver.start();
        android.content.Context context = app.application();
        BaseUrlResult urls = BrainService.getService().getBaseUrlByEmail(account, "GB").blockingFirst().getData();
        PrefsUtil.putString(context, PrefsUtil.KEY_WEB_URL, urls.getWeb());
        PrefsUtil.putString(context, PrefsUtil.KEY_S3_URL, urls.getS3());
        PrefsUtil.putString(context, PrefsUtil.KEY_REGION, urls.getRegion());
        PrefsUtil.putString(context, PrefsUtil.KEY_P2P_URL, urls.getP2p());
        for (String other : others) {
            signUpAndSignIn(app, other);
        }
        LoginResult login = signUpAndSignIn(app, account);
        GlobalPrefs.getPreferences(context).login(account, PASSWORD, login.getUid(), login.getToken(),
                login.getRefresh_token(), login.getExpire_time());
        for (int i = 0; i < 40 && !(app.current() instanceof HomeActivity); i++) {
            app.waitMs(200);
        }
        if (!(app.current() instanceof HomeActivity)) {
            throw new AssertionError("the start did not reach home\n" + app.describe());
        }
        app.waitMs(1000);
        // Home asks once to turn location on (for the Wi-Fi name when adding devices): not now.
        if (app.find("btnCancel") != null) {
            app.tap("btnCancel");
        }
        return app;
    }

    private static final String PASSWORD = "secret12";

    /** Signs up on the backend as sign-up does and signs in to it and to the Tuya cloud. */
    private static LoginResult signUpAndSignIn(AppDriver app, String account) {
        AccountService accounts = AccountService.getService();
        accounts.sendRegisterVerifyCode(account, "GB").blockingFirst();
        List<String> log = app.server().logLines();
        Matcher code = Pattern.compile(Pattern.quote(account) + ".*: (\\d{6})$").matcher(log.get(log.size() - 1));
        if (!code.find()) {
            throw new AssertionError("no verification code in the backend's log: " + log);
        }
        accounts.register(account, CommonUtil.md5(PASSWORD), 0, code.group(1), "GB").blockingFirst();
        LoginResult login = accounts.login(account, CommonUtil.md5(PASSWORD), "GB", "phone-1", 0f, "brand")
                .blockingFirst().getData();
        TuyaHomeSdk.getUserInstance().loginWithUid("GB", login.getUid(),
                DorbevoEncryptService.getInstance().getTuyaPsd(login.getUid()), new ILoginCallback() {
                    @Override
                    public void onSuccess(User user) {
                    }

                    @Override
                    public void onError(String code, String error) {
                        throw new AssertionError("Tuya sign-in failed: " + error);
                    }
                });
        return login;
    }
}
