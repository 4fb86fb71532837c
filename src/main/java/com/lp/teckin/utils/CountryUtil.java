package com.lp.teckin.utils;

import android.content.Context;
import android.os.Build;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.Locale;
import java.util.TimeZone;

/**
 * The phone's country and time zone, the defaults of the sign-in and sign-up forms.
 */
public class CountryUtil {

    /**
     * The calling code of the phone's region, such as "1" for the United States or "86" for China
     * (the country code the backend and the Tuya account take, and CountryListActivity returns);
     * empty when the locale names no known region.
     */
    public static String getCurrentCountry(Context context) {
        int code = PhoneNumberUtil.getInstance().getCountryCodeForRegion(locale(context).getCountry());
        return code == 0 ? "" : String.valueOf(code);
    }

    /**
     * The name of that region in the phone's language, such as "United States".
     */
    public static String getCurrentCountryTitle(Context context) {
        Locale locale = locale(context);
        return locale.getDisplayCountry(locale);
    }

    /**
     * The time zone's offset from UTC now, in hours, such as 8.0 or -4.0.
     */
    public static float getCurrentTimezone() {
        TimeZone zone = TimeZone.getDefault();
        return zone.getOffset(System.currentTimeMillis()) / 3600000f;
    }

    private static Locale locale(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return context.getResources().getConfiguration().getLocales().get(0);
        }
        return context.getResources().getConfiguration().locale;
    }
}
