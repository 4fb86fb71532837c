/*
 * Walks a signed-up account from its first home to a new one and back, through the title's home
 * switcher, NameHomeActivity and the Manage home list. The test relies on
 * SignedUpAccount.startSignedIn giving a single home named Home that holds Desk plug. The helpers
 * read the title text and the RecyclerView adapter counts.
 */
package com.lp.teckin.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lp.teckin.AppDriver;
import com.lp.teckin.SignedUpAccount;
import com.lp.teckin.device.activity.HomeActivity;
import com.lp.teckin.tuya.family.FamilyManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The home switcher offers the account's homes and a new one; a home needs a name, becomes
 * current when made, and the home list switches back to another.
 */
@RunWith(RobolectricTestRunner.class)
public class HomesTest {

    private AppDriver app;

    @After
    public void tearDown() {
        if (app != null) {
            app.stop();
        }
    }

    @Test
    public void aNamedHomeIsMadeCurrentAndTheHomeListSwitchesBack() throws Exception {
        app = SignedUpAccount.startSignedIn("ada@example.com", "secret12");
        assertEquals("Home", title());
        app.tap("tvTitleLeft");
        // Two rows: the account's single home, plus the row at position 1 that starts a new home.
        assertEquals(2, rows("rcvHomeList"));
        app.pickRow("rcvHomeList", 1);
        assertEquals(NameHomeActivity.class, app.current().getClass());
        // Done stays disabled with no name, and a whitespace-only name leaves it disabled too.
        assertFalse(app.find("btnDone").isEnabled());
        app.type("ipvHomeName", "   ");
        assertFalse(app.find("btnDone").isEnabled());

        app.type("ipvHomeName", "Cabin");
        app.tap("btnDone");
        // One second for the home to be created and made current before the screen is checked.
        app.waitMs(1000);
        assertEquals(HomeActivity.class, app.current().getClass());
        assertEquals("Cabin", title());
        assertEquals("Cabin", FamilyManager.getInstance().getCurrentHome().getName());
        // The new home has no devices, so the empty view shows.
        assertNotNull(app.find("emptyView"));

        app.tap("ivRight");
        app.tap("Manage home");
        assertEquals(HomeListActivity.class, app.current().getClass());
        app.waitMs(500);
        // Three rows after Cabin was made, one more than before; row 0 is the original Home, whose
        // device list returns.
        assertEquals(3, rows("rcvHomes"));
        app.pickRow("rcvHomes", 0);
        app.waitMs(1000);
        assertEquals(HomeActivity.class, app.current().getClass());
        assertEquals("Home", title());
        assertNotNull(app.find("Desk plug"));
    }

    private String title() {
        return ((TextView) app.find("tvTitleLeft")).getText().toString();
    }

    private int rows(String list) {
        // Counts adapter items, not laid-out children, so rows off screen are included.
        return ((RecyclerView) app.find(list)).getAdapter().getItemCount();
    }
}
