package com.lp.teckin.setting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.lp.teckin.AppDriver;
import com.lp.teckin.SignedInUser;
import com.lp.teckin.help.activity.HelpActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * From the Mine tab, app settings (the cache's size and clearing it, the terms and privacy
 * pages), the about screen with its terms link, and the FAQ page that help opens.
 */
@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {
    private AppDriver app;

    @After
    public void tearDown() {
        if (app != null) {
            app.stop();
        }
    }

    @Test
    public void settingsShowAndClearTheCacheAndOpenTheTermsAboutAndFaqPages() throws Exception {
        app = SignedInUser.start("settings@example.com");
        // What the app keeps in its cache folder, as pictures it loaded leave there.
        File cached = new File(app.application().getCacheDir(), "picture.jpg");
        Files.write(cached.toPath(), new byte[4096]);

        app.tap("ll_bottom_mine");
        app.tap("containerAppSettings");
        // The size is counted off the main thread.
        assertNotEquals("0 B", cacheSizeOnceShown(""));
        app.tap("Clear cache");
        String before = text("tvAppSettingCache");
        app.tap("CONFIRM");
        assertEquals("0 B", cacheSizeOnceShown(before));
        assertNotNull(app.find("Cache cleared"));
        assertFalse(cached.exists());

        app.tap("Terms of Service");
        assertEquals(WebViewActivity.getTermsOfServiceUrl(), loadedUrl());
        app.back();
        app.tap("Privacy Policy");
        assertEquals(WebViewActivity.getPrivacyUrl(), loadedUrl());
        app.back();
        app.back();

        app.tap("containerAbout");
        assertEquals("Version 1.0(1)", text("tvVersion"));
        app.tap("Terms of Service");
        assertEquals(WebViewActivity.getTermsOfServiceUrl(), loadedUrl());
        app.back();
        app.back();

        app.tap("containerHelp");
        assertEquals(HelpActivity.class, app.current().getClass());
        app.tap("FAQ");
        assertEquals("file:///android_asset/web/FQA.html", loadedUrl());
        assertNotNull(app.application().getAssets().open("web/FQA.html"));
    }

    /** The cache size shown once it differs from what was shown before. */
    private String cacheSizeOnceShown(String before) {
        for (int i = 0; i < 100 && before.equals(text("tvAppSettingCache")); i++) {
            app.waitMs(100);
        }
        return text("tvAppSettingCache");
    }

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    /** The page the web view of the screen on top loaded. */
    private String loadedUrl() {
        assertEquals(WebViewActivity.class, app.current().getClass());
        return shadowOf((WebView) app.find("webView")).getLastLoadedUrl();
    }
}
