package com.lp.teckin.utils;

import android.content.Context;
import android.os.Build;

import java.util.Locale;
import java.util.TimeZone;

/**
 * The phone's country and time zone, the defaults of the sign-in and sign-up forms.
 */
public class CountryUtil {

    /**
     * The region of the phone's locale, such as "US".
     */
    public static String getCurrentCountry(Context context) {
        return locale(context).getCountry();
    }

    /**
     * The name of that region in the phone's language, such as "United States".
     */
    public static String getCurrentCountryTitle(Context context) {
        Locale locale = locale(context);
        return locale.getDisplayCountry(locale);
    }

    /**
     * The time zone's offset from UTC now, in hours, such as "8.0" or "-4.0".
     */
    public static String getCurrentTimezone() {
        TimeZone zone = TimeZone.getDefault();
        return String.valueOf(zone.getOffset(System.currentTimeMillis()) / 3600000f);
    }

    private static Locale locale(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return context.getResources().getConfiguration().getLocales().get(0);
        }
        return context.getResources().getConfiguration().locale;
    }
}
