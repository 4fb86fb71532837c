/*
 * Covers the Mine tab's account entries for a user already signed in with
 * SignedUpAccount.startSignedIn. The first test changes the password, first with a wrong old one,
 * then proves the old password fails and the new one reaches home. The second sets the identities
 * the Twitter and Facebook sign-ins return through system properties, links both, unlinks Twitter
 * and links it again. tearDown clears those properties, so no identity carries into later tests in
 * the same JVM.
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
 * The account entries on the Mine tab: changing the password (a wrong old one is refused; the
 * new one signs in), and linking and unlinking a social account.
 */
@RunWith(RobolectricTestRunner.class)
public class MineAccountTest {

    private AppDriver app;

    @After
    public void tearDown() {
        // The properties are JVM-wide, so they are cleared even when the test failed before it
        // stopped the app.
        System.clearProperty("signin.twitter.user");
        System.clearProperty("signin.facebook.user");
        if (app != null) {
            app.stop();
        }
    }

    @Test
    public void aChangedPasswordSignsInAndTheOldOneNoLonger() throws Exception {
        app = SignedUpAccount.startSignedIn("ada@example.com", "secret12");
        app.tap("ll_bottom_mine");
        app.tap("containerChangePsd");
        assertEquals(ChangePsdActivity.class, app.current().getClass());
        // The old password is off by one digit; the refusal is asserted without any waitMs.
        app.type("ipvOldPsd", "secret13");
        app.type("ipvNewPsd", "better99");
        app.type("ipvConfirmPsd", "better99");
        app.tap("btnSave");
        assertNotNull(app.find("The old password is wrong."));
        assertEquals(ChangePsdActivity.class, app.current().getClass());

        // Only the old password is retyped; the new and confirm fields still hold better99.
        app.type("ipvOldPsd", "secret12");
        app.tap("btnSave");
        app.waitMs(1500);
        // A saved password change signs the user out to the welcome screen.
        assertEquals(SignInAndUpActivity.class, app.current().getClass());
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

    @Test
    public void aTwitterAccountIsLinkedAndUnlinked() throws Exception {
        // Both identities carry the account's email and are set before the app starts.
        System.setProperty("signin.twitter.user", "tw-1,Ada,ada@example.com");
        System.setProperty("signin.facebook.user", "fb-1,Ada,ada@example.com");
        app = SignedUpAccount.startSignedIn("ada@example.com", "secret12");
        app.tap("ll_bottom_mine");
        app.tap("containerSocialAccount");
        app.waitMs(1000);
        assertEquals(ThirdBindTypeActivity.class, app.current().getClass());
        assertEquals("Bind", text("tvTwitter"));
        app.tap("llTwitter");
        app.waitMs(1000);
        assertEquals("Bound", text("tvTwitter"));
        assertEquals("Bind", text("tvFacebook"));
        app.tap("llFacebook");
        app.waitMs(1000);
        assertEquals("Bound", text("tvFacebook"));

        app.tap("llTwitter");
        // Tapping a row that is already bound opens the unbind screen instead of linking again.
        assertEquals(ThirdUnbindActivity.class, app.current().getClass());
        app.tap("btnUnbind");
        // btnOk confirms the unbind, which returns to the list with Twitter shown as Bind.
        app.tap("btnOk");
        app.waitMs(1000);
        assertEquals(ThirdBindTypeActivity.class, app.current().getClass());
        assertEquals("Bind", text("tvTwitter"));
        // With Facebook still linked, the Twitter row links again.
        app.tap("llTwitter");
        app.waitMs(1000);
        assertEquals("Bound", text("tvTwitter"));
    }

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }
}
