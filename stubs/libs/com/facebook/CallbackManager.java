/*
 * Stand-in for the Facebook SDK login (com.facebook); sign-in services are not rebuilt. Written
 * from the app's callers. The account that signs in comes from the JVM system property
 * signin.facebook.user ("id,name,email"); without it the login is cancelled.
 */
package com.facebook;

import android.content.Intent;

/** Where login outcomes go; LoginManager.registerCallback puts a callback on it. */
public interface CallbackManager {

    /** Nothing comes through activity results here (logins answer by themselves): false. */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {

        public static CallbackManager create() {
            return new CallbackManagerImpl();
        }
    }
}
