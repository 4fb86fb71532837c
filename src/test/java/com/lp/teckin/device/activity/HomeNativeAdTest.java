/*
 * Writes an ad config to a temp file, points Adverts.CONFIG_PROPERTY at it, signs in, and looks
 * for an AdvertiseView among the children of the current activity's content view. setUp empties
 * the shown-ad record set and creates the file. tearDown stops the app, clears the property and
 * deletes the file, so each test starts with no config path and no recorded shows. One test
 * expects an overlay with nothing drawn that blocks taps until it is closed; the other sets no
 * property and expects no overlay.
 */
package com.lp.teckin.device.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.braderix.yradmob.base.YRAdModConfigureManager;
import com.lp.server.Adverts;
import com.lp.teckin.AppDriver;
import com.lp.teckin.R;
import com.lp.teckin.SignedInUser;
import com.lp.teckin.widget.AdvertiseView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The native ad on the home screen: after sign-in HomeActivity asks the backend for the ad
 * config, the ads stand-in answers no fill, and the overlay's close button removes it.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeNativeAdTest {
    private AppDriver app;
    /**
     * Created in setUp for every test, including the one that never writes it or points the
     * property at it.
     */
    private File adverts;

    @Before
    public void setUp() throws Exception {
        // The config manager is a singleton, so its record of shown ads is emptied here; the first
        // test asserts that the record stays empty.
        YRAdModConfigureManager.INSTANCE.setAdShowRecordList(Collections.<String>emptySet());
        adverts = File.createTempFile("adverts", ".json");
    }

    @After
    public void tearDown() {
        if (app != null) {
            app.stop();
        }
        System.clearProperty(Adverts.CONFIG_PROPERTY);
        adverts.delete();
    }

    @Test
    public void homeSetsUpTheAdOverlayWhichNoFillLeavesToTheCloseButton() throws Exception {
        // Epoch seconds one hour before now: a clock of 1,700,003,600,000 ms gives 1,700,000,000.
        long started = System.currentTimeMillis() / 1000 - 3600;
        Files.write(adverts.toPath(), ("[{\"ad_id\":\"ca-app-pub-test/1\",\"ad_type\":\"native\",\"count\":3,"
                + "\"start_time\":" + started + ",\"open_date\":[]}]").getBytes(StandardCharsets.UTF_8));
        // Set before the app starts, so the sign-in below runs with the config path in place.
        System.setProperty(Adverts.CONFIG_PROPERTY, adverts.getPath());

        app = SignedInUser.start("ads@example.com");
        // One second for the config request and the ad load to finish before the overlay is looked
        // for.
        app.waitMs(1000);
        AdvertiseView overlay = overlay();
        // If the check fails, the message is the driver's description of the screen.
        assertNotNull(app.describe(), overlay);
        // The ads stand-in answers no fill: nothing is drawn and no show is counted.
        assertEquals("", ((TextView) overlay.findViewById(R.id.yr_normal_native_ad_headline)).getText().toString());
        assertTrue(YRAdModConfigureManager.INSTANCE.getAdShowRecordList().isEmpty());
        // The overlay's backdrop takes the taps meant for the home screen beneath it.
        app.tap("tvTitleLeft");
        // rcvHomeList appears only when a title tap gets through, as the tap after closing shows,
        // so its absence here means the overlay took the tap.
        assertNull(app.find("rcvHomeList"));
        app.tap("home_ad_close_btn");
        // Closing removes the overlay from the content view while HomeActivity stays current.
        assertNull(overlay());
        assertEquals(HomeActivity.class, app.current().getClass());
        app.tap("tvTitleLeft");
        assertNotNull(app.find("rcvHomeList"));
    }

    @Test
    public void noConfigShowsNothing() throws Exception {
        app = SignedInUser.start("no-ads@example.com");
        app.waitMs(1000);
        // No property is set in this test, so no overlay is added.
        assertNull(overlay());
    }

    /**
     * Checks only the direct children of the content view and returns the first AdvertiseView, or
     * null if there is none.
     */
    private AdvertiseView overlay() {
        ViewGroup content = app.current().findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof AdvertiseView) {
                return (AdvertiseView) content.getChildAt(i);
            }
        }
        return null;
    }
}
