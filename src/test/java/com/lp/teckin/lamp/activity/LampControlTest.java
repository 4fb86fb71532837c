package com.lp.teckin.lamp.activity;

import static com.lp.teckin.lamp.SignedInHome.dps;
import static com.lp.teckin.lamp.SignedInHome.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.lp.teckin.AppDriver;
import com.lp.teckin.lamp.SignedInHome;
import com.lp.teckin.tuya.device.PowerStripHelper;
import com.lp.teckin.utils.preference.GlobalPrefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A lamp of each dp generation switched, coloured, whitened and themed from its screen, and a
 * custom theme added, changed and deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class LampControlTest {

    private AppDriver app;

    @After
    public void tearDown() {
        if (app != null) {
            app.stop();
        }
    }

    @Test
    public void aCurrentLampIsSwitchedColouredWhitenedAndThemed() throws Exception {
        app = SignedInHome.start();
        SignedInHome.tapRow(app, "rcvDevices", "Ceiling lamp");
        assertEquals(LampActivity.class, app.current().getClass());

        // The switch in the middle of the wheel, on the colour page.
        app.tap("llColor");
        touch(app, "colorPicker", 0.5f, 0.5f);
        assertEquals(false, dps("lamp01").get("20"));
        touch(app, "colorPicker", 0.5f, 0.5f);
        assertEquals(true, dps("lamp01").get("20"));

        app.tap("llColor");
        assertEquals("colour", dps("lamp01").get("21"));
        // The right edge of the wheel is red, well saturated, at the lamp's brightness.
        touch(app, "colorPicker", 0.95f, 0.5f);
        float[] hsv = PowerStripHelper.getInstance().getHsvByColorHexStr((String) dps("lamp01").get("24"));
        assertEquals(0f, hsv[0], 0.5f);
        assertTrue(hsv[1] > 0.8f);
        assertEquals(1f, hsv[2], 0.001f);
        touch(app, "myColorBright", 0.5f, 0.5f);
        touch(app, "myColorSaturation", 0.2f, 0.5f);
        hsv = PowerStripHelper.getInstance().getHsvByColorHexStr((String) dps("lamp01").get("24"));
        assertEquals(0.5f, hsv[2], 0.1f);
        assertEquals(0.2f, hsv[1], 0.1f);
        app.tap("ivColourCenter");
        assertEquals("003003e803e8", dps("lamp01").get("24"));

        app.tap("llWhite");
        assertEquals("white", dps("lamp01").get("21"));
        touch(app, "myWhiteBright", 0.5f, 0.5f);
        touch(app, "myWhiteTemperature", 0.2f, 0.5f);
        assertEquals(500, ((Number) dps("lamp01").get("22")).intValue(), 100);
        assertEquals(200, ((Number) dps("lamp01").get("23")).intValue(), 100);

        app.tap("llTheme");
        assertEquals("scene", dps("lamp01").get("21"));
        app.tap("Natural");
        assertEquals("010e0d0000000000000003e8012c", dps("lamp01").get("25"));
    }

    @Test
    public void anOldLampTakesItsOwnDpsAndThemeModes() throws Exception {
        app = SignedInHome.start();
        SignedInHome.tapRow(app, "rcvDevices", "Hall lamp");
        // Opening leaves the lamp as it was.
        assertEquals("white", dps("lamp03").get("2"));

        app.tap("llColor");
        touch(app, "colorPicker", 0.5f, 0.5f);
        assertEquals(false, dps("lamp03").get("1"));
        touch(app, "colorPicker", 0.5f, 0.5f);
        app.tap("llColor");
        touch(app, "colorPicker", 0.95f, 0.5f);
        // rrggbb, then hue (4 hex), saturation and value (2 hex each): red, at full brightness.
        String colour = (String) dps("lamp03").get("5");
        assertEquals(14, colour.length());
        assertEquals("ff", colour.substring(0, 2));
        assertEquals("0000", colour.substring(6, 10));
        assertEquals("ff", colour.substring(12));
        app.tap("ivColourLeft");
        assertEquals("EB0028015EFFEA", dps("lamp03").get("5"));

        app.tap("llWhite");
        touch(app, "myWhiteBright", 0.5f, 0.5f);
        assertEquals(140, ((Number) dps("lamp03").get("3")).intValue(), 30);

        app.tap("llTheme");
        app.tap("Natural");
        assertEquals("scene", dps("lamp03").get("2"));
        assertEquals("fffcf70168ffff", dps("lamp03").get("6"));
        // Romantic is a mode of its own, with its flash scene dp.
        app.tap("Romantic");
        assertEquals("scene_1", dps("lamp03").get("2"));
        assertEquals("ffff500100ff00", dps("lamp03").get("7"));
        // Back from white, the theme tab sends the chosen theme's mode again.
        app.tap("llWhite");
        app.tap("llTheme");
        assertEquals("scene_1", dps("lamp03").get("2"));
    }

    @Test
    public void aCustomThemeIsAddedChangedAndDeleted() throws Exception {
        app = SignedInHome.start();
        SignedInHome.tapRow(app, "rcvDevices", "Ceiling lamp");
        app.tap("llTheme");
        app.pickRow("rcv_theme", 8);
        assertEquals(CustomizeThemeActivity.class, app.current().getClass());
        app.tap("ivRight");
        assertNotNull("an empty name is refused", app.find("The theme name can't be empty."));
        // The alert lies over the title bar until it goes; a tap on it sends it away.
        app.tap("The theme name can't be empty.");

        app.type("etTitle", "Sunset");
        touch(app, "colorPicker", 0.8f, 0.3f);
        app.tap("ivRight");
        assertEquals(LampActivity.class, app.current().getClass());
        // The custom slot's number leads the scene, so the screen finds the theme again.
        String added = (String) dps("lamp01").get("25");
        assertTrue(added, added.startsWith("080e0d00"));
        assertNotNull(app.find("Sunset"));
        assertEquals(10, ((RecyclerView) app.find("rcv_theme")).getAdapter().getItemCount());

        SignedInHome.tapInRow(app, "rcv_theme", 8, "ctlModify");
        touch(app, "colorPicker", 0.2f, 0.3f);
        app.tap("ivRight");
        String changed = (String) dps("lamp01").get("25");
        assertTrue(changed.startsWith("080e0d00"));
        assertTrue(!changed.equals(added));
        assertEquals(changed.substring(2), GlobalPrefs.getPreferences(app.application()).getThemeBeanStr("lamp018").getValue());

        // Unchanged, the editor offers to delete the theme.
        SignedInHome.tapInRow(app, "rcv_theme", 8, "ctlModify");
        app.tap("ivRight");
        app.tap("btnOk");
        assertEquals(LampActivity.class, app.current().getClass());
        assertNull(app.find("Sunset"));
        assertEquals(9, ((RecyclerView) app.find("rcv_theme")).getAdapter().getItemCount());
        assertNull(GlobalPrefs.getPreferences(app.application()).getThemeBeanStr("lamp018"));
    }
}
