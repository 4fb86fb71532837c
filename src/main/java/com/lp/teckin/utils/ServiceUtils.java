/*
 * Checks Play services against the application from TeckinApplication.get(), counting SUCCESS or
 * SERVICE_VERSION_UPDATE_REQUIRED as available.
 */
package com.lp.teckin.utils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.lp.teckin.base.TeckinApplication;

public class ServiceUtils {

    public static boolean isGooglePlayServicesAvailable() {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int status = googleApiAvailability.isGooglePlayServicesAvailable(TeckinApplication.get());
        return status == ConnectionResult.SUCCESS || status == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED ? true : false;
    }
}
