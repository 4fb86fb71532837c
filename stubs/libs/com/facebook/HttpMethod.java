/*
 * Stand-in for the Facebook SDK login (com.facebook); sign-in services are not rebuilt. Written
 * from the app's callers. The account that signs in comes from the JVM system property
 * signin.facebook.user ("id,name,email"); without it the login is cancelled.
 */
package com.facebook;

/** A Graph request's HTTP method. */
public enum HttpMethod {
    GET, POST, DELETE
}
