/*
 * Stand-in for the Facebook SDK login (com.facebook); sign-in services are not rebuilt. Written
 * from the app's callers. The account that signs in comes from the JVM system property
 * signin.facebook.user ("id,name,email"); without it the login is cancelled.
 */
package com.facebook;

/** A failed login or request. */
public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
