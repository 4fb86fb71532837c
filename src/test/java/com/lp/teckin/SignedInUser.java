package com.lp.teckin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lp.network.account.AccountService;
import com.lp.network.base.bean.StateCode;
import com.lp.network.base.bean.entity.aws.BaseUrlResult;
import com.lp.network.base.core.DorbevoServiceManager;
import com.lp.network.base.utils.PrefsUtil;
import com.lp.network.brain.BrainService;
import com.lp.teckin.device.activity.HomeActivity;
import com.lp.teckin.utils.CommonUtil;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.RuntimeEnvironment;

/**
 * For tests: starts the app, registers a new account on the backend stand-in (with the code the
 * server logs, as sign-up does) and signs in on the sign-in screen, which leaves the app on
 * HomeActivity with the example fixture's home (the location prompt declined).
 */
public final class SignedInUser {
    public static final String PASSWORD = "secret12";

    private SignedInUser() {
    }

    public static AppDriver start(String account) throws Exception {
        AppDriver app = AppDriver.start();
        app.waitMs(2500);
        register(app, account);
        app.tap("btnSignIn");
        app.type("etAccount", account);
        app.type("etPwd", PASSWORD);
        app.tap("btnSignIn");
        for (int i = 0; i < 50 && !(app.current() instanceof HomeActivity); i++) {
            app.waitMs(100);
        }
        assertEquals(app.describe(), HomeActivity.class, app.current().getClass());
        app.waitMs(500);
        // A new user's first home screen asks to turn location on; the user declines.
        if (app.find("btnCancel") != null) {
            app.tap("btnCancel");
        }
        return app;
    }

    /** Registers the account as the sign-up screens do, on the app's own service clients. */
    private static void register(AppDriver app, String account) {
        DorbevoServiceManager.getInstance().init(RuntimeEnvironment.getApplication());
        BaseUrlResult urls = BrainService.getService().getBaseUrlByEmail(account, "US").blockingFirst().getData();
        PrefsUtil.putString(RuntimeEnvironment.getApplication(), PrefsUtil.KEY_WEB_URL, urls.getWeb());
        PrefsUtil.putString(RuntimeEnvironment.getApplication(), PrefsUtil.KEY_S3_URL, urls.getS3());
        AccountService accounts = AccountService.getService();
        assertEquals(StateCode.SUCCESS.code, accounts.sendRegisterVerifyCode(account, "US").blockingFirst().getCode());
        List<String> log = app.server().logLines();
        Matcher code = Pattern.compile(Pattern.quote(account) + ".*: (\\d{6})$").matcher(log.get(log.size() - 1));
        assertTrue(code.find());
        assertEquals(StateCode.SUCCESS.code,
                accounts.register(account, CommonUtil.md5(PASSWORD), 0, code.group(1), "US").blockingFirst().getCode());
    }
}
