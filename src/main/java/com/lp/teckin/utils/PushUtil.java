/*
 * Reports whether Google Play services are usable through GoogleApiAvailability.
 * supportGoogleService requires exactly SUCCESS for the given context.
 * isGooglePlayServicesAvailable checks the application from TeckinApplication.get(), and also
 * accepts SERVICE_VERSION_UPDATE_REQUIRED, where services are installed but outdated.
 */
package com.lp.teckin.utils;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.lp.teckin.base.TeckinApplication;

public class PushUtil {

    /**
     * 判断android设备是否支持GoogleService
     */
    public static boolean supportGoogleService(Context context) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int status = googleApiAvailability.isGooglePlayServicesAvailable(context);
        return status == ConnectionResult.SUCCESS ? true : false;
    }

    public static boolean isGooglePlayServicesAvailable() {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int status = googleApiAvailability.isGooglePlayServicesAvailable(TeckinApplication.get());
        return status == ConnectionResult.SUCCESS || status == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED ? true : false;
    }
}
