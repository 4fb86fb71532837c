/*
 * Stand-in for Twitter Kit (com.twitter.sdk.android.core), which no registry serves; sign-in
 * services are not rebuilt. Written from the app's callers. The account that signs in comes from
 * the JVM system property signin.twitter.user ("id,name,email"); without it sign-in is cancelled.
 */
package com.twitter.sdk.android.core;

/** Holds the signed-in session. */
public class SessionManager<T> {

    private volatile T activeSession;

    /** The signed-in session, or null. */
    public T getActiveSession() {
        return activeSession;
    }

    public void setActiveSession(T session) {
        activeSession = session;
    }

    public void clearActiveSession() {
        activeSession = null;
    }
}
