/*
 * Checks the code screen's resend countdown, using the server's request log as the count of codes
 * sent. The log size taken after sign-up is the baseline. A tap while counting must leave the log
 * unchanged, and after the clock is moved past 180 seconds, a tap must add exactly one request and
 * restart the count.
 */
package com.lp.teckin.account.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.lp.teckin.AppDriver;
import com.lp.teckin.SignedUpAccount;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The code screen counts 180 seconds down before it offers to send the code again; a resend sends
 * a new code and counts down anew, and a tap while counting sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class InputVerifyCodeActivityTest {

    private AppDriver app;

    @After
    public void tearDown() {
        if (app != null) {
            app.stop();
        }
    }

    @Test
    public void resendIsOfferedWhenTheCountdownEndsAndSendsANewCode() throws Exception {
        app = AppDriver.start();
        app.waitMs(2500);
        app.tap("btnSignUp");
        app.type("ipvSignUpAccount", "ada@example.com");
        app.tap("cbPrivacy");
        app.tap("btnDone");
        app.waitMs(1500);
        // This is the number of logged requests once the first code has gone out; later sends are
        // measured against it.
        int lines = app.server().logLines().size();
        // The pattern matches 100s through 199s, which holds while more than 99 of the 180 seconds
        // remain.
        assertTrue(countdown().matches("1[0-9]{2}s"));

        app.tap("tvCountdown");
        app.waitMs(1000);
        assertEquals(lines, app.server().logLines().size());

        // This moves the main looper's clock 181 seconds, one past the countdown, without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(181));
        assertEquals("RESEND", countdown());

        app.tap("tvCountdown");
        app.waitMs(1000);
        assertEquals(lines + 1, app.server().logLines().size());
        assertTrue(countdown().matches("1[0-9]{2}s"));
        // lastCode must now return the resent code, since the screen accepts it.
        app.type("etInputVerifyCode", SignedUpAccount.lastCode(app));
        app.tap("btnDone");
        app.waitMs(1000);
        assertEquals(SetPasswordActivity.class, app.current().getClass());
    }

    private String countdown() {
        return ((TextView) app.find("tvCountdown")).getText().toString();
    }
}
