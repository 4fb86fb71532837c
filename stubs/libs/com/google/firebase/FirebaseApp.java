/* Stand-in for Firebase (not the real library): only what the app calls. */
package com.google.firebase;

import android.content.Context;

/**
 * The app's Firebase project: no project and no network here, so initializing just records the
 * application context.
 */
public class FirebaseApp {

    private static FirebaseApp sDefault;

    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        sDefault = new FirebaseApp(context.getApplicationContext());
        return sDefault;
    }

    public Context getApplicationContext() {
        return context;
    }
}
