/*
 * Runs sign-up from the welcome screen through AppDriver. It fills nickname and email, ticks the
 * privacy box, enters the code read with SignedUpAccount.lastCode, and sets a password. It then
 * checks the result in three places: the backend's account for the uid stored in GlobalPrefs, the
 * device cloud's sign-in state, and FamilyManager's current home.
 */
package com.lp.teckin.account.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.lp.server.Accounts;
import com.lp.teckin.AppDriver;
import com.lp.teckin.SignedUpAccount;
import com.lp.teckin.device.activity.HomeActivity;
import com.lp.teckin.tuya.family.FamilyManager;
import com.lp.teckin.utils.preference.GlobalPrefs;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A new user signs up with an email, enters the code the backend sent, sets a password and
 * lands on the first home, made for the new account.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    private AppDriver app;

    @After
    public void tearDown() {
        if (app != null) {
            app.stop();
        }
    }

    @Test
    public void aNewEmailSignsUpWithItsCodeAndLandsInItsFirstHome() throws Exception {
        app = AppDriver.start();
        app.waitMs(2500);
        app.tap("btnSignUp");
        app.type("ipvSignUpNickname", "Ada");
        app.type("ipvSignUpAccount", "ada@example.com");
        // Ticking the privacy box is part of what lets Done go on.
        app.tap("cbPrivacy");
        app.tap("btnDone");
        app.waitMs(1500);
        assertEquals(InputVerifyCodeActivity.class, app.current().getClass());
        // The code screen shows the address the code was sent to.
        assertEquals("ada@example.com", ((TextView) app.find("tvDestination")).getText().toString());

        app.type("etInputVerifyCode", SignedUpAccount.lastCode(app));
        app.tap("btnDone");
        app.waitMs(1000);
        assertEquals(SetPasswordActivity.class, app.current().getClass());
        app.type("ipvSetPasswordNew", "secret12");
        app.type("ipvSetPasswordConfirm", "secret12");
        app.tap("btnDone");
        // This wait is longer than the others, covering everything between setting the password
        // and reaching home.
        app.waitMs(2500);

        assertEquals(HomeActivity.class, app.current().getClass());
        // The uid kept in GlobalPrefs is the key used to look up the backend's user record.
        String uid = GlobalPrefs.getPreferences(app.application()).getUid();
        Accounts.User user = app.server().accounts().userByUid(uid);
        assertNotNull(user);
        assertEquals("ada@example.com", user.account);
        assertTrue(TuyaHomeSdk.getUserInstance().isLogin());
        // The first home, made on the way, is the current one, and still empty.
        assertEquals("Home", FamilyManager.getInstance().getCurrentHome().getName());
        // A new account's first home is named Home and holds no devices, which the screen shows
        // with emptyView.
        assertTrue(FamilyManager.getInstance().getCurrentHome().getDeviceList().isEmpty());
        assertNotNull(app.find("emptyView"));
    }
}
