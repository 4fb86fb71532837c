/* Stand-in for Firebase Instance ID (not the real library): only what the app calls. */
package com.google.firebase.iid;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.UUID;

/**
 * This install's id, and its push token (the one FirebaseMessaging gives).
 */
public class FirebaseInstanceId {

    private static FirebaseInstanceId sInstance;

    private final String id = UUID.randomUUID().toString();

    public static synchronized FirebaseInstanceId getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseInstanceId();
        }
        return sInstance;
    }

    public String getToken() {
        return FirebaseMessaging.getInstance().getToken().getResult();
    }

    public String getId() {
        return id;
    }
}
