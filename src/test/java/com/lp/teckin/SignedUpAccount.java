package com.lp.teckin;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.lp.network.account.AccountService;
import com.lp.network.base.bean.StateCode;
import com.lp.network.base.bean.entity.aws.BaseUrlResult;
import com.lp.network.base.core.DorbevoServiceManager;
import com.lp.network.base.utils.PrefsUtil;
import com.lp.network.brain.BrainService;
import com.lp.teckin.utils.CommonUtil;

import java.util.List;

import org.robolectric.RuntimeEnvironment;

/**
 * For tests: an account registered with the backend stand-in through the app's own client (as
 * sign-up leaves it), and signing in with it from the welcome screen.
 */
public final class SignedUpAccount {
    private SignedUpAccount() {
    }

    /** Registers account with password on the backend that the app talks to. */
    public static void register(AppDriver app, String account, String password) {
        DorbevoServiceManager.getInstance().init(RuntimeEnvironment.getApplication());
        BrainService.getService().getGlobalTime().blockingFirst();
        BaseUrlResult urls = BrainService.getService().getBaseUrlByEmail(account, "1").blockingFirst().getData();
        PrefsUtil.putString(RuntimeEnvironment.getApplication(), PrefsUtil.KEY_WEB_URL, urls.getWeb());
        PrefsUtil.putString(RuntimeEnvironment.getApplication(), PrefsUtil.KEY_S3_URL, urls.getS3());
        AccountService accounts = AccountService.getService();
        assertEquals(StateCode.SUCCESS.code, accounts.sendRegisterVerifyCode(account, "1").blockingFirst().getCode());
        assertEquals(StateCode.SUCCESS.code, accounts.register(account, CommonUtil.md5(password), 3,
                lastCode(app), "1").blockingFirst().getCode());
    }

    /** The last verification code that the backend printed, as the user reads it from its log. */
    public static String lastCode(AppDriver app) {
        List<String> log = app.server().logLines();
        for (int i = log.size() - 1; i >= 0; i--) {
            if (log.get(i).startsWith("verification code for ")) {
                return log.get(i).substring(log.get(i).lastIndexOf(' ') + 1);
            }
        }
        throw new AssertionError("the backend printed no verification code");
    }

    /**
     * From the welcome screen: signs in with the account and waits for the home screen, whose
     * question to turn location on (while the phone's location is off) is answered with Cancel.
     */
    public static void signIn(AppDriver app, String account, String password) {
        app.tap("btnSignIn");
        app.type("etAccount", account);
        app.type("etPwd", password);
        app.tap("btnSignIn");
        app.waitMs(2000);
        View cancel = app.find("btnCancel");
        if (cancel != null) {
            app.tap("btnCancel");
        }
    }

    /** Starts the app, registers the account and signs in with it: the home screen. */
    public static AppDriver startSignedIn(String account, String password) throws Exception {
        AppDriver app = AppDriver.start();
        register(app, account, password);
        app.waitMs(2500);
        signIn(app, account, password);
        return app;
    }
}
