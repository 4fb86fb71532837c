/*
 * Starts the app signed out, waits for the first screen, and opens the country picker from the
 * sign-in, forgot-password and sign-up forms, checking the name each form then shows. Rows are
 * picked by index, so the test relies on the list's order: the assertions show that row 3 is
 * Algeria and row 5 is Andorra. Sign-up is then completed through the verification code and a new
 * password. Finally BrainService is asked for the stored region, which confirms that the calling
 * code, not the name, reached the backend.
 */
package com.lp.teckin.setting.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.lp.network.brain.BrainService;
import com.lp.teckin.AppDriver;
import com.lp.teckin.SignedUpAccount;
import com.lp.teckin.account.activity.ForgotPsdActivity;
import com.lp.teckin.account.activity.InputVerifyCodeActivity;
import com.lp.teckin.account.activity.SignInActivity;
import com.lp.teckin.account.activity.SignUpActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The country picker of sign-in, forgot password and sign-up hands back the country's name,
 * which the form shows, and its calling code, with which sign-up registers the account.
 */
@RunWith(RobolectricTestRunner.class)
public class CountryListActivityTest {

    private AppDriver app;

    @After
    public void tearDown() {
        if (app != null) {
            app.stop();
        }
    }

    @Test
    public void eachFormTakesTheCountryPickedFromTheList() throws Exception {
        app = AppDriver.start();
        app.waitMs(2500);
        app.tap("btnSignIn");
        // The form's country before anything is picked.
        assertEquals("United States", country());
        pick(3);
        assertEquals(SignInActivity.class, app.current().getClass());
        assertEquals("Algeria", country());

        app.tap("Forgot password?");
        assertEquals(ForgotPsdActivity.class, app.current().getClass());
        pick(5);
        assertEquals("Andorra", country());
        // Back returns to the sign-in screen, where the sign-up link is tapped.
        app.back();

        app.tap("Sign up");
        assertEquals(SignUpActivity.class, app.current().getClass());
        pick(3);
        assertEquals("Algeria", country());
        app.type("ipvSignUpAccount", "ada@example.com");
        app.tap("cbPrivacy");
        app.tap("btnDone");
        app.waitMs(1500);
        assertEquals(InputVerifyCodeActivity.class, app.current().getClass());
        // SignedUpAccount.lastCode supplies the code that was sent for this sign-up.
        app.type("etInputVerifyCode", SignedUpAccount.lastCode(app));
        app.tap("btnDone");
        app.waitMs(1000);
        app.type("ipvSetPasswordNew", "secret12");
        app.type("ipvSetPasswordConfirm", "secret12");
        app.tap("btnDone");
        app.waitMs(2000);
        // The backend keeps the country the account registered with: Algeria's calling code.
        assertEquals("213", BrainService.getService().getBaseUrlByEmail("ada@example.com", "1").blockingFirst().getData().getRegion());
    }

    /**
     * Opens the picker from the form's country field and taps a row by index; the picker then
     * closes back to the form, as the following assertions show.
     */
    private void pick(int row) {
        app.tap("countrySelectName");
        assertEquals(CountryListActivity.class, app.current().getClass());
        app.pickRow("rcvCountry", row);
    }

    private String country() {
        return ((TextView) app.find("countrySelectName")).getText().toString();
    }
}
