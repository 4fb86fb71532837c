/*
 * Walks the forgot-password path end to end through AppDriver. A registered account asks for a
 * code, and the test reads the code the backend issued with SignedUpAccount.lastCode. It sets a
 * new password, then proves that the old password is refused and the new one reaches home.
 */
package com.lp.teckin.account.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import com.lp.teckin.AppDriver;
import com.lp.teckin.SignedUpAccount;
import com.lp.teckin.device.activity.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A user who forgot the password asks for a code, enters it, sets a new password and signs in
 * with it; the old one no longer works.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgotPsdTest {

    private AppDriver app;

    @After
    public void tearDown() {
        // The null check keeps a failed start from turning into a NullPointerException here.
        if (app != null) {
            app.stop();
        }
    }

    @Test
    public void aCodeFromTheBackendSetsANewPasswordToSignInWith() throws Exception {
        app = AppDriver.start();
        SignedUpAccount.register(app, "ada@example.com", "secret12");
        app.waitMs(2500);
        app.tap("btnSignIn");
        app.type("etAccount", "ada@example.com");
        app.tap("Forgot password?");
        assertEquals(ForgotPsdActivity.class, app.current().getClass());
        // Done is tapped without typing an email, so the reset request relies on the account typed
        // on the sign-in screen.
        app.tap("btnDone");
        app.waitMs(1500);
        assertEquals(InputVerifyCodeActivity.class, app.current().getClass());
        // The code screen is shared by sign-up and reset, and its title tells which path opened
        // it.
        assertEquals("Forgot password", ((TextView) app.find("tvTitle")).getText().toString());
        app.type("etInputVerifyCode", SignedUpAccount.lastCode(app));
        app.tap("btnDone");
        app.waitMs(1000);
        assertEquals(SetPasswordActivity.class, app.current().getClass());
        app.type("ipvSetPasswordNew", "better99");
        app.type("ipvSetPasswordConfirm", "better99");
        app.tap("btnDone");
        app.waitMs(1500);
        // A reset ends on the welcome screen, not signed in.
        assertEquals(SignInAndUpActivity.class, app.current().getClass());

        // Only the password is typed, so the sign-in screen must still hold the account.
        app.tap("btnSignIn");
        app.type("etPwd", "secret12");
        app.tap("btnSignIn");
        app.waitMs(1500);
        assertNotNull(app.find("Wrong password."));
        app.type("etPwd", "better99");
        app.tap("btnSignIn");
        app.waitMs(2000);
        assertEquals(HomeActivity.class, app.current().getClass());
    }
}
