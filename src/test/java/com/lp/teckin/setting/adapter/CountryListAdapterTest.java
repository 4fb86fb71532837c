package com.lp.teckin.setting.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.lp.teckin.utils.CountryUtil;

import java.text.Collator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The country picker's rows and the forms' default country (CountryUtil) give the backend and the
 * Tuya account the same kind of country code, the calling code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+fr-rFR")
public class CountryListAdapterTest {

    @Test
    public void defaultCountryIsARowWithTheSameCodeAndName() {
        Context context = RuntimeEnvironment.getApplication();
        List<CountryListAdapter.Country> rows = CountryListAdapter.loadCountries(Locale.FRANCE);
        Map<String, CountryListAdapter.Country> byRegion = new HashMap<>();
        for (CountryListAdapter.Country row : rows) {
            byRegion.put(row.region, row);
        }

        assertEquals("33", CountryUtil.getCurrentCountry(context));
        assertEquals(CountryUtil.getCurrentCountry(context), String.valueOf(byRegion.get("FR").callingCode));
        assertEquals(CountryUtil.getCurrentCountryTitle(context), byRegion.get("FR").name);
        // Regions that share a calling code are rows of their own; shared service codes are none.
        assertEquals(1, byRegion.get("US").callingCode);
        assertEquals(1, byRegion.get("CA").callingCode);
        assertFalse(byRegion.containsKey("001"));
        Collator collator = Collator.getInstance(Locale.FRANCE);
        for (int i = 1; i < rows.size(); i++) {
            assertTrue(collator.compare(rows.get(i - 1).name, rows.get(i).name) <= 0);
        }
    }
}
