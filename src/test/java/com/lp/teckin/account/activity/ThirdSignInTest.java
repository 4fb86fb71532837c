/*
 * Drives Facebook sign-in, with the identity the sign-in returns set through the
 * signin.facebook.user system property before the app starts. An identity carrying a new email
 * goes from the email screen to sign-up. An identity with no email gets one typed in and, for an
 * existing account, is asked for its password. Both tests then log out with logOut and sign in
 * again with signInWithFacebook, expecting home straight away.
 */
package com.lp.teckin.account.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.lp.teckin.AppDriver;
import com.lp.teckin.SignedUpAccount;
import com.lp.teckin.device.activity.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Signing in with Facebook. An identity the backend doesn't know asks for an email: a new
 * email goes on to sign-up, an email with an account to its password; either links the identity,
 * which from then on signs in straight to home.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdSignInTest {

    private AppDriver app;

    @After
    public void tearDown() {
        // The property is JVM-wide, so it is cleared before the app stops, even after a failure.
        System.clearProperty("signin.facebook.user");
        if (app != null) {
            app.stop();
        }
    }

    @Test
    public void aNewIdentitySignsUpWithItsEmailAndThenSignsInStraightToHome() throws Exception {
        System.setProperty("signin.facebook.user", "fb-1,Fay,fay@example.com");
        app = AppDriver.start();
        app.waitMs(2500);
        signInWithFacebook();
        assertEquals(ThirdEmailBindActivity.class, app.current().getClass());
        // The email screen is filled in from the identity's email.
        assertEquals("fay@example.com", ((TextView) app.find("etInput")).getText().toString());
        app.tap("btnDone");
        app.waitMs(1500);
        // An email with no account goes on to sign-up.
        assertEquals(SignUpActivity.class, app.current().getClass());
        app.tap("cbPrivacy");
        app.tap("btnDone");
        app.waitMs(1500);
        app.type("etInputVerifyCode", SignedUpAccount.lastCode(app));
        app.tap("btnDone");
        app.waitMs(1000);
        app.type("ipvSetPasswordNew", "secret12");
        app.type("ipvSetPasswordConfirm", "secret12");
        app.tap("btnDone");
        app.waitMs(2500);
        assertEquals(HomeActivity.class, app.current().getClass());

        logOut();
        signInWithFacebook();
        // Now the identity is linked, so sign-in goes straight to home without the email screen.
        assertEquals(HomeActivity.class, app.current().getClass());
    }

    @Test
    public void aNewIdentityWithTheEmailOfAnAccountIsLinkedByItsPassword() throws Exception {
        // The identity has no email, so the test must type one into ipvEmail.
        System.setProperty("signin.facebook.user", "fb-2,Ada,");
        app = AppDriver.start();
        SignedUpAccount.register(app, "ada@example.com", "secret12");
        app.waitMs(2500);
        signInWithFacebook();
        app.type("ipvEmail", "ada@example.com");
        app.tap("btnDone");
        app.waitMs(1500);
        // An email that already has an account leads to its password check, not to sign-up.
        assertEquals(ThirdCheckPsdActivity.class, app.current().getClass());
        app.type("ipvPsd", "secret12");
        app.tap("cbPrivacy");
        app.tap("btnDone");
        app.waitMs(2500);
        assertEquals(HomeActivity.class, app.current().getClass());

        logOut();
        signInWithFacebook();
        assertEquals(HomeActivity.class, app.current().getClass());
    }

    private void signInWithFacebook() {
        // This opens the sign-in screen from the welcome screen, taps the Facebook icon, confirms
        // the dialog with btnOk, and waits 2000 ms for the result.
        app.tap("btnSignIn");
        app.tap("ivFaceBookSignIn");
        app.tap("btnOk");
        app.waitMs(2000);
    }

    private void logOut() {
        // A dialog with btnCancel may cover home after sign-in; it is dismissed only when find
        // returns it, so the Mine tab can be tapped.
        if (app.find("btnCancel") != null) {
            app.tap("btnCancel");
        }
        app.tap("ll_bottom_mine");
        app.tap("btnLogout");
        app.tap("btnOk");
        app.waitMs(1500);
        assertEquals(SignInAndUpActivity.class, app.current().getClass());
    }
}
