/*
 * Drives the sign-in, sign-up and forgot-password screens through AppDriver against the test
 * backend. It checks that a malformed email is refused on the phone, with no loading spinner, and
 * that each backend error code shows its own message. Each test starts its own app, registers an
 * account with SignedUpAccount, then waits 2500 ms so the welcome screen follows the splash. The
 * field lets tearDown stop whichever app the test started, even after a failed assertion.
 */
package com.lp.teckin.account.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.lp.teckin.AppDriver;
import com.lp.teckin.SignedUpAccount;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The account screens' checks and the backend's error codes: a malformed email is refused before
 * any request, and each code the screens tell apart gets its own message.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountErrorsTest {

    private AppDriver app;

    @After
    public void tearDown() {
        // If AppDriver.start threw, app is still null, and stopping it would hide the real failure
        // behind a NullPointerException.
        if (app != null) {
            app.stop();
        }
    }

    @Test
    public void signInTellsAMalformedEmailAnUnknownAccountAndAWrongPasswordApart() throws Exception {
        app = AppDriver.start();
        SignedUpAccount.register(app, "ada@example.com", "secret12");
        app.waitMs(2500);
        app.tap("btnSignIn");
        // The address has no top-level part, and the screen's own check is expected to refuse it
        // before any request is sent.
        app.type("etAccount", "ada@example");
        app.type("etPwd", "secret12");
        app.tap("btnSignIn");
        // Refused on the phone: no request, so no waiting spinner.
        assertNull(app.find("ivLoading"));
        assertNotNull(app.find("The email address is not valid."));

        // Only the account changes; the password typed earlier is still in its field, so this
        // request reaches the backend, as the spinner shows.
        app.type("etAccount", "bob@example.com");
        app.tap("btnSignIn");
        assertNotNull(app.find("ivLoading"));
        app.waitMs(1500);
        assertNotNull(app.find("This account does not exist."));

        // The account is known and the password is off by one digit, so the error must name the
        // password, not the account.
        app.type("etAccount", "ada@example.com");
        app.type("etPwd", "secret13");
        app.tap("btnSignIn");
        app.waitMs(1500);
        assertNotNull(app.find("Wrong password."));
        assertEquals(SignInActivity.class, app.current().getClass());
    }

    @Test
    public void codesTellATakenEmailAndAWrongCodeApart() throws Exception {
        app = AppDriver.start();
        SignedUpAccount.register(app, "ada@example.com", "secret12");
        app.waitMs(2500);
        app.tap("btnSignUp");
        // The privacy box is ticked, so the email check is the only thing left to refuse Done.
        app.type("ipvSignUpAccount", "ada@");
        app.tap("cbPrivacy");
        app.tap("btnDone");
        assertNull(app.find("ivLoading"));
        assertNotNull(app.find("The email address is not valid."));
        app.type("ipvSignUpAccount", "ada@example.com");
        app.tap("btnDone");
        app.waitMs(1500);
        assertNotNull(app.find("This email is already registered."));

        // A fresh email gets a code sent; wrong() turns the code the backend issued into one that
        // surely fails.
        app.type("ipvSignUpAccount", "bob@example.com");
        app.tap("btnDone");
        app.waitMs(1500);
        app.type("etInputVerifyCode", wrong(SignedUpAccount.lastCode(app)));
        app.tap("btnDone");
        app.waitMs(1000);
        assertNotNull(app.find("Wrong verification code."));
        assertEquals(InputVerifyCodeActivity.class, app.current().getClass());

        // Two backs leave the code screen and then the sign-up screen, returning to the welcome
        // screen.
        app.back();
        app.back();
        app.tap("btnSignIn");
        app.type("etAccount", "ada@example.com");
        app.tap("Forgot password?");
        app.tap("btnDone");
        app.waitMs(1500);
        app.type("etInputVerifyCode", wrong(SignedUpAccount.lastCode(app)));
        app.tap("btnDone");
        app.waitMs(1000);
        // The same wrong code on the forgot-password path gets a different message than it did on
        // sign-up.
        assertNotNull(app.find("The code is incorrect."));
    }

    /** Another six digits than the code. */
    private static String wrong(String code) {
        // For example, a code of 482913 gives 000000, and a code of 000000 gives 111111, so the
        // result never matches the code.
        return code.equals("000000") ? "111111" : "000000";
    }
}
