/*
 * Drives the plug's energy screens through AppDriver and also calls DeviceHelper's statistics
 * parsers directly. The screen test signs in with a home and has the plug publish an energy dp. It
 * then opens the plug, goes from the energy summary into one month's daily values, and comes back
 * to the current month. The parser test feeds JSON strings to the two convert methods and expects
 * beans on well-formed input and null otherwise. The UI test keeps its driver in the app field so
 * tearDown can stop it.
 */
package com.lp.teckin.device.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.lp.teckin.AppDriver;
import com.lp.teckin.SignedInHome;
import com.lp.teckin.common.bean.PowerBean;
import com.lp.teckin.common.bean.PowerDayBean;
import com.lp.teckin.tuya.device.DeviceHelper;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The plug's energy from the stand-in's statistics (the add_ele dp in kWh), by month and by
 * day, and the reading of those answers.
 */
@RunWith(RobolectricTestRunner.class)
public class EnergyTest {

    /**
     * Set only by a test that starts the app; it stays null if a test fails before start, which
     * tearDown allows for.
     */
    private AppDriver app;

    @After
    public void tearDown() {
        if (app != null) {
            app.stop();
        }
    }

    /**
     * Reads the shown text of the view found by id; the cast fails if that view is not a TextView.
     */
    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    @Test
    public void energyShowsTodayTheTotalAndAMonthsDays() throws Exception {
        app = SignedInHome.start("energy@example.com");
        // The plug reports 0.250 kWh used today (add_ele, scale 3).
        PlugScreens.report(app, "plug01", "{\"17\":250}");
        PlugScreens.openPlug(app, "Desk plug");
        // The plug screen shows the reported figure once the dp has settled: 250 at scale 3 is
        // 0.250 kWh, shown as 0.25 with the unit appended.
        assertEquals("0.25kWh", text("tvPower"));

        app.tap("tvPower");
        assertEquals(PowerManagerActivity.class, app.current().getClass());
        assertEquals("0.25", text("tvPowerToady"));
        // This test reports only today's value, so the expected total and the power, voltage and
        // current figures depend on what the app already holds for plug01 after sign-in.
        assertEquals("5.02", text("tvPowerTotal"));
        PowerManagerActivity energy = (PowerManagerActivity) app.current();
        assertEquals("25.3", energy.tvPower.getText().toString());
        assertEquals("230.1", energy.tvVoltage.getText().toString());
        assertEquals("120", energy.tvCurrent.getText().toString());
        // row scrolls the month list until a row shows the given text and fails the test
        // otherwise, so this line itself asserts that a month showing 2.54 is listed.
        PlugScreens.row(app, "rcvMonth", "2.54");

        // Clicking the December row opens the month view; settle lets the new activity come up
        // before it is inspected.
        PlugScreens.row(app, "rcvMonth", "December").itemView.performClick();
        app.settle();
        assertEquals(PowerManagerMonthActivity.class, app.current().getClass());
        assertEquals("2024.12", text("tvCurrentMonth"));
        // Day values are looked up by their text, not by id, so each line asserts that some view
        // shows that figure.
        assertNotNull(app.find("1.25"));
        assertNotNull(app.find("0.98"));

        // The arrow moves back a month; Today returns to this month.
        app.tap("ivLastMonth");
        // One step back from 2024.12 gives 2024.11.
        assertEquals("2024.11", text("tvCurrentMonth"));
        app.tap("back_today");
        // The wait lets the return to the current month finish before the title is read.
        app.waitMs(500);
        Calendar now = Calendar.getInstance();
        // The expected title is built from the clock with Calendar's zero-based month shifted by
        // one and no padding: year 2025 with month index 0 gives 2025.1.
        assertEquals(now.get(Calendar.YEAR) + "." + (now.get(Calendar.MONTH) + 1), text("tvCurrentMonth"));
    }

    @Test
    public void statisticsAnswersBecomeBeansAndUnreadableOnesNone() {
        // thisDay and sum come back as the strings given, and years maps year to month to value.
        PowerBean all = DeviceHelper.convertPowerBean(
                "{\"thisDay\":\"0.25\",\"sum\":\"3.10\",\"years\":{\"2024\":{\"11\":\"1.20\",\"12\":\"1.65\"}}}");
        assertEquals("0.25", all.getThisDay());
        assertEquals("3.10", all.getSum());
        assertEquals("1.65", all.getYears().get("2024").get("12"));
        // A month answer holds parallel days and values arrays, and both keep their order.
        PowerDayBean month = DeviceHelper.convertPowerDayBean(
                "{\"days\":[\"20241201\",\"20241202\"],\"values\":[\"1.25\",\"0.98\"],\"sum\":\"2.23\"}");
        assertEquals(Arrays.asList("20241201", "20241202"), month.getDays());
        assertEquals(Arrays.asList("1.25", "0.98"), month.getValues());

        // Text that is not JSON gives null rather than an exception.
        assertNull(DeviceHelper.convertPowerBean("not json"));
        // days given as a string instead of an array also gives null, so one wrongly typed field
        // rejects the whole answer.
        assertNull(DeviceHelper.convertPowerDayBean("{\"days\":\"20241201\"}"));
    }
}
