package com.lp.teckin.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.lp.teckin.AppDriver;
import com.lp.teckin.SignedUpAccount;
import com.lp.teckin.account.activity.SignInAndUpActivity;
import com.lp.teckin.utils.preference.GlobalPrefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Mine tab shows the account, its nickname is changed on the backend, and logging out
 * ends the session and returns to the welcome screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeMineFragmentTest {

    private AppDriver app;

    @After
    public void tearDown() {
        if (app != null) {
            app.stop();
        }
    }

    @Test
    public void theProfileTakesANewNicknameAndLogoutReturnsToTheWelcomeScreen() throws Exception {
        app = SignedUpAccount.startSignedIn("ada@example.com", "secret12");
        app.tap("ll_bottom_mine");
        assertEquals("ada@example.com", text("tvAccount"));
        assertEquals("ada@example.com", text("tvNickname"));

        app.tap("tvNickname");
        app.type("etMineNickname", "Ada");
        app.tap("CONFIRM");
        app.waitMs(1000);
        assertEquals("Ada", text("tvNickname"));

        app.tap("btnLogout");
        app.tap("btnOk");
        app.waitMs(1500);
        assertEquals(SignInAndUpActivity.class, app.current().getClass());
        assertTrue(GlobalPrefs.getPreferences(app.application()).getUid().isEmpty());

        // The nickname was kept by the backend: it comes back with the next sign-in.
        SignedUpAccount.signIn(app, "ada@example.com", "secret12");
        app.tap("ll_bottom_mine");
        app.waitMs(500);
        assertEquals("Ada", text("tvNickname"));
    }

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }
}
